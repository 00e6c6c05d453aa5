/*
 * Plays a course's videos in the CIBN player and lets the user favorite the course or go to the
 * VIP page. onCreate reads the course id from the intent and passes a logged-in user's CIBN uid
 * and token to the pay SDK. It then wires the list and player, and only after that starts
 * CibnPlayPresenter. renderCourseDetail stores currentCourse, and the playback, favorite-star and
 * favorite-callback methods all read it, so they need it to have run first. Player callbacks only
 * turn the orientation helper on; onPause turns it off again and pauses playback.
 */
package com.lanrafen.ui.course.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braletor.paysdk.CibnPaySdk;

import com.blankj.utilcode.util.ToastUtils;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.lanrafen.R;
import com.lanrafen.bean.Course;
import com.lanrafen.bean.User;
import com.lanrafen.bean.Video;
import com.lanrafen.cibn.MyCIBNVideoPlayer;
import com.lanrafen.cibn.listener.TbCIBNHttpListener;
import com.lanrafen.cibn.listener.TbCIBNVideoCallBack;
import com.lanrafen.cibn.utils.OrientationUtils2;
import com.lanrafen.dao.CourseDaoHelper;
import com.lanrafen.data.UserData;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.activity.BaseActivity;
import com.lanrafen.ui.adapter.VideoListAdapter;
import com.lanrafen.ui.course.presenter.CibnPlayPresenter;
import com.lanrafen.ui.course.presenter.CoursePresenter;
import com.lanrafen.ui.widget.dialog.Go2ByVipDialog;
import com.lanrafen.utils.NumberUtil;

/**
 * CIBN视频播放
 */
