package com.lanrafen.ui.login;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.lanrafen.bean.User;
import com.lanrafen.config.AppConfig;
import com.lanrafen.data.UserData;
import com.lanrafen.messageEvent.PaySuccessMessageEvent;
import com.lanrafen.messageEvent.UserLoginMessageEvent;
import com.lanrafen.stubserver.AccountRoutes;
import com.lanrafen.stubserver.StubServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Shared steps of the account tests: the server, a logged-in user, the events seen, waiting. */
public class AccountTestSupport {
    /** The login and pay events posted while a test runs. */
    public final List<Object> events = new ArrayList<>();

    /** Call from each test class's @BeforeClass: before the app starts, so that it talks to this server. */
    public static void startServer() throws Exception {
        StubServer.shared();
    }

    public AccountTestSupport() throws Exception {
        // a click of an earlier test may have left ButterKnife's debounce shut, its re-opening posted to a looper now gone
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        awaitStartConfig();
        AppConfig.setInstance(new AppConfig());
        if (UserData.isLogin()) UserData.loginOut();
        EventBus.getDefault().register(this);
    }

    public void close() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLogin(UserLoginMessageEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onPaid(PaySuccessMessageEvent event) {
        events.add(event);
    }

    /** Logs the user of the server's data in, as a login reply would (token given by the server record). */
    public static User loginAs(String phone) {
        JsonObject record = AccountRoutes.findUser(phone);
        record.addProperty("token", "test-token-" + phone);
        User user = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(record, User.class);
        UserData.saveUser(user);
        return user;
    }

    /**
     * Waits for the config the app requests at its start (MyApplication), so that it does not land in the
     * middle of a test and replace the config the test set. Call in @Before, before the main looper runs.
     */
    public static void awaitStartConfig() throws InterruptedException {
        AppConfig requested = new AppConfig();
        AppConfig.setInstance(requested);
        waitFor(() -> AppConfig.getInstance() != requested);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Runs the steps while every request the app sends waits, as on a slow network: no reply arrives. */
    public static void withRequestsHeld(Runnable steps) {
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(request -> { }));
        try {
            steps.run();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    /** Lets pending io work and main-looper posts run, for checks that something did NOT happen. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Lays the view out in a tall window, so every row of a list (and a load-more footer) is bound. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 100_000);
    }

    public static void click(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String lastToast() {
        ShadowLooper.idleMainLooper();
        String text = ShadowToast.getTextOfLatestToast();
        Toast toast = ShadowToast.getLatestToast();
        if (text == null && toast != null && toast.getView() != null) {
            View message = toast.getView().findViewById(android.R.id.message);
            if (message instanceof TextView) text = text(message);
        }
        return text;
    }
}
