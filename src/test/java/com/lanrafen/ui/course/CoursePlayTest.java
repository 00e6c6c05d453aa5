/*
 * Robolectric tests open course screens against the shared stub server. They check which video
 * plays, where locks and dialogs appear, and what is saved as last watched. They also check how a
 * login, a server-side reward unlock, favourites and a purchase change the screen. open builds a
 * CourseActivity for a course id and waits until its video list has more than its first row;
 * playing gives waitFor a condition that holds only while the player plays a video with the given
 * title. The pupil field is the server's live record for one account, so tests edit it in place,
 * and tearDown puts back vipDate and courseIdList.
 */
package com.lanrafen.ui.course;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanrafen.MyApplication;
import com.lanrafen.R;
import com.lanrafen.bean.Course;
import com.lanrafen.bean.User;
import com.lanrafen.dao.CourseDaoHelper;
import com.lanrafen.data.UserData;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.DeviceService;
import com.lanrafen.messageEvent.UserLoginMessageEvent;
import com.lanrafen.stubserver.AccountRoutes;
import com.lanrafen.stubserver.CourseRoutes;
import com.lanrafen.stubserver.StubServer;
import com.lanrafen.ui.activity.CourseActivity;
import com.lanrafen.ui.course.activity.CourseProductDetailActivity;
import com.lanrafen.ui.widget.MyVideoPlayer;
import com.lanrafen.ui.widget.dialog.Go2ByCourseProductDialog;
import com.lanrafen.ui.widget.dialog.Go2ByVipDialog;
import com.lanrafen.ui.widget.dialog.RewardVideoHintDialog;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import static com.lanrafen.ui.course.CourseTestSupport.count;
import static com.lanrafen.ui.course.CourseTestSupport.row;
import static com.lanrafen.ui.course.CourseTestSupport.started;
import static com.lanrafen.ui.login.AccountTestSupport.click;
import static com.lanrafen.ui.login.AccountTestSupport.lastToast;
import static com.lanrafen.ui.login.AccountTestSupport.loginAs;
import static com.lanrafen.ui.login.AccountTestSupport.text;
import static com.lanrafen.ui.login.AccountTestSupport.awaitStartConfig;
import static com.lanrafen.ui.login.AccountTestSupport.waitFor;
import static com.lanrafen.ui.login.AccountTestSupport.withRequestsHeld;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Playing a course (the gate and its two dialogs, last watched, login reload), the reward unlock, favourites, the product page. */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayTest {
    /**
     * A live reference into the stub server's user store: a change made here changes what the
     * server answers for this phone number.
     */
    private final JsonObject pupil = AccountRoutes.findUser("13800000001");

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.shared(); // before the app starts, so that it talks to this server
    }

    @Before
    public void setUp() throws Exception {
        awaitStartConfig();
        CourseTestSupport.rearmClicks();
        // Login state outlives a test, so a user left from an earlier test is logged out first.
        if (UserData.isLogin()) UserData.loginOut();
    }

    @After
    public void tearDown() {
        MyApplication.supportAd = false;
        // Adding null stores a JSON null, so the account is no longer VIP; removing courseIdList
        // drops the purchase made by the product page test.
        pupil.add("vipDate", null);
        pupil.remove("courseIdList");
    }

    private static CourseActivity open(long courseId) throws Exception {
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class,
                CourseActivity.getInitIntent(RuntimeEnvironment.getApplication(), courseId)).setup().get();
        RecyclerView videos = activity.findViewById(R.id.rcv_video_list);
        // Row 0 is the summary row, so a count above 1 means at least one video row has loaded.
        waitFor(() -> count(videos) > 1);
        return activity;
    }

    private static BooleanSupplier playing(CourseActivity activity, String title) {
        MyVideoPlayer player = activity.findViewById(R.id.video_player);
        // A supplier rather than a boolean lets waitFor poll it; both the state and the title must
        // match, so a player still on an earlier video does not count.
        return () -> player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING
                && title.equals(player.getTitleTextView().getText().toString());
    }

    @Test
    public void freeCoursePlaysItsFirstVideoAndIsSavedAsLastWatched() throws Exception {
        CourseActivity activity = open(1);
        // Course 1 is free, so its first video starts without a click.
        waitFor(playing(activity, "第1讲"));
        assertEquals("拼音入门", text(activity.findViewById(R.id.tv_course_name)));
        RecyclerView videos = activity.findViewById(R.id.rcv_video_list);
        assertEquals("共3集", text(row(videos, 0)));
        assertEquals(View.GONE, row(videos, 2).findViewById(R.id.iv_free_unlock).getVisibility()); // playable: nothing to unlock
        // The first entry of the last-watched list read back from the local DAO is course 1, so
        // opening the course saved it.
        Course last = CourseDaoHelper.getLastWatchCourseList(1).get(0);
        assertEquals(1L, last.getCourseId());
    }

    @Test
    public void lockedVideoOpensTheVipDialogOrForAProductCourseTheProductDialog() throws Exception {
        CourseActivity activity = open(2);
        // Course 2 starts on its try video even though later videos are locked.
        waitFor(playing(activity, "第1讲")); // the try video
        RecyclerView videos = activity.findViewById(R.id.rcv_video_list);
        // Only locked videos carry the unlock icon: row 1, the try video, has none and row 2 has
        // one.
        assertEquals(View.GONE, row(videos, 1).findViewById(R.id.iv_free_unlock).getVisibility());
        assertEquals(View.VISIBLE, row(videos, 2).findViewById(R.id.iv_free_unlock).getVisibility());
        // Clicking the locked row shows the VIP dialog, and the try video keeps playing.
        click(row(videos, 2));
        assertTrue(ShadowDialog.getLatestDialog() instanceof Go2ByVipDialog);
        waitFor(playing(activity, "第1讲"));

        // Course 21 is a product course: a locked video opens the product dialog instead, and its
        // go button starts the product page with courseId 21.
        CourseActivity product = open(21);
        click(row(product.findViewById(R.id.rcv_video_list), 3));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof Go2ByCourseProductDialog);
        click(dialog.findViewById(R.id.tv_go));
        Intent page = started(product);
        assertEquals(CourseProductDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(21L, page.getLongExtra("courseId", 0));
    }

    @Test
    public void vipLoginReloadsTheCourseAndEveryVideoPlays() throws Exception {
        CourseActivity activity = open(3);
        // vipDate is set on the server record before login, so the user who logs in is VIP;
        // posting the login event is what makes the already open screen reload.
        pupil.addProperty("vipDate", "2099-01-01 00:00:00");
        User user = loginAs("13800000001");
        EventBus.getDefault().post(new UserLoginMessageEvent(user));
        RecyclerView videos = activity.findViewById(R.id.rcv_video_list);
        // Row 3 loses its unlock icon only once the reload has finished.
        waitFor(() -> row(videos, 3).findViewById(R.id.iv_free_unlock).getVisibility() == View.GONE);
        // The latest dialog is captured before the click, and being unchanged after it proves that
        // playing video 3 opened no dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        click(row(videos, 3));
        waitFor(playing(activity, "第3讲"));
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rewardUnlockHasNoAdHereAndAVideoTheServerUnlockedIsATry() throws Exception {
        MyApplication.supportAd = true;
        // ANDROID_ID gets a known value before course 4 opens.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "course-test-device");
        CourseActivity activity = open(4);
        // The screen's free-unlock button shows the hint dialog with the daily unlock text.
        click(activity.findViewById(R.id.ll_free_unlock));
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof RewardVideoHintDialog);
        assertTrue(text(hint.findViewById(R.id.tv_times)).startsWith("每天可免费解锁"));

        // With no reward finished, tapping row 2's unlock icon ends in the no-ad toast and the
        // icon stays visible.
        click(row(activity.findViewById(R.id.rcv_video_list), 2).findViewById(R.id.iv_free_unlock));
        waitFor(() -> "no ad (ad SDK stand-in)".equals(lastToast()));
        assertEquals(View.VISIBLE, row(activity.findViewById(R.id.rcv_video_list), 2).findViewById(R.id.iv_free_unlock).getVisibility());

        // what the app sends once a reward video has finished
        HttpServiceGenerator.createService(DeviceService.class).sendRewardVideo(1011).blockingFirst();
        // After the reward request above, a new screen for course 4 marks row 2 as a try video,
        // and clicking it plays video 2.
        CourseActivity again = open(4);
        RecyclerView videos = again.findViewById(R.id.rcv_video_list);
        assertEquals(View.VISIBLE, row(videos, 2).findViewById(R.id.tv_try).getVisibility());
        click(row(videos, 2));
        waitFor(playing(again, "第2讲"));
    }

    @Test
    public void favouriteNeedsLoginAndIsStoredForTheUser() throws Exception {
        CourseActivity activity = open(5);
        ImageView star = activity.findViewById(R.id.iv_star);
        // Without a login, the star only shows the login toast.
        click(star);
        assertEquals("请先登录!", lastToast());

        loginAs("13800000001");
        // withRequestsHeld keeps the second screen's course request pending, so its star is tapped
        // before the course loads and must add no favourite on the server.
        withRequestsHeld(() -> click(Robolectric.buildActivity(CourseActivity.class, // a star tapped before its course has loaded
                CourseActivity.getInitIntent(RuntimeEnvironment.getApplication(), 5)).setup().get().findViewById(R.id.iv_star)));
        assertFalse(CourseRoutes.favorites(pupil).contains(5L));
        // The first screen was opened while logged out, yet with a user now logged in its star
        // toggles on: the icon turns to favorite and the server list gains 5.
        click(star);
        waitFor(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.favorite);
        assertTrue(CourseRoutes.favorites(pupil).contains(5L));
        // A second tap toggles it off again on both the icon and the server.
        click(star);
        waitFor(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.unfavorite);
        assertFalse(CourseRoutes.favorites(pupil).contains(5L));
    }

    @Test
    public void productPageOffersPayUntilTheUserBoughtItThenPlay() throws Exception {
        // The controller is kept so the page can later be paused and resumed.
        ActivityController<CourseProductDetailActivity> controller = Robolectric.buildActivity(CourseProductDetailActivity.class,
                CourseProductDetailActivity.getCallingIntent(RuntimeEnvironment.getApplication(), 21)).setup();
        CourseProductDetailActivity page = controller.get();
        // Until bought, the page shows the price 29.9, the pay button and the validity, keeps play
        // hidden and lists 4 video rows.
        waitFor(() -> text(page.findViewById(R.id.tv_price)).equals("29.9"));
        assertEquals("¥29.9购买", text(page.findViewById(R.id.tv_pay)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_validity_days).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_play).getVisibility());
        assertEquals(4, count(page.findViewById(R.id.rcv_video_list)));
        // Pay starts the order confirmation screen, checked by class-name string.
        click(page.findViewById(R.id.tv_pay));
        assertEquals("com.lanrafen.ui.activity.ConfirmOrderActivity", started(page).getComponent().getClassName());

        // Course 21 is added to the record's bought list before logging in, so the page's next
        // query sees it as bought.
        JsonArray bought = new JsonArray();
        bought.add(21);
        pupil.add("courseIdList", bought);
        loginAs("13800000001");
        // Pausing and resuming makes the page reload, and play then becomes visible and starts
        // course 21.
        controller.pause().resume(); // back from the order screen
        waitFor(() -> page.findViewById(R.id.tv_play).getVisibility() == View.VISIBLE);
        click(page.findViewById(R.id.tv_play));
        assertEquals(21L, started(page).getLongExtra("courseId", 0));
    }
}
