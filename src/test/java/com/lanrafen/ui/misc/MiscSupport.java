package com.lanrafen.ui.misc;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrafen.bean.User;
import com.lanrafen.data.UserData;
import com.lanrafen.stubserver.AccountRoutes;
import com.lanrafen.stubserver.StubServer;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

import static com.lanrafen.ui.login.AccountTestSupport.layOut;

/** Shared steps of the misc area's tests (no tests of its own). */
final class MiscSupport {
    private MiscSupport() {
    }

    /**
     * Clicks and lets the main looper run, which also re-arms ButterKnife's debouncing (shared by all
     * its listeners: a re-arm left pending would swallow every later click). Unlike
     * AccountTestSupport.click it runs nothing before the click, so a row just laid out stays bound.
     */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static View row(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static final Map<JsonObject, JsonObject> ORIGINALS = new IdentityHashMap<>();

    /** The server's record of the user, kept as it was until {@link #restore}. */
    static JsonObject record(String phoneNumber) {
        JsonObject record = AccountRoutes.findUser(phoneNumber);
        ORIGINALS.putIfAbsent(record, record.deepCopy());
        return record;
    }

    /**
     * Logs the data's user in as the app stores a login (token in the server's record); with vip the
     * record's VIP runs one more year (set by test code only).
     */
    static User login(String phoneNumber, boolean vip) {
        JsonObject record = record(phoneNumber);
        record.addProperty("token", "misc-test-" + phoneNumber);
        if (vip) {
            record.addProperty("vipDateBegin", "2020-01-01 00:00:00");
            record.addProperty("vipDate", (java.time.Year.now().getValue() + 1) + "-01-01 00:00:00");
        }
        User user = StubServer.GSON.fromJson(record, User.class);
        UserData.saveUser(user);
        return user;
    }

    /** Logs out and puts the server's user records back as they were, for the tests that follow. */
    static void restore() {
        UserData.saveUser(null);
        for (Map.Entry<JsonObject, JsonObject> e : ORIGINALS.entrySet()) {
            for (String key : new ArrayList<>(e.getKey().keySet())) e.getKey().remove(key);
            for (Map.Entry<String, JsonElement> field : e.getValue().entrySet()) e.getKey().add(field.getKey(), field.getValue());
        }
        ORIGINALS.clear();
    }

}
