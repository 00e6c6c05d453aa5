/*
 * Answers audio requests from one JSON file: the categories as stored, albums filtered by category
 * or by a substring of title or intro, and an album's tracks, which are generated rather than
 * stored. Track n of album A gets dataId A*1000+n, so album 7's third track is 7003, and every
 * track shares one cover and one audio URL. pageOf slices each list, defaulting to 20 items on
 * page 1.
 */
package com.lanrafen.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio-album endpoints: the app's book/ximalayaCategroies, and the open-API endpoints under
 * "ximalaya/" that the audio SDK replacement asks (albums of a category, album search, an album's
 * tracks), all from data/ximalaya.json. Tracks are numbered episodes of their album.
 */
class XimalayaRoutes implements StubServer.Routes {
    private final JsonObject data = StubServer.data("ximalaya.json").getAsJsonObject();

    @Override
    public void register(StubServer server) {
        server.route("GET", "book/ximalayaCategroies", r -> data.get("categories"));
        server.route("GET", "ximalaya/albums/list", r -> {
            List<JsonObject> albums = new ArrayList<>();
            for (JsonElement album : data.getAsJsonArray("albums")) {
                if (album.getAsJsonObject().get("categoryId").getAsString().equals(r.param("category_id"))) {
                    albums.add(album(server, album.getAsJsonObject()));
                }
            }
            return pageOf("albums", albums, r);
        });
        server.route("GET", "ximalaya/search/albums", r -> {
            List<JsonObject> albums = new ArrayList<>();
            for (JsonElement album : data.getAsJsonArray("albums")) {
                JsonObject a = album.getAsJsonObject();
                if (a.get("albumTitle").getAsString().contains(r.param("q")) || a.get("albumIntro").getAsString().contains(r.param("q"))) {
                    albums.add(album(server, a));
                }
            }
            return pageOf("albums", albums, r);
        });
        server.route("GET", "ximalaya/albums/browse", r -> {
            JsonObject album = null;
            for (JsonElement a : data.getAsJsonArray("albums")) {
                if (a.getAsJsonObject().get("id").getAsString().equals(r.param("album_id"))) album = a.getAsJsonObject();
            }
            if (album == null) return StubServer.error(404, "no such album");
            List<JsonObject> tracks = new ArrayList<>();
            long albumId = album.get("id").getAsLong();
            for (int n = 1; n <= album.get("trackCount").getAsInt(); n++) {
                JsonObject track = new JsonObject();
                track.addProperty("dataId", albumId * 1000 + n);
                track.addProperty("kind", "track");
                track.addProperty("trackTitle", album.get("albumTitle").getAsString() + " 第" + n + "集");
                track.addProperty("trackIntro", album.get("albumIntro").getAsString() + " 第" + n + "集");
                track.addProperty("coverUrlLarge", server.fileUrl("ximalaya/cover.png"));
                track.addProperty("duration", album.get("trackDuration").getAsInt());
                track.addProperty("playUrl64", server.fileUrl("ximalaya/track.wav"));
                JsonObject subordinated = new JsonObject();
                subordinated.addProperty("albumId", albumId);
                track.add("album", subordinated);
                tracks.add(track);
            }
            if ("desc".equals(r.param("sort"))) java.util.Collections.reverse(tracks);
            JsonObject page = pageOf("tracks", tracks, r);
            page.addProperty("albumIntro", album.get("albumIntro").getAsString());
            return page;
        });
    }

    private static JsonObject album(StubServer server, JsonObject album) {
        JsonObject copy = album.deepCopy();
        copy.addProperty("coverUrlMiddle", server.fileUrl("ximalaya/cover.png"));
        copy.addProperty("includeTrackCount", album.get("trackCount").getAsInt());
        return copy;
    }

    /** One page (1-based "page", "count" per page) of the list, with the total and current page. */
    private static JsonObject pageOf(String name, List<JsonObject> all, StubServer.Request r) {
        int count = r.param("count") == null ? 20 : Integer.parseInt(r.param("count"));
        int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(all.size(), page * count); i++) items.add(all.get(i));
        JsonObject reply = new JsonObject();
        reply.add(name, items);
        reply.addProperty("totalPage", Math.max(1, (all.size() + count - 1) / count));
        reply.addProperty("currentPage", page);
        return reply;
    }
}
