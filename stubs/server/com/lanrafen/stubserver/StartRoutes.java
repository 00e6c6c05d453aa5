package com.lanrafen.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Endpoints of the app's start, from data/start.json: the app config (its home courses taken from
 * data/course.json by id), the splash ad and the clicks on it, the tip shown on the main screen and the latest
 * app version. Strings "files:NAME" of the data become URLs of data/files/NAME.
 */
public class StartRoutes implements StubServer.Routes {
    public static final JsonObject DATA = StubServer.data("start.json").getAsJsonObject();
    /** Clicks recorded by app/splashAdClick, by splash ad id. */
    static final Map<Long, Integer> SPLASH_AD_CLICKS = new ConcurrentHashMap<>();

    private StubServer server;

    /** How often app/splashAdClick recorded a click on the splash ad. */
    public static int splashAdClicks(long splashAdId) {
        return SPLASH_AD_CLICKS.getOrDefault(splashAdId, 0);
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("GET", "app/config", r -> {
            JsonObject config = server.files(DATA.get("config")).getAsJsonObject();
            JsonArray courses = new JsonArray();
            for (JsonElement id : config.remove("homeCourseIds").getAsJsonArray()) {
                for (JsonElement course : StubServer.data("course.json").getAsJsonObject().getAsJsonArray("courses")) {
                    if (course.getAsJsonObject().get("courseId").getAsLong() == id.getAsLong()) courses.add(server.files(course));
                }
            }
            config.add("courseList", courses);
            return config;
        });
        server.route("GET", "app/splashAd", r -> server.files(DATA.get("splashAd")));
        server.route("PUT", "app/splashAdClick/{splashAdId}", r -> {
            long id = Long.parseLong(r.param("splashAdId"));
            if (DATA.getAsJsonObject("splashAd").get("splashAdId").getAsLong() != id) return StubServer.error(404, "no such splash ad");
            SPLASH_AD_CLICKS.merge(id, 1, Integer::sum);
            return null;
        });
        server.route("GET", "app/tips", r -> DATA.has("tips") ? server.files(DATA.get("tips")) : null);
        server.route("GET", "app/version", r -> server.files(DATA.get("version")));
    }

}
