package com.lanrafen.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * The picture-book endpoints (ella/*) from data/ella.json: home page, paged list by language, detail with
 * recommendations, the user's books, signs for reading and for ordering, and the order confirmation.
 * Under "quanozo/" it also answers as the book vendor's server for the viewer library's stand-in (the
 * vendor's reply is the data of the envelope): the grant of a sign (book, read mode, package URL) and
 * the rent order, a billing service that answers unpaid unless the order's record says paid (no
 * endpoint sets that; only test code may).
 * A whole-book sign is issued only for a book the user owns; an order only to a logged-in VIP.
 */
public class EllaRoutes implements StubServer.Routes {
    static final JsonObject DATA = StubServer.data("ella.json").getAsJsonObject();
    private static final String DATE = "yyyy-MM-dd HH:mm:ss";

    private StubServer server;

    /** The rent orders made so far: {outTradeNo, sign, bookCode, userId, deviceId, paid}. */
    public static JsonArray orders() {
        return DATA.getAsJsonArray("orders");
    }

    /** The signs issued for reading/downloading: {sign, bookCode, readMode}. */
    public static JsonArray signs() {
        return DATA.getAsJsonArray("signs");
    }

    /** The users' whole-book rights: {userId, bookCode, createTime}. */
    public static JsonArray owned() {
        return DATA.getAsJsonArray("owned");
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("GET", "ella/homePage", r -> {
            JsonObject home = new JsonObject();
            home.addProperty("keyword", DATA.get("keyword").getAsString());
            home.add("bannerList", server.files(DATA.get("banners")));
            JsonArray recommend = new JsonArray();
            for (JsonElement e : DATA.getAsJsonArray("recommend")) {
                JsonObject group = new JsonObject();
                group.add("title", e.getAsJsonObject().get("title"));
                JsonArray list = new JsonArray();
                for (JsonElement code : e.getAsJsonObject().getAsJsonArray("bookCodes")) list.add(book(code.getAsString()));
                group.add("quanoZoList", list);
                recommend.add(group);
            }
            home.add("recommend", recommend);
            return home;
        });
        server.route("GET", "ella/list", r -> {
            String language = r.param("language");
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement b : DATA.getAsJsonArray("books")) {
                if (language == null || language.isEmpty() || language.equals(b.getAsJsonObject().get("language").getAsString())) found.add(b);
            }
            int size = Integer.parseInt(r.param("size"));
            int from = Integer.parseInt(r.param("page")) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(found.size(), from + size); i++) page.add(server.files(found.get(i)));
            return page;
        });
        server.route("GET", "ella/detail", r -> {
            JsonObject book = book(r.param("bookCode"));
            if (book == null) return StubServer.error(404, "没有这本绘本");
            JsonArray recommend = new JsonArray();
            for (JsonElement b : DATA.getAsJsonArray("books")) {
                JsonObject other = b.getAsJsonObject();
                if (recommend.size() < 3 && other.get("language").equals(book.get("language")) && !other.get("bookCode").equals(book.get("bookCode"))) {
                    recommend.add(server.files(other));
                }
            }
            JsonObject show = new JsonObject();
            show.add("quanoZo", book);
            show.add("recommend", recommend);
            return show;
        });
        server.route("GET", "ella/userBook", r -> {
            JsonObject user = AccountRoutes.currentUser(r);
            if (user == null) return StubServer.error(401, "请先登录");
            JsonArray books = new JsonArray();
            for (JsonElement e : owned()) {
                if (e.getAsJsonObject().get("userId").equals(user.get("userId"))) books.add(book(e.getAsJsonObject().get("bookCode").getAsString()));
            }
            return books;
        });
        // not owned: code 0 and no data (the app reads null as "trial")
        server.route("GET", "ella/checkOrder", r -> right(AccountRoutes.currentUser(r), r.param("bookCode")));
        server.route("GET", "ella/signByBookCode", r -> {
            String bookCode = r.param("bookCode");
            String readMode = r.param("readMode");
            if (book(bookCode) == null) return StubServer.error(404, "没有这本绘本");
            if (!"TRIAL_READ".equals(readMode) && !"FORMAL_READ".equals(readMode)) return StubServer.error(400, "readMode错误");
            if ("FORMAL_READ".equals(readMode) && right(AccountRoutes.currentUser(r), bookCode) == null) {
                return StubServer.error(403, "未解锁完整版");
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("sign", newSign());
            sign.addProperty("bookCode", bookCode);
            sign.addProperty("readMode", readMode);
            signs().add(sign);
            JsonObject reply = new JsonObject();
            reply.add("sign", sign.get("sign"));
            return reply;
        });
        server.route("GET", "ella/requestOrderSign", r -> {
            JsonObject user = AccountRoutes.currentUser(r);
            if (user == null) return StubServer.error(401, "请先登录");
            if (!isVip(user)) return StubServer.error(403, "开通会员后可解锁绘本");
            if (book(r.param("bookCode")) == null) return StubServer.error(404, "没有这本绘本");
            // the user's open order for the book is handed out again
            JsonObject order = null;
            for (JsonElement e : orders()) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("userId").equals(user.get("userId")) && o.get("bookCode").getAsString().equals(r.param("bookCode"))) order = o;
            }
            if (order == null) {
                order = new JsonObject();
                order.addProperty("outTradeNo", "QZ" + System.currentTimeMillis() + orders().size());
                order.addProperty("sign", newSign());
                order.addProperty("bookCode", r.param("bookCode"));
                order.add("userId", user.get("userId"));
                order.addProperty("deviceId", r.param("deviceId"));
                order.addProperty("paid", false);
                orders().add(order);
            }
            JsonObject reply = new JsonObject();
            reply.add("sign", order.get("sign"));
            reply.add("outTradeNo", order.get("outTradeNo"));
            return reply;
        });
        server.route("GET", "ella/orderSuccess", r -> {
            JsonObject user = AccountRoutes.currentUser(r);
            if (user == null) return StubServer.error(401, "请先登录");
            JsonObject order = StubServer.find(orders(), "outTradeNo", r.param("tradeOrderNo"));
            if (order == null || !order.get("userId").equals(user.get("userId"))) return StubServer.error(404, "没有这个订单");
            if (!order.get("paid").getAsBoolean()) return StubServer.error(402, "订单未支付");
            String bookCode = order.get("bookCode").getAsString();
            JsonObject right = right(user, bookCode);
            if (right == null) {
                right = new JsonObject();
                right.add("userId", user.get("userId"));
                right.addProperty("bookCode", bookCode);
                right.addProperty("createTime", new SimpleDateFormat(DATE).format(new Date()));
                owned().add(right);
            }
            return right;
        });

        // the vendor's server, asked by the viewer library's stand-in
        server.route("POST", "quanozo/rest/api/service/book/grant", r -> {
            JsonObject sign = StubServer.find(signs(), "sign", string(r.json(), "sign"));
            JsonObject reply = new JsonObject();
            if (sign == null) {
                reply.addProperty("status", "0");
                reply.addProperty("code", "1024");
                reply.addProperty("message", "sign无效");
                return reply;
            }
            JsonObject data = new JsonObject();
            data.add("bookCode", sign.get("bookCode"));
            data.add("readMode", sign.get("readMode"));
            data.addProperty("url", server.fileUrl("ella/" + sign.get("bookCode").getAsString() + ".zip"));
            reply.addProperty("status", "1");
            reply.add("data", data);
            return reply;
        });
        server.route("POST", "quanozo/rest/api/service/cloudorder/order/rent/book", r -> {
            JsonObject order = StubServer.find(orders(), "sign", string(r.json(), "sign"));
            JsonObject reply = new JsonObject();
            if (order == null) {
                reply.addProperty("status", "0");
                reply.addProperty("code", "40001001");
                reply.addProperty("message", "订单不存在");
            } else if (!order.get("paid").getAsBoolean()) {
                reply.addProperty("status", "0");
                reply.addProperty("code", "40001002");
                reply.addProperty("message", "订单未支付");
            } else {
                reply.addProperty("status", "1");
                reply.addProperty("code", "0");
                reply.addProperty("message", "租借成功");
            }
            return reply;
        });
    }

    private JsonObject book(String bookCode) {
        JsonObject book = StubServer.find(DATA.getAsJsonArray("books"), "bookCode", bookCode);
        return book == null ? null : server.files(book).getAsJsonObject();
    }

    private static JsonObject right(JsonObject user, String bookCode) {
        if (user == null) return null;
        for (JsonElement e : owned()) {
            JsonObject right = e.getAsJsonObject();
            if (right.get("userId").equals(user.get("userId")) && right.get("bookCode").getAsString().equals(bookCode)) return right;
        }
        return null;
    }

    private static boolean isVip(JsonObject user) throws ParseException {
        JsonElement vipDate = user.get("vipDate");
        return vipDate != null && !vipDate.isJsonNull() && new SimpleDateFormat(DATE).parse(vipDate.getAsString()).after(new Date());
    }

    private static String newSign() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String string(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }


}
