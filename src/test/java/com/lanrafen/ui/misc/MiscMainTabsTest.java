/*
 * Tests the Home and Mine fragments of MainActivity against the stub server. tab() builds a new
 * MainActivity and polls until the requested fragment has a view, keeping the controller and
 * activity in fields so that tap() can read the starts it recorded and one test can destroy the
 * activity part-way. Before each test, awaitStartConfig lets the config requested at app start
 * arrive first, so it cannot replace the config later in the test; MiscSupport.restore runs around
 * every test. entry() finds home entries by their label, and screen() reads the class an intent
 * names.
 */
package com.lanrafen.ui.misc;

import com.lanrafen.ui.login.AccountTestSupport;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrafen.MyApplication;
import com.lanrafen.R;
import com.lanrafen.config.AppConfig;
import com.lanrafen.dao.CourseDaoHelper;
import com.lanrafen.data.UserData;
import com.lanrafen.stubserver.StubServer;
import com.lanrafen.ui.activity.CommonWebViewActivity;
import com.lanrafen.ui.activity.FavoriteActivity;
import com.lanrafen.ui.activity.GradeSelectActivity;
import com.lanrafen.ui.activity.MainActivity;
import com.lanrafen.ui.activity.MyTextbookActivity;
import com.lanrafen.ui.activity.MyTradeOrderActivity;
import com.lanrafen.ui.checkin.activity.CheckInActivity;
import com.lanrafen.ui.course.activity.CourseListBySearchActivity;
import com.lanrafen.ui.feedback.activity.FeedbackActivity;
import com.lanrafen.ui.fragment.HomeFragment;
import com.lanrafen.ui.fragment.MineFragment;
import com.lanrafen.ui.login.LoginWithPasswordActivity;
import com.lanrafen.ui.usercenter.UserCenterActivity;
import com.lanrafen.ui.vip.VipInfoActivity;
import com.zhouwei.mzbanner.MZBannerView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.lanrafen.ui.login.AccountTestSupport.awaitStartConfig;
import static com.lanrafen.ui.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The Home and Mine tabs of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MiscMainTabsTest {
    /**
     * Kept in a field so a test can drive the same activity through pause, stop and destroy after
     * tab() has built it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.shared(); // before the app starts, so that it talks to this server
    }

    @Before
    public void startConfig() throws Exception {
        // awaitStartConfig installs a fresh AppConfig and waits until the start-up request
        // replaces it, so that late reply cannot overwrite values a test reads from
        // AppConfig.getInstance().
        awaitStartConfig();
    }

    @Before
    @After
    public void logOutAndRestoreRecords() {
        // Carrying both @Before and @After makes MiscSupport.restore run on entry to and exit from
        // every test.
        MiscSupport.restore();
    }

    /**
     * The fragments are looked up on each poll because they may be added after setup returns; only
     * one whose view already exists counts, and the class must match exactly, so a subclass would
     * not be found. If several match, the last one in the list is returned.
     */
    private <F extends Fragment> F tab(Class<F> tab) throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // A one-element array gives the lambda a slot it can write to, since a local variable
        // captured by a lambda must be effectively final.
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.getClass() == tab && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return tab.cast(found[0]);
    }

    /** Taps the view and returns the screen it started (null: none). */
    private Intent tap(View view) {
        // When the click starts nothing, getNextStartedActivity returns null, which callers use to
        // check that a tap went nowhere.
        MiscSupport.click(view);
        return shadowOf(main).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        // Callers pass only intents that name a class; a null intent or a chooser intent without a
        // component would throw here.
        return intent.getComponent().getClassName();
    }

    /**
     * Depth-first search in child order: it returns the first TextView whose whole text equals the
     * label, or null when no view in the tree matches.
     */
    private static View entry(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = entry(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void homeRefreshLoadsConfigAndUserAndEachPartOpensItsScreen() throws Exception {
        MiscSupport.login("13800000002", false);
        // The record on the server is edited after login, so the user saved on the device still
        // has the old nickname and only a refresh can bring the new one.
        MiscSupport.record("13800000002").addProperty("nickName", "小红同学");
        HomeFragment home = tab(HomeFragment.class);
        View view = home.getView();
        // Before any refresh, the last-read row shows the recommend text and the watch-history row
        // is hidden, since nothing has been watched yet.
        assertEquals(main.getString(R.string.recommend_read), ((TextView) view.findViewById(R.id.tv_last_read)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.ll_last_watch).getVisibility());

        // onRefresh is called directly, with the same effect a swipe would have, and starts both
        // the config and the user requests.
        home.onRefresh();
        ViewPager pages = ((MZBannerView) view.findViewById(R.id.banner)).getViewPager();
        waitFor(() -> "小红同学".equals(UserData.getCurrentUser().getNickName()));
        int banners = AppConfig.getInstance().getHomePageBannerList().size();
        // The banner count is read once from the current config; the wait passes only when the
        // pager shows that many pages and the count is not zero.
        waitFor(() -> banners > 0 && pages.getAdapter().getCount() == banners);
        assertEquals(AppConfig.getInstance().getKeyword(), ((TextView) view.findViewById(R.id.tv_keyword)).getText().toString());
        assertEquals(AppConfig.getInstance().getCourseList().size(), ((RecyclerView) view.findViewById(R.id.rv_course_list)).getAdapter().getItemCount());
        // the refreshed user reached the Mine tab through UserLoginMessageEvent
        MineFragment mine = null;
        // The Mine fragment is taken from the same fragment manager; had it not been created, mine
        // would stay null and the next line would throw.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) mine = (MineFragment) f;
        assertEquals("小红同学", ((TextView) mine.getView().findViewById(R.id.tv_nick_name)).getText().toString());

        // the first banner of the served config is of click type "vip"
        AccountTestSupport.layOut(pages);
        assertEquals(VipInfoActivity.class.getName(), screen(tap(pages.getChildAt(0))));
        Intent search = tap(view.findViewById(R.id.ll_search));
        assertEquals(CourseListBySearchActivity.class.getName(), screen(search));
        assertEquals(AppConfig.getInstance().getKeyword(), search.getStringExtra("keyword"));
        // Entries without ids are found through their label text with entry(), and each opens the
        // web view with its own URL: one remote, one from the bundled assets.
        assertEquals("http://www.learning-app.example/tool", tap(entry(view, "实用工具")).getStringExtra("url"));
        assertEquals("file:////android_asset/article/index.html", tap(entry(view, "知识花园")).getStringExtra("url"));
        // Share opens a chooser, so the intent has an action instead of a component and screen()
        // cannot be used on it.
        assertEquals(Intent.ACTION_CHOOSER, tap(view.findViewById(R.id.tv_bottom_share)).getAction());
        // The series entry starts no screen; it moves the main pager to page 1, which is checked
        // instead.
        tap(view.findViewById(R.id.ll_go_series));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_container)).getCurrentItem());

        // a watched course shows in the history row at the next refresh
        CourseDaoHelper.saveLastWatchCourse(AppConfig.getInstance().getCourseList().get(0));
        home.onRefresh();
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_last_watch).getVisibility());
        assertEquals(1, ((RecyclerView) view.findViewById(R.id.rcv_last_watch)).getAdapter().getItemCount());
    }

    @Test
    public void aConfigThatComesAfterHomeIsGoneIsStillTaken() throws Exception {
        HomeFragment home = tab(HomeFragment.class);
        List<Runnable> requests = new ArrayList<>();
        List<Throwable> crashes = new ArrayList<>(); // what would end the app
        // Every io task is added to the list rather than run, so the config reply can be delayed
        // until after the activity is gone; the error handler gathers errors RxJava would
        // otherwise throw on.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(requests::add));
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            home.onRefresh();
            AppConfig before = AppConfig.getInstance();
            // The activity is destroyed before any held request runs, so the reply reaches a home
            // screen that no longer exists.
            controller.pause().stop().destroy();
            for (Runnable request : requests) request.run();
            // The config still changes, so the reply is applied even with the screen gone.
            waitFor(() -> AppConfig.getInstance() != before);
            // The empty list shows that handling the late reply raised no error.
            assertEquals(new ArrayList<>(), crashes);
        } finally {
            // Both handlers are reset in finally, so later tests use the normal io scheduler and
            // error handling even when an assert above fails.
            RxJavaPlugins.setIoSchedulerHandler(null);
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void theAdPageOfTheBannerGoesNowhere() throws Exception {
        // supportAd is a static flag, so it is set back to false in finally to keep it from
        // leaking into other tests.
        MyApplication.supportAd = true;
        try {
            HomeFragment home = tab(HomeFragment.class);
            home.onRefresh();
            ViewPager pages = ((MZBannerView) home.getView().findViewById(R.id.banner)).getViewPager();
            int banners = AppConfig.getInstance().getHomePageBannerList().size();
            // With ads on, the pager holds one page more than the banners: for 3 banners, 4 pages.
            waitFor(() -> pages.getAdapter().getCount() == banners + 1);
            // Position banners is one past the last banner, the ad page; a null view is enough for
            // onPageClick here.
            home.onPageClick(null, banners);
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            MyApplication.supportAd = false;
        }
    }

    @Test
    public void mineLoggedOutAsksForLoginBeforeFavourites() throws Exception {
        View view = tab(MineFragment.class).getView();
        // Logged out, the name row asks the user to log in and the VIP crown is hidden.
        assertEquals(main.getString(R.string.click_login), ((TextView) view.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.iv_crown).getVisibility());
        // Favourites start no screen while logged out; a toast asks for login instead.
        assertNull(tap(view.findViewById(R.id.fuc_my_favorite)));
        assertEquals(main.getString(R.string.suggest_login), AccountTestSupport.lastToast());
        // The avatar, when logged out, goes to the password login screen.
        assertEquals(LoginWithPasswordActivity.class.getName(), screen(tap(view.findViewById(R.id.iv_avatar))));
    }

    @Test
    public void mineShowsTheVipUserAndEachRowOpensItsScreen() throws Exception {
        MiscSupport.login("13800000002", true);
        View view = tab(MineFragment.class).getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_crown).getVisibility());
        // The expected end date uses next year taken from the clock when the test runs, so the
        // check does not go stale as years pass.
        int year = java.time.Year.now().getValue() + 1;
        assertEquals("2020年01月01日  ~  " + year + "年01月01日", ((TextView) view.findViewById(R.id.tv_vip_status)).getText().toString());
        assertEquals("13800000002", ((TextView) view.findViewById(R.id.tv_phone)).getText().toString());

        // Each row pairs a view id with the screen its tap must start; taps are made in order, and
        // each one removes its own intent before the next.
        Object[][] rows = {
                {R.id.fuc_delete_ad, VipInfoActivity.class}, {R.id.fuc_grade, GradeSelectActivity.class},
                {R.id.fuc_feedback, FeedbackActivity.class}, {R.id.fuc_my_textbook, MyTextbookActivity.class},
                {R.id.fuc_my_order, MyTradeOrderActivity.class}, {R.id.fuc_my_favorite, FavoriteActivity.class},
                {R.id.iv_checkin, CheckInActivity.class}, {R.id.iv_avatar, UserCenterActivity.class},
        };
        for (Object[] row : rows) {
            assertEquals(((Class<?>) row[1]).getName(), screen(tap(view.findViewById((Integer) row[0]))));
        }
        // About us and privacy policy both open the web view with fixed URLs rather than a screen
        // of their own.
        Intent about = tap(view.findViewById(R.id.fuc_about_us));
        assertEquals(CommonWebViewActivity.class.getName(), screen(about));
        assertEquals("http://www.app-portal.example/aboutus.html", about.getStringExtra("url"));
        assertEquals("http://www.app-portal.example/privacy.html", tap(view.findViewById(R.id.fuc_privacy_policy)).getStringExtra("url"));
        assertEquals(Intent.ACTION_CHOOSER, tap(view.findViewById(R.id.fuc_share)).getAction());
        // the served version is this build's: the row says so
        tap(view.findViewById(R.id.fuc_check_version));
        // The version check needs a server reply, so the toast is waited for, not read at once.
        waitFor(() -> main.getString(R.string.is_latest_version).equals(AccountTestSupport.lastToast()));
    }
}
