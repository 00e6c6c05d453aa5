/*
 * Serves the video-course screens from course.json, reading the logged-in user through
 * AccountRoutes.currentUser, which matches the token header. register first copies the course
 * products into AccountRoutes' productions, so a payment lookup only finds them after it has run,
 * then registers every route. List routes share one path: courses filters the stored records, page
 * cuts one page and strips the videos, and server.files shapes the reply. Favourites and reward
 * unlocks exist only in the two in-memory maps, keyed by user id and device id, and detail reads
 * both whenever it recomputes canPlay, isTry and favorite.
 */
package com.lanrafen.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Video-course endpoints of the backend replacement, from data/course.json: the course tab, lists (filters,
 * paging, search, classify, subject, series), classifies, publishers with books, course detail and product
 * detail, favourites and reward-video unlocks. A video's canPlay/isTry is computed per request: a free course
 * plays for all, a VIP (vipDate after now, from the user record) plays "tbook" and "cibn_video" courses, a
 * "tbook_product" course plays only when the user record's courseIdList holds it; a video marked "try" in the
 * data, or unlocked by a reward video on this device, is a try.
 */
public class CourseRoutes implements StubServer.Routes {
    /**
     * Loaded once when the class is initialised; routes read these records directly, and only
     * series/list, page and detail copy them before changing anything.
     */
    static final JsonObject DATA = StubServer.data("course.json").getAsJsonObject();
    /** Favourite course ids by user id. */
    static final Map<String, Set<Long>> FAVORITES = new ConcurrentHashMap<>();
    /** Video ids unlocked by a reward video, by device id. */
    static final Map<String, Set<Long>> REWARDED = new ConcurrentHashMap<>();

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        // The course products are sold like the other productions (prepay looks them up there).
        JsonArray productions = AccountRoutes.DATA.getAsJsonArray("productions");
        for (JsonElement p : DATA.getAsJsonArray("productions")) {
            // Gson's contains compares elements by value, so calling register twice adds no
            // duplicates; without this step the course productions are not in the list that
            // prepay's productionId lookup searches.
            if (!productions.contains(p)) productions.add(p);
        }
        server.route("GET", "course/homePage", r -> {
            JsonObject home = new JsonObject();
            home.add("bannerList", DATA.get("banners"));
            JsonArray recommend = new JsonArray();
            for (JsonElement id : DATA.getAsJsonArray("recommend")) {
                // A recommend id that matches no classify gives null here, which makes inClassify
                // false, so that entry gets an empty courseList.
                JsonObject classify = findClassify(id.getAsString());
                JsonObject item = new JsonObject();
                item.add("classify", classify);
                // Page 0 of size 4 gives the first four matching courses in the order of the data
                // file.
                item.add("courseList", page(courses(c -> inClassify(c, classify)), 0, 4));
                recommend.add(item);
            }
            home.add("recommend", recommend);
            home.add("classifyList", DATA.get("classifies"));
            return server.files(home);
        });
        server.route("GET", "course/list", r -> {
            String gradeId = r.param("gradeId"), subjectId = r.param("subjectId");
            List<JsonObject> list = courses(c -> (empty(gradeId) || gradeId.equals(str(c, "gradeId")))
                    && (empty(subjectId) || subjectId.equals(str(c, "subjectId"))));
            // "hot" sorts by readCount, highest first; any other value sorts by the createTime
            // string, newest first, which is only chronological while every record uses the same
            // fixed-width format; a missing createTime becomes "" and sorts last.
            if ("hot".equals(r.param("sort"))) list.sort(Comparator.comparingInt((JsonObject c) -> c.get("readCount").getAsInt()).reversed());
            else list.sort(Comparator.comparing((JsonObject c) -> str(c, "createTime")).reversed());
            // Defaults are page 0 and size 10, so page=2&size=10 returns the courses at positions
            // 20 to 29 when they exist.
            return server.files(page(list, intParam(r, "page", 0), intParam(r, "size", 10)));
        });
        server.route("GET", "course/search/{keyword}", r -> {
            String keyword = r.param("keyword");
            // Missing fields read as "", so they match only an empty keyword, and an empty keyword
            // matches every course.
            return server.files(page(courses(c -> str(c, "name").contains(keyword) || str(c, "description").contains(keyword)
                    || str(c, "keywords").contains(keyword)), 0, Integer.MAX_VALUE));
        });
        server.route("GET", "classify/list", r -> server.files(DATA.get("classifies")));
        server.route("GET", "course/listByClassify", r -> {
            JsonObject classify = findClassify(r.param("classifyId"));
            if (classify == null) return StubServer.error(404, "没有该分类");
            return server.files(page(courses(c -> inClassify(c, classify)), intParam(r, "page", 0), intParam(r, "size", 10)));
        });
        server.route("GET", "course/listBySubject", r -> {
            String subjectId = r.param("subjectId");
            // Without a subjectId parameter nothing matches, because a course's id (or "") never
            // equals null.
            return server.files(page(courses(c -> "tbook".equals(str(c, "courseType")) && str(c, "subjectId").equals(subjectId)), 0, Integer.MAX_VALUE));
        });
        server.route("GET", "course/product", r -> server.files(page(courses(c -> "tbook_product".equals(str(c, "courseType"))), 0, Integer.MAX_VALUE)));
        server.route("GET", "publisher/listWithBooks", r -> server.files(DATA.get("publishers")));
        server.route("GET", "series/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : DATA.getAsJsonArray("series")) {
                // The copy keeps courseIds in DATA, where series/{seriesId}/courses still needs
                // them.
                JsonObject series = e.getAsJsonObject().deepCopy();
                series.remove("courseIds");
                list.add(series);
            }
            return server.files(list);
        });
        server.route("GET", "series/{seriesId}/courses", r -> {
            JsonObject series = StubServer.find(DATA.getAsJsonArray("series"), "seriesId", r.param("seriesId"));
            if (series == null) return StubServer.error(404, "没有该系列");
            JsonArray ids = series.getAsJsonArray("courseIds");
            // The ids are compared as JSON elements, so a course id stored as a number here does
            // not match the same id stored as a string in the course.
            return server.files(page(courses(c -> ids.contains(c.get("courseId"))), 0, Integer.MAX_VALUE));
        });
        server.route("GET", "course/detail", r -> {
            JsonObject course = findCourse(r.param("courseId"));
            if (course == null) return StubServer.error(404, "没有该课程");
            return server.files(detail(course, r));
        });
        server.route("GET", "course/{courseId}/videos", r -> {
            JsonObject course = findCourse(r.param("courseId"));
            if (course == null) return StubServer.error(404, "没有该课程");
            // The videos carry the same per-request canPlay and isTry as course/detail.
            return server.files(detail(course, r).get("videoList"));
        });
        server.route("GET", "course/productDetail", r -> {
            JsonObject course = findCourse(r.param("courseId"));
            JsonObject production = course == null ? null : StubServer.find(DATA.getAsJsonArray("productions"), "courseId", str(course, "courseId"));
            if (production == null) return StubServer.error(404, "没有该商品");
            JsonObject product = new JsonObject();
            product.add("course", detail(course, r));
            product.add("production", production);
            // bought reads only courseIdList, so a VIP who has not bought the course gets false
            // here.
            product.addProperty("bought", bought(AccountRoutes.currentUser(r), course));
            return server.files(product);
        });
        server.route("GET", "course/favorite", r -> favorite(r, true));
        server.route("GET", "course/unfavorite", r -> favorite(r, false));
        server.route("GET", "course/favoriteList", r -> {
            JsonObject user = AccountRoutes.currentUser(r);
            if (user == null) return StubServer.error(401, "请先登录");
            Set<Long> ids = favorites(user);
            return server.files(page(courses(c -> ids.contains(c.get("courseId").getAsLong())), 0, Integer.MAX_VALUE));
        });
        server.route("GET", "device/sendRewardVideo", r -> {
            String videoId = r.param("videoId");
            String device = r.header("deviceId");
            if (empty(videoId) || empty(device)) return StubServer.error(400, "参数错误");
            // Unlocks are not checked against existing videos and are never removed; a non-numeric
            // videoId makes parseLong throw.
            REWARDED.computeIfAbsent(device, k -> ConcurrentHashMap.newKeySet()).add(Long.parseLong(videoId));
            return StubServer.ok(null);
        });
    }

    private StubServer.Reply favorite(StubServer.Request r, boolean add) {
        JsonObject user = AccountRoutes.currentUser(r);
        if (user == null) return StubServer.error(401, "请先登录");
        JsonObject course = findCourse(r.param("courseId"));
        if (course == null) return StubServer.error(404, "没有该课程");
        // The set makes adding an existing favourite or removing an absent one a no-op.
        if (add) favorites(user).add(course.get("courseId").getAsLong());
        else favorites(user).remove(course.get("courseId").getAsLong());
        return StubServer.ok(null);
    }

    /** The user's favourite course ids (changed in place). */
    public static Set<Long> favorites(JsonObject user) {
        // Keyed by the userId as a string; the set is created on the first request and then shared
        // by favorite, favoriteList and detail.
        return FAVORITES.computeIfAbsent(user.get("userId").getAsString(), k -> ConcurrentHashMap.newKeySet());
    }

    /** The course with its videos' canPlay/isTry and its favourite flag for the request's user and device. */
    private JsonObject detail(JsonObject course, StubServer.Request r) {
        JsonObject user = AccountRoutes.currentUser(r);
        String type = str(course, "courseType");
        // A free course always plays; a "tbook_product" course plays only when bought; every other
        // course type, including unknown ones, plays for a VIP.
        boolean canPlay = course.get("free").getAsBoolean()
                || ("tbook_product".equals(type) ? bought(user, course) : isVip(user));
        // A missing header becomes the key "null", which sendRewardVideo never stores, so a
        // request without a deviceId has no rewarded videos.
        Set<Long> rewarded = REWARDED.getOrDefault(String.valueOf(r.header("deviceId")), java.util.Collections.emptySet());
        JsonObject copy = course.deepCopy();
        JsonArray videos = new JsonArray();
        for (JsonElement e : course.getAsJsonArray("videoList")) {
            JsonObject video = e.getAsJsonObject().deepCopy();
            video.addProperty("courseId", course.get("courseId").getAsLong());
            video.addProperty("canPlay", canPlay);
            // The stored "try" flag is taken off the copy and folded into isTry, which is
            // independent of canPlay: a non-VIP sees canPlay false and isTry true on a try video.
            video.addProperty("isTry", video.remove("try").getAsBoolean() || rewarded.contains(video.get("videoId").getAsLong()));
            videos.add(video);
        }
        copy.add("videoList", videos);
        // Always false for a request that is not logged in.
        copy.addProperty("favorite", user != null && favorites(user).contains(course.get("courseId").getAsLong()));
        return copy;
    }

    static boolean isVip(JsonObject user) {
        if (user == null || !user.has("vipDate") || user.get("vipDate").isJsonNull()) return false;
        try {
            // vipDate is parsed in the server's default time zone; a value that cannot be parsed
            // counts as not VIP.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(user.get("vipDate").getAsString()).after(new Date());
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    /** Whether the user record's courseIdList holds the course. */
    static boolean bought(JsonObject user, JsonObject course) {
        // The same element comparison as contains elsewhere, so the id types in courseIdList must
        // match the course record's.
        return user != null && user.has("courseIdList") && user.getAsJsonArray("courseIdList").contains(course.get("courseId"));
    }

    private static boolean inClassify(JsonObject course, JsonObject classify) {
        if (classify == null) return false;
        JsonArray ids = course.getAsJsonArray("classifyIds");
        // A course belongs to a classify through the classify's own id or the id of any direct
        // child, one level deep: a course tagged only with a child appears under its parent.
        if (ids.contains(classify.get("classifyId"))) return true;
        if (classify.has("children")) {
            for (JsonElement child : classify.getAsJsonArray("children")) {
                if (ids.contains(child.getAsJsonObject().get("classifyId"))) return true;
            }
        }
        return false;
    }

    private static JsonObject findClassify(String id) {
        if (id == null) return null;
        for (JsonElement e : DATA.getAsJsonArray("classifies")) {
            JsonObject top = e.getAsJsonObject();
            // Top-level classifies are checked before their children, and the first match in file
            // order wins.
            if (id.equals(str(top, "classifyId"))) return top;
            JsonObject child = StubServer.find(top.getAsJsonArray("children"), "classifyId", id);
            if (child != null) return child;
        }
        return null;
    }

    private static JsonObject findCourse(String id) {
        return StubServer.find(DATA.getAsJsonArray("courses"), "courseId", id);
    }

    private static List<JsonObject> courses(Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : DATA.getAsJsonArray("courses")) {
            // The returned list holds the stored records themselves; callers that change them must
            // copy them first, as page does.
            if (filter.test(e.getAsJsonObject())) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** Page {@code page} (from 0) of {@code size} courses, without their videos. */
    private static JsonArray page(List<JsonObject> list, int page, int size) {
        JsonArray out = new JsonArray();
        // Computed as a long so that page times size cannot overflow; e.g. page 1 with size
        // Integer.MAX_VALUE would wrap as an int.
        long from = (long) page * size;
        for (long i = from; i < list.size() && i < from + size; i++) {
            JsonObject course = list.get((int) i).deepCopy();
            // List entries never carry videos; only detail returns them.
            course.remove("videoList");
            out.add(course);
        }
        return out;
    }

    private static int intParam(StubServer.Request r, String name, int otherwise) {
        String value = r.param(name);
        // A parameter that is present but not numeric makes parseInt throw.
        return empty(value) ? otherwise : Integer.parseInt(value);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String str(JsonObject o, String field) {
        // Returns "" for a missing or null field, unlike AccountRoutes.string, so the filters
        // above can call equals and contains without null checks.
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }


}
