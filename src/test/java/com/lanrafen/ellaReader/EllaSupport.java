package com.lanrafen.ellaReader;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lanrafen.bean.User;
import com.lanrafen.data.UserData;
import com.lanrafen.stubserver.AccountRoutes;
import com.lanrafen.stubserver.StubServer;
import com.quanozo.saassdk.EllaReaderApi;

import cn.quanozo.QuanoZoViewer;

import java.io.File;

/** Shared steps of the picture-book tests (no tests of its own). */
final class EllaSupport {
    private EllaSupport() {
    }

    /** Server up, nobody logged in, no book on disk and the SDK idle (its state lives as long as the JVM). */
    static void reset() throws Exception {
        StubServer.shared();
        UserData.saveUser(null);
        EllaReaderApi api = EllaReaderApi.getInstance();
        api.readerActive = false;
        api.requesting = false;
        api.downloading = false;
        api.lastStartTime = 0;
        QuanoZoViewer.endBookViewer();
        delete(api.getRootPath());
        api.getRootPath().mkdirs();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }

    /** Logs the data's user in as the app stores a login; its record is VIP for a year or not (set by test code only). */
    static void login(String phoneNumber, boolean vip) {
        JsonObject record = AccountRoutes.findUser(phoneNumber);
        record.addProperty("token", "ella-test-" + phoneNumber);
        record.add("vipDate", vip ? new JsonPrimitive((java.time.Year.now().getValue() + 1) + "-01-01 00:00:00") : JsonNull.INSTANCE);
        UserData.saveUser(StubServer.GSON.fromJson(record, User.class));
    }

}
