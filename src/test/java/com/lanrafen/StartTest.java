/*
 * Drives the app's start under Robolectric against StubServer. Each test sets stored preferences,
 * granted permissions or backend data, launches the launcher activity, then follows each activity
 * the app starts and asserts which one comes next. launch builds SplashActivity from the real
 * launch intent, next polls for the next started intent, and follow checks that intent's class and
 * builds the activity. setUp clears preferences and turns the splash ad off; tearDown turns it
 * back on, because StartRoutes.DATA is shared by all tests.
 */
package com.lanrafen;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.lanrafen.bean.Grade;
import com.lanrafen.config.AppConfig;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.stubserver.StartRoutes;
import com.lanrafen.stubserver.StubServer;
import com.lanrafen.ui.activity.CommonWebViewActivity;
import com.lanrafen.ui.activity.GradeSelectActivity;
import com.lanrafen.ui.activity.MainActivity;
import com.lanrafen.ui.activity.SplashActivity;
import com.lanrafen.ui.activity.SplashAdActivity;
import com.lanrafen.ui.activity.SplashTTAdActivity;
import com.lanrafen.ui.adapter.BottomNavigationAdapter;
import com.lanrafen.ui.fragment.HomeFragment;
import com.lanrafen.ui.vip.VipInfoActivity;
import com.lanrafen.ui.widget.MyBottomNavigationView2;
import com.lanrafen.ui.widget.dialog.ServiceAndPrivacyDialog;
import com.zhouwei.mzbanner.MZBannerView;
import com.lanrafen.utils.SharePreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import retrofit2.Retrofit;

