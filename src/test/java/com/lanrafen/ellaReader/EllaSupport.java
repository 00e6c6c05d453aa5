package com.lanrafen.ellaReader;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lanrafen.bean.User;
import com.lanrafen.data.UserData;
import com.lanrafen.stubserver.AccountRoutes;
import com.lanrafen.stubserver.StubServer;
import com.quanozo.saassdk.EllaReaderApi;

import cn.quanozo.QuanoZoViewer;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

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

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Lays the view out in a tall window, so every row (and a load-more footer) is bound. */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 100_000);
    }

    static void click(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The latest toast's text (utilcode's ToastUtils shows it in a view of its own). */
    static String lastToast() {
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        View message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return text == null && message instanceof TextView ? text(message) : text;
    }
}
