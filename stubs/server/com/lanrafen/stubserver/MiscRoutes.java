package com.lanrafen.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Endpoints of the learning kits (paged list, search, the resource info only for VIP users: code 406
 * otherwise), the feedback conversation (a welcome answer, then the messages posted by the sender: the
 * logged-in user, else the device), the store's goods and their tap counts, and the "more apps" list, from
 * data/misc.json. Strings "files:NAME" of the data become URLs of data/files/NAME.
 */
public class MiscRoutes implements StubServer.Routes {
    static final JsonObject DATA = StubServer.data("misc.json").getAsJsonObject();
    /** Feedback messages posted, by sender ("user:ID" or "device:ID"). */
    static final Map<String, JsonArray> FEEDBACK = new ConcurrentHashMap<>();
    /** Taps recorded by goods/statistics, by goods id. */
    static final Map<Long, Integer> GOODS_TAPS = new ConcurrentHashMap<>();

    private StubServer server;

    /** How often goods/statistics recorded a tap on the goods. */
    public static int goodsTaps(long goodId) {
        return GOODS_TAPS.getOrDefault(goodId, 0);
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("GET", "square/learningKitList", r -> {
            int page = Integer.parseInt(r.param("page"));
            int size = Integer.parseInt(r.param("size"));
            JsonArray kits = DATA.getAsJsonArray("learningKits");
            JsonArray reply = new JsonArray();
            for (int i = page * size; i < Math.min(kits.size(), (page + 1) * size); i++) {
                reply.add(listed(kits.get(i).getAsJsonObject()));
            }
            return reply;
        });
        server.route("GET", "square/search", r -> {
            String keyword = r.param("keyword") == null ? "" : r.param("keyword");
            JsonArray reply = new JsonArray();
            for (JsonElement kit : DATA.getAsJsonArray("learningKits")) {
                JsonObject k = kit.getAsJsonObject();
                if (k.get("name").getAsString().contains(keyword) || k.get("content").getAsString().contains(keyword)) {
                    reply.add(listed(k));
                }
            }
            return reply;
        });
        server.route("GET", "square/learningKitResInfo", r -> {
            JsonObject kit = find(DATA.getAsJsonArray("learningKits"), "learningKitId", r.param("learningKitId"));
            if (kit == null) return StubServer.error(404, "资料不存在");
            if (!isVip(AccountRoutes.currentUser(r))) return StubServer.error(406, "开通会员后可获取资料");
            return server.files(kit);
        });
        server.route("GET", "feedback/messages", r -> {
            JsonArray reply = new JsonArray();
            reply.add(DATA.get("feedbackWelcome"));
            reply.addAll(FEEDBACK.getOrDefault(sender(r), new JsonArray()));
            return reply;
        });
        server.route("POST", "feedback/message", r -> {
            String message = r.param("message");
            if (message == null || message.trim().isEmpty()) return StubServer.error(400, "反馈内容不能为空");
            JsonObject feedback = new JsonObject();
            feedback.addProperty("message", message);
            feedback.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            feedback.addProperty("reply", false);
            FEEDBACK.computeIfAbsent(sender(r), k -> new JsonArray()).add(feedback);
            return feedback;
        });
        server.route("GET", "goods/list", r -> server.files(DATA.get("goods")));
        server.route("PUT", "goods/statistics/{goodsId}", r -> {
            long id = Long.parseLong(r.param("goodsId"));
            if (find(DATA.getAsJsonArray("goods"), "goodId", String.valueOf(id)) == null) return StubServer.error(404, "商品不存在");
            GOODS_TAPS.merge(id, 1, Integer::sum);
            return null;
        });
        server.route("GET", "app/android", r -> server.files(DATA.get("apps")));
    }

    /** A kit as lists show it: the resource info of a download kit is handed out by learningKitResInfo only. */
    private JsonObject listed(JsonObject kit) {
        JsonObject copy = server.files(kit).getAsJsonObject();
        if (!"h5".equalsIgnoreCase(copy.get("type").getAsString())) copy.remove("resInfo");
        return copy;
    }

    /** VIP: the user's vipDate lies ahead. */
    static boolean isVip(JsonObject user) throws ParseException {
        if (user == null || user.get("vipDate") == null || user.get("vipDate").isJsonNull()) return false;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(user.get("vipDate").getAsString()).after(new Date());
    }

    private static String sender(StubServer.Request r) {
        JsonObject user = AccountRoutes.currentUser(r);
        return user != null ? "user:" + user.get("userId").getAsString() : "device:" + r.header("deviceId");
    }

    private static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

}