import static com.lanrafen.ui.login.AccountTestSupport.awaitStartConfig;
import static com.lanrafen.ui.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, from the launcher to the main screen, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Its length must equal the number of permissions SplashActivity requests, and returningUser
     * grants exactly these.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO};

    private Application app;

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class, before any activity is built, so the app's first requests
        // already have a server.
        StubServer.shared();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().clear(); // utilcode keeps the first test's preferences
        awaitStartConfig();
        // Off by default so the splash goes straight on; only the ad test turns it on, and
        // tearDown restores true because DATA outlives each test.
        splashAdEnabled(false);
        // ButterKnife's click debouncing is static and re-armed by a post that a test's end may drop
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, hence the null target; setting true lets the first performClick of
        // each test go through.
        enabled.setBoolean(null, true);
    }

    @After
    public void tearDown() {
        splashAdEnabled(true);
    }

    @Test
    public void firstStartAsksForConsentAndDisagreeClosesTheSplash() throws Exception {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no stored consent, the consent dialog is the latest dialog and is showing; its
        // content must contain the quoted policy title.
        assertTrue(dialog instanceof ServiceAndPrivacyDialog && dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("《隐私政策》"));

        // Disagree must finish the splash, store no consent and start no other screen.
        dialog.findViewById(R.id.tv_finish).performClick();
        // Runs the work the click posted before the checks read the result.
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
        assertFalse(SharePreferencesUtils.checkIsAgreeServicePrivacy());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void agreeAsksForPermissionsThenOpensTheMainScreenWithItsTabs() throws Exception {
        // A stored grade sends the app to MainActivity after the permissions, not to the grade
        // selection.
        SharePreferencesUtils.saveCurrentGrade(new Grade("1", "一年级"));
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        assertTrue(SharePreferencesUtils.checkIsAgreeServicePrivacy());

        // Agreeing triggers the permission request, whose count must match PERMISSIONS.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(PERMISSIONS.length, request.requestedPermissions.length);
        shadowOf(splash).getNextStartedActivity(); // Android's permission screen; the user grants all
        // A new int array is all zeros, which is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported granted.
        int[] granted = new int[request.requestedPermissions.length];
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        MainActivity main = follow(splash, MainActivity.class);
        // Polls until the pager has an adapter before the tabs and pages are counted.
        waitFor(() -> ((ViewPager) main.findViewById(R.id.vp_container)).getAdapter() != null);
        BottomNavigationAdapter tabs = (BottomNavigationAdapter) ((MyBottomNavigationView2) main.findViewById(R.id.navigation)).getAdapter();
        // Six bottom tabs and six pager pages are expected; the tab at index 1 must carry the
        // expected label.
        assertEquals(6, tabs.getItemCount());
        assertEquals("微课", tabs.getData().get(1).getBottomNavText());
        assertEquals(6, ((ViewPager) main.findViewById(R.id.vp_container)).getAdapter().getCount());

        // the config the app fetched at its start fills Home, with no pull
        JsonObject config = StartRoutes.DATA.getAsJsonObject("config");
        View[] home = new View[1];
        // home[0] carries the view out of the lambda and is set only once a HomeFragment with a
        // created view is found.
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment && (home[0] = f.getView()) != null));
        assertEquals(config.get("keyword").getAsString(), ((TextView) home[0].findViewById(R.id.tv_keyword)).getText().toString());
        // The banner must show one page per entry in the config's homePageBannerList.
        assertEquals(config.getAsJsonArray("homePageBannerList").size(), ((MZBannerView) home[0].findViewById(R.id.banner)).getViewPager().getAdapter().getCount());
    }

    @Test
    public void anEnabledSplashAdIsShownAndItsTapIsRecorded() throws Exception {
        returningUser();
        splashAdEnabled(true);
        long id = StartRoutes.DATA.getAsJsonObject("splashAd").get("splashAdId").getAsLong();
        // The count is read before launch, so the tap must raise it by exactly one; for example, 3
        // before means waiting for 4.
        int clicks = StartRoutes.splashAdClicks(id);
        SplashAdActivity ad = follow(launch(), SplashAdActivity.class);

        ad.findViewById(R.id.iv_cover).performClick();
        waitFor(() -> StartRoutes.splashAdClicks(id) == clicks + 1);
        assertTrue(ad.isFinishing());
        // the latest start comes first: the ad's target over the main screen
        assertEquals(VipInfoActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withAdsOnTheThirdPartySplashGoesOnToTheMainScreenWhenItHasNoAd() throws Exception {
        returningUser();
        // supportAd is static; the finally turns it off again even when follow fails, so later
        // tests start without ads.
        MyApplication.supportAd = true;
        try {
            // With ads on, the splash goes to SplashTTAdActivity, which, having no ad, must
            // continue to MainActivity.
            follow(follow(launch(), SplashTTAdActivity.class), MainActivity.class);
        } finally {
            MyApplication.supportAd = false;
        }
    }

    @Test
    public void theBackendDownStillOpensTheMainScreen() throws Exception {
        returningUser();
        Retrofit.Builder builder = retrofitBuilder();
        int port;
        // Port 0 lets the OS pick a free port; once the socket is closed nothing listens there, so
        // the app's requests cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Changes the static Retrofit builder in place; the finally points it back at StubServer
        // so the other tests reach the server.
        builder.baseUrl("http://127.0.0.1:" + port + "/v1/");
        try {
            follow(launch(), MainActivity.class);
        } finally {
            builder.baseUrl(StubServer.shared().baseUrl());
        }
    }

    @Test
    public void vestModeOpensTheWebPage() throws Exception {
        returningUser();
        // Replaces the app's config with one whose only set field is vest, which must send the
        // splash to the web page.
        AppConfig.setInstance(StubServer.GSON.fromJson("{\"vest\":true}", AppConfig.class));
        // Uses next rather than follow because only the intent and its url extra are checked.
        Intent web = next(launch());
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.vendor-site.example/app", web.getStringExtra("url"));
    }

    @Test
    public void noStoredGradeWithAutoSelectionOpensTheGradeSelection() throws Exception {
        // Consent and permissions are stored but no grade, so the splash must go to
        // GradeSelectActivity.
        SharePreferencesUtils.agreeServicePrivacy();
        shadowOf(app).grantPermissions(PERMISSIONS);
        follow(launch(), GradeSelectActivity.class);
    }

    /** A user who agreed and granted the permissions before, with a grade chosen. */
    private void returningUser() {
        SharePreferencesUtils.agreeServicePrivacy();
        SharePreferencesUtils.saveCurrentGrade(new Grade("2", "二年级"));
        shadowOf(app).grantPermissions(PERMISSIONS);
    }

    private static void splashAdEnabled(boolean enabled) {
        // Writes into the route data StubServer serves, so it changes the splash-ad replies of
        // this and every later test until reset.
        StartRoutes.DATA.getAsJsonObject("splashAd").addProperty("enable", enabled);
    }

    /** Starts the app's launcher activity as the launcher does. */
    private SplashActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher activity is not SplashActivity.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // setup runs create through resume; idling the main looper afterwards runs the work the
        // splash posted.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper();
        return splash;
    }

    /** Waits for the screen to start another one. */
    private static Intent next(Activity from) throws InterruptedException {
        Intent[] started = new Intent[1];
        // started[0] keeps a found intent because getNextStartedActivity removes what it returns,
        // so a later poll would otherwise lose it.
        waitFor(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits for the screen to start the next one, checks it is the expected one and starts it. */
    private static <A extends Activity> A follow(Activity from, Class<A> expected) throws InterruptedException {
        Intent intent = next(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Built from the captured intent, so the new activity receives the extras its predecessor
        // set.
        A activity = Robolectric.buildActivity(expected, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Retrofit.Builder retrofitBuilder() throws Exception {
        // Reads HttpServiceGenerator's private static builder so the backend-down test can repoint
        // its base URL.
        Field field = HttpServiceGenerator.class.getDeclaredField("builder");
        field.setAccessible(true);
        return (Retrofit.Builder) field.get(null);
    }
}