public class TbCibnPlayActivity extends BaseActivity implements VideoListAdapter.OnVideoClickListener, TbCIBNVideoCallBack, CoursePresenter.ICourseCallBack {
    @BindView(R.id.rcv_video_list)
    RecyclerView rcv_video_list;
    @BindView(R.id.cibn_player)
    MyCIBNVideoPlayer cibnVideoPlayer;
    @BindView(R.id.iv_star)
    ImageView iv_star;
    @BindView(R.id.tv_read_count)
    TextView tv_read_count;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.tv_go2_vip)
    TextView tv_go2_vip;


    VideoListAdapter videoListAdapter = new VideoListAdapter(this,  this);//点播列表适配器
    CibnPlayPresenter cibnPlayPresenter = new CibnPlayPresenter(this);

    private OrientationUtils2 orientationUtils;
    private long lastPlayVideoAdTime = 0;//上一次播放视频广告的时间
    /**
     * Null until renderCourseDetail runs; every method that reads it needs that call first.
     */
    private Course currentCourse;

    private CoursePresenter coursePresenter = new CoursePresenter(this);

    /**
     * Builds the launch intent. The "courseId" key must match the one onCreate reads back.
     */
    public static Intent getInitIntent(Context context, long courseId) {
        Intent intent = new Intent(context, TbCibnPlayActivity.class);
        intent.putExtra("courseId", courseId);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cibn_play);
        ButterKnife.bind(this);
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        // With no extra the id falls back to 1, so a bare intent still opens a course.
        courseId = getIntent().getLongExtra("courseId", 1L);
        // Only logged-in users get SDK credentials; the uid is narrowed to int with intValue
        // before it is handed over.
        if (UserData.isLogin()) {
            User user = UserData.getCurrentUser();
            CibnPaySdk.getInstance().setUidAndToken(user.getCibnUid().intValue(), user.getCibnAccessToken(), new TbCIBNHttpListener());
        }
        // initView runs before the presenter starts, so the adapter and player callbacks are in
        // place before any course data arrives.
        initView();
        cibnPlayPresenter.init();
    }

    private long courseId;

    public long getCourseId() {
        return courseId;
    }

    /**
     * Shows the course name and an abbreviated read count, sets the star, saves the course as last
     * watched, fills the video list and autoplays the first video.
     */
    public void renderCourseDetail(Course course) {
        currentCourse = course;
        tv_course_name.setText(currentCourse.getName());
        tv_read_count.setText(NumberUtil.abbreviation(currentCourse.getReadCount()));
        renderFavoriteView();
        CourseDaoHelper.saveLastWatchCourse(currentCourse);
        videoListAdapter.updateData(course.getVideoList());
        // With an empty video list nothing plays and the list stays blank; with three videos,
        // index 0 goes through playVideo and its access check.
        if (currentCourse.getVideoList().size()>0){
            playVideo(currentCourse.getVideoList().get(0));
        }
    }

    /**
     * The icon follows only currentCourse's flag, so the favorite callbacks must update that flag
     * before calling this.
     */
    void renderFavoriteView() {
        if (currentCourse.isFavorite()) {
            iv_star.setImageResource(R.mipmap.favorite);
        } else {
            iv_star.setImageResource(R.mipmap.unfavorite);
        }
    }

    private void initView() {
        // VIP status is read once here, so a status change while the screen is open does not hide
        // the link.
        tv_go2_vip.setVisibility(UserData.isVip() ? View.GONE : View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcv_video_list.setLayoutManager(linearLayoutManager);
        rcv_video_list.setAdapter(videoListAdapter);

        cibnVideoPlayer.setVideoAllCallBack(this);
        cibnVideoPlayer.setNeedLockFull(true);
        // Rotation handling starts disabled; onVideoPrepared turns it on once a video is ready,
        // and onPause turns it off again.
        orientationUtils = new OrientationUtils2(this, cibnVideoPlayer);
        orientationUtils.setEnable(false);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The player gets the orientation helper so it can adjust its fullscreen layout to the new
        // configuration.
        cibnVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }

    }

    /**
     * The first back press in fullscreen only leaves fullscreen; a later press sets RESULT_OK and
     * closes the screen.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (cibnVideoPlayer != null && cibnVideoPlayer.isCurrentIsFullscreen()) {
            cibnVideoPlayer.exitFullScreen(this);
            return;
        }
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }

    @Override
    public void onVideoFreeUnlock(Video video) {

    }

    @Override
    public void onVideoClick(Video video) {
        playVideo(video);
    }

    /**
     * A video plays if it is purchased or marked as a trial; otherwise the VIP purchase dialog
     * opens instead.
     */
    private void playVideo(Video video) {
        if (video.isCanPlay() || video.getIsTry()) {
            // Returns without playing once the player field has been cleared by unbinding.
            if (cibnVideoPlayer == null) return;
            videoListAdapter.setVideoPlaying(video);
            // The player is set up with the course's and the video's third-party ids plus the
            // video name as title.
            cibnVideoPlayer.setUp(currentCourse.getThirdPartyId(), video.getThirdPartyId(), video.getName());
            cibnVideoPlayer.startPlay();
            // Scrolls the list to the video's row, so the highlighted row stays visible; the list's
            // position 0 is its header, so the row is one past the video's index.
            rcv_video_list.smoothScrollToPosition(currentCourse.getVideoList().indexOf(video) + 1);
        } else {
            Go2ByVipDialog.showDialog(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
        }
        // Pauses playback whenever the screen leaves the foreground.
        cibnVideoPlayer.pause();
    }

    @Override
    public void onStartPrepared(String url, String title, Object... objects) {

    }

    @Override
    public void onVideoPrepared(String url, String title, Object... objects) {
        // Rotation is enabled only after a video is ready, so turning the device before then
        // changes nothing.
        orientationUtils.setEnable(true);
    }

    @Override
    public void onClickStartIcon(String url, String title, Object... objects) {

    }

    @Override
    public void onClickStartError(String url, String title, Object... objects) {

    }

    @Override
    public void onClickStop(String url, String title, Object... objects) {

    }

    @Override
    public void onClickStopFullscreen(String url, String title, Object... objects) {

    }

    @Override
    public void onClickResume(String url, String title, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String url, String title, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, String title, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, String title, Object... objects) {

    }

    @Override
    public void onAutoComplete(String url, String title, Object... objects) {
    }

    @Override
    public void onClickStartThumb(String url, String title, Object... objects) {

    }

    @Override
    public void onClickBlank(String url, String title, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, String title, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, String title, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, String title, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, String title, Object... objects) {

    }

    @Override
    public void onPlayError(String url, String title, Object... objects) {

    }

    @Override
    public void onEnterFullscreen(String url, String title, Object... objects) {

    }

    @Override
    public void onQuitFullscreen(String url, String title, Object... objects) {

    }

    /**
     * Called after the presenter's favorite request succeeds; only then do the flag and icon
     * change.
     */
    @Override
    public void favoriteSuccess() {
        currentCourse.setFavorite(true);
        renderFavoriteView();
    }

    @Override
    public void unfavoriteSuccess() {
        currentCourse.setFavorite(false);
        renderFavoriteView();
    }

    /**
     * Requires login and shows a toast otherwise; once the course has loaded, it sends unfavorite
     * or favorite based on the current flag and leaves the icon to the success callbacks.
     */
    @OnClick(R.id.iv_star)
    void onFavoriteClick() {
        if (!UserData.isLogin()) {
            ToastUtils.showShort("请先登录!");
            return;
        }

        if (currentCourse == null) {
            return;
        }

        if (currentCourse.isFavorite()) {
            coursePresenter.unfavorite(currentCourse.getCourseId());
        } else {
            coursePresenter.favorite(currentCourse.getCourseId());
        }
    }


    @OnClick(R.id.tv_go2_vip)
    void go2Vip() {
        Navigator.go2VipInfoActivity(this);
    }
}
