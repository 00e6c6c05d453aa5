package com.lanrafen.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Textbook endpoints of the backend replacement, from data/textbook.json: the publishers, the book
 * catalogue and a book's detail (lessons; pages with their click-read frames). Page images, the
 * frames' audio and the books' download zips (book.json, page/page_%03d.jpg, mp3/...) are files under
 * data/files/textbook. Values "files:NAME" in the data become URLs of this server.
 */
public class TextbookRoutes implements StubServer.Routes {
    static final JsonObject DATA = StubServer.data("textbook.json").getAsJsonObject();

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("GET", "book/publishers", r -> {
            List<JsonElement> list = new ArrayList<>();
            DATA.getAsJsonArray("publishers").forEach(list::add);
            list.sort(Comparator.comparingInt((JsonElement p) -> p.getAsJsonObject().get("sort").getAsInt()).reversed());
            JsonArray publishers = new JsonArray();
            list.forEach(publishers::add);
            return publishers;
        });
        server.route("GET", "book/list", r -> {
            JsonArray books = new JsonArray();
            for (JsonElement e : DATA.getAsJsonArray("books")) {
                JsonObject book = catalogueEntry(e.getAsJsonObject());
                book.remove("lessonList");
                book.remove("pageList");
                books.add(book);
            }
            return books;
        });
        server.route("GET", "book/detail", r -> {
            JsonObject book = findBook(r.param("bookId"));
            if (book == null) return StubServer.error(404, "没有该教材");
            JsonObject detail = catalogueEntry(book);
            String bookId = book.get("objectId").getAsString();
            for (JsonElement p : detail.getAsJsonArray("pageList")) {
                JsonObject page = p.getAsJsonObject();
                page.addProperty("pageUrl", server.fileUrl(String.format("textbook/%s/page_%03d.png", bookId, page.get("pageNo").getAsInt())));
                for (JsonElement f : page.getAsJsonArray("frameList")) {
                    JsonObject frame = f.getAsJsonObject();
                    frame.addProperty("mp3url", server.fileUrl("textbook/" + frame.get("mp3Name").getAsString()));
                }
            }
            return detail;
        });
    }

    static JsonObject findBook(String bookId) {
        for (JsonElement e : DATA.getAsJsonArray("books")) {
            if (e.getAsJsonObject().get("objectId").getAsString().equals(bookId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A copy of the book with its "files:" cover and download URLs made absolute. */
    private JsonObject catalogueEntry(JsonObject book) {
        JsonObject copy = book.deepCopy();
        for (String key : new String[]{"coverImageUrl", "downUrl"}) {
            String value = copy.get(key).getAsString();
            if (value.startsWith("files:")) copy.addProperty(key, server.fileUrl(value.substring(6)));
        }
        return copy;
    }
}
