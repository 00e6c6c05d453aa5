/*
 * Tests TbCibnPlayActivity against StubServer. Each test opens a course by id through open, which
 * waits until the video list has loaded. It then waits through playing until the player is in the
 * playing state with a given lecture title. The pupil record is changed to set CIBN ids or a VIP
 * date, and tearDown undoes those changes and clears its favorites. setUp logs out any user an
 * earlier test left logged in.
 */
package com.lanrafen.cibn;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.braletor.paysdk.base.PaySdkBase;
import cn.braletor.paysdk.base.bean.PlaySave;
import cn.braletor.paysdk.base.config.SdkConfig;

import com.google.gson.JsonObject;
import com.lanrafen.R;
import com.lanrafen.dao.CourseDaoHelper;
import com.lanrafen.data.UserData;
import com.lanrafen.stubserver.AccountRoutes;
import com.lanrafen.stubserver.CourseRoutes;
import com.lanrafen.stubserver.StubServer;
import com.lanrafen.ui.course.activity.TbCibnPlayActivity;
import com.lanrafen.ui.widget.dialog.Go2ByVipDialog;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.util.function.BooleanSupplier;

import static com.lanrafen.ui.login.AccountTestSupport.click;
import static com.lanrafen.ui.login.AccountTestSupport.loginAs;
import static com.lanrafen.ui.login.AccountTestSupport.text;
import static com.lanrafen.ui.login.AccountTestSupport.waitFor;
import static com.lanrafen.ui.login.AccountTestSupport.withRequestsHeld;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Playing a CIBN course: the user's CIBN credentials to the SDK, the canPlay/isTry gate and its VIP dialog, rotation. */
@RunWith(RobolectricTestRunner.class)
public class CibnPlayTest {
    /**
     * The test account's server record; tests set its CIBN ids and VIP date, and tearDown resets
     * them to no VIP date, cibnUid 0 and an empty token.
     */
    private final JsonObject pupil = AccountRoutes.findUser("13800000001");

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.shared(); // before the app starts, so its requests go to the stub server
    }

    @Before
    public void setUp() {
        // Each test starts logged out, so the lock test meets a non-VIP user unless it logs in
        // itself.
        if (UserData.isLogin()) UserData.loginOut();
    }

    @After
    public void tearDown() {
        pupil.add("vipDate", null);
        pupil.addProperty("cibnUid", 0);
        pupil.addProperty("cibnAccessToken", "");
        CourseRoutes.favorites(pupil).clear();
    }

    private static ActivityController<TbCibnPlayActivity> open(long courseId) throws Exception {
        ActivityController<TbCibnPlayActivity> controller = Robolectric.buildActivity(TbCibnPlayActivity.class,
                TbCibnPlayActivity.getInitIntent(RuntimeEnvironment.getApplication(), courseId)).setup();
        RecyclerView videos = controller.get().findViewById(R.id.rcv_video_list);
        // Waits until the list holds at least two items, which shows the course's videos have
        // arrived.
        waitFor(() -> videos.getAdapter().getItemCount() > 1);
        return controller;
    }

    private static BooleanSupplier playing(TbCibnPlayActivity activity, String title) {
        MyCIBNVideoPlayer player = activity.findViewById(R.id.cibn_player);
        // Both the state and the title must match, so a player still on the first lecture does not
        // satisfy a wait for the second.
        return () -> player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING
                && title.equals(player.getTitleTextView().getText().toString());
    }

    private static void clickVideo(TbCibnPlayActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rcv_video_list);
        // The list is measured and laid out at 1080 by 100000 px so rows exist for the clicked
        // position; an unlaid-out list has no view holders to find.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100_000);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void loggedInUserHandsItsCibnTokenToTheSdkAndTheTryVideoPlaysByItsCibnIds() throws Exception {
        // The CIBN uid and token are set on the server record before login, so the login reply
        // carries them to the app.
        pupil.addProperty("cibnUid", 2001);
        pupil.addProperty("cibnAccessToken", "cibn-token-1001");
        loginAs("13800000001");
        withRequestsHeld(() -> click(Robolectric.buildActivity(TbCibnPlayActivity.class, // a star tapped before its course has loaded
                TbCibnPlayActivity.getInitIntent(RuntimeEnvironment.getApplication(), 15)).setup().get().findViewById(R.id.iv_star)));
        // A second activity for the same course is opened after the early tap and must still play
        // the first lecture.
        TbCibnPlayActivity activity = open(15).get();
        waitFor(playing(activity, "第1讲"));
        // The token lands in SdkConfig.USER_ID and the uid, as text, in the SDK's prefs; the
        // content and child ids must be the CIBN ids the server returns for this course.
        assertEquals("cibn-token-1001", SdkConfig.USER_ID);
        assertEquals("2001", PaySdkBase.prefStore.getString("uid"));
        assertEquals("cibn-media-2001", PlaySave.getInstance().getContentId());
        assertEquals("cibn-ep-2001-1", PlaySave.getInstance().getChildId());
        assertEquals("动物世界", text(activity.findViewById(R.id.tv_course_name)));
        // Opening the course records it as the most recently watched one.
        assertEquals(15L, CourseDaoHelper.getLastWatchCourseList(1).get(0).getCourseId());

        ImageView star = activity.findViewById(R.id.iv_star);
        click(star);
        // Waits until the star shows the favorite drawable; the server must then list course 15
        // among the pupil's favorites.
        waitFor(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.favorite);
        assertTrue(CourseRoutes.favorites(pupil).contains(15L));
    }

    @Test
    public void lockedVideoOpensTheVipDialogAndPlaysOnceTheUserIsVip() throws Exception {
        TbCibnPlayActivity activity = open(16).get();
        waitFor(playing(activity, "第1讲"));
        // Position 2 is locked for a non-VIP user, so the click opens Go2ByVipDialog and the first
        // lecture keeps playing.
        clickVideo(activity, 2);
        assertTrue(ShadowDialog.getLatestDialog() instanceof Go2ByVipDialog);
        waitFor(playing(activity, "第1讲"));

        // A far-future vipDate makes the account VIP, and logging in again lets the app read the
        // new date.
        pupil.addProperty("vipDate", "2099-01-01 00:00:00");
        loginAs("13800000001");
        TbCibnPlayActivity vip = open(16).get();
        Dialog before = ShadowDialog.getLatestDialog();
        clickVideo(vip, 2);
        waitFor(playing(vip, "第2讲"));
        // The latest dialog is still the one from before the click, so a VIP user gets no new
        // dialog.
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void screenTurnsWithTheDeviceOncePlayingAndNoLongerAfterPause() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is added to the shadow sensor manager so the events sent below reach
        // the player's listeners.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        ActivityController<TbCibnPlayActivity> controller = open(15);
        TbCibnPlayActivity activity = controller.get();
        waitFor(playing(activity, "第1讲"));
        // Gravity along x (9.8, 0, 0) means the device is held sideways, which must turn a playing
        // screen to landscape.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{9.8f, 0, 0}).build());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // After pause the player must be paused, and a portrait reading with gravity along y must
        // leave the orientation at landscape.
        controller.pause();
        MyCIBNVideoPlayer player = activity.findViewById(R.id.cibn_player);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 9.8f, 0}).build());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }
}
