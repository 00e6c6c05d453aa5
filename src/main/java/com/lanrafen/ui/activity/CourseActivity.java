/*
 * Shows one course. It fetches the course detail by id, fills in the name, view count and favorite
 * star, saves the course as the last watched one, lists its videos and starts the first video in
 * the embedded player. Row taps go through playVideo, which either plays the video or, for a
 * locked one, opens a purchase dialog or a VIP dialog depending on the course type. A login-change
 * event runs the same fetch again, and presenter callbacks update the star after favoriting. The
 * fetch fills currentCourse, which the other handlers share.
 */
package com.lanrafen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.lanrafen.MyApplication;
import com.lanrafen.R;
import com.lanrafen.bean.Course;
import com.lanrafen.bean.Video;
import com.lanrafen.bean.type.CourseType;
import com.lanrafen.dao.CourseDaoHelper;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.data.UserData;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.CourseService;
import com.lanrafen.http.service.DeviceService;
import com.lanrafen.messageEvent.UserLoginMessageEvent;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.adapter.VideoListAdapter;
import com.lanrafen.ui.course.presenter.CoursePresenter;
import com.lanrafen.ui.widget.MyVideoPlayer;
import com.lanrafen.ui.widget.dialog.Go2ByCourseProductDialog;
import com.lanrafen.ui.widget.dialog.Go2ByVipDialog;
import com.lanrafen.ui.widget.dialog.RewardVideoHintDialog;
import com.lanrafen.utils.NumberUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseActivity extends BaseActivity implements VideoListAdapter.OnVideoClickListener, CoursePresenter.ICourseCallBack {

    @BindView(R.id.video_player)
    MyVideoPlayer videoPlayer;
    @BindView(R.id.rcv_video_list)
    RecyclerView rcv_video_list;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.tv_read_count)
    TextView tv_read_count;
    @BindView(R.id.iv_star)
    ImageView iv_star;
    @BindView(R.id.tv_go2_vip)
    TextView tv_go2_vip;
    @BindView(R.id.ll_free_unlock)
    LinearLayout ll_free_unlock;

    /**
     * Passes this activity as both the context and the listener that receives onVideoClick and
     * onVideoFreeUnlock from the rows.
     */
    VideoListAdapter videoListAdapter=new VideoListAdapter(this, this);
    OrientationUtils orientationUtils;
    private CourseService courseService;

    /**
     * Reports favorite and unfavorite results back through favoriteSuccess and unfavoriteSuccess
     * on this activity.
     */
    private CoursePresenter coursePresenter = new CoursePresenter(this);
    private DeviceService deviceService;
    private long courseId;
    /**
     * Null until the first detail response arrives, and replaced on every reload.
     */
    private Course currentCourse;

    /**
     * Builds the launch intent; its "courseId" key must match the key read in onCreate.
     */
    public static Intent getInitIntent(Context packageContext, long courseId) {
        Intent intent = new Intent(packageContext, CourseActivity.class);
        intent.putExtra("courseId", courseId);
        return intent;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        ButterKnife.bind(this);
        // Turns off swipe-to-go-back for this screen, so leaving goes through onBackPressed or the
        // player's back button.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        // Registered so onUserLoginStatusChange receives login events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Falls back to course id 1 if the intent carries no "courseId" extra.
        courseId = getIntent().getLongExtra("courseId", 1);
        courseService = HttpServiceGenerator.createService(CourseService.class);
        deviceService = HttpServiceGenerator.createService(DeviceService.class);
        // initView must run before loadData, because the response handler writes into the bound
        // views and into the adapter attached there.
        initView();
        loadData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void initView() {
        // The VIP link is hidden for VIP users. The free-unlock entry is hidden for VIP users and
        // also when ads are not supported. Both are decided from the state at creation.
        tv_go2_vip.setVisibility(UserData.isVip() ? View.GONE : View.VISIBLE);
        ll_free_unlock.setVisibility(UserData.isVip() || !MyApplication.supportAd ? View.GONE : View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcv_video_list.setLayoutManager(layoutManager);
        rcv_video_list.setAdapter(videoListAdapter);

        // Ties the player to screen rotation; both button handlers below use this helper to switch
        // orientation.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.getBackButton().setOnClickListener(v -> {
            // When getScreenType() returns 1 the back button leaves the screen; otherwise it calls
            // resolveByClick to switch orientation and stays.
            if (orientationUtils.getScreenType() == 1) {
                onBackPressed();
                return;
            }
            orientationUtils.resolveByClick();
        });
        videoPlayer.setNeedLockFull(true);
        videoPlayer.setAutoFullWithSize(false);
        videoPlayer.setShowFullAnimation(true);
        videoPlayer.setNeedShowWifiTip(true);
        videoPlayer.getFullscreenButton().setOnClickListener(v -> {
            // If getScreenType() returns 1 the orientation is switched first; in either case the
            // player then opens its own fullscreen window.
            if (orientationUtils.getScreenType() == 1) {
                orientationUtils.resolveByClick();
            }
            //直接横屏
            videoPlayer.startWindowFullscreen(this, false, true);
        });
    }

    /**
     * Fetches the course detail on the io scheduler and handles it on the main thread; it runs at
     * creation and again after every login change.
     */
    private void loadData() {
        courseService
                .getCourseDetail(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver2() {
                    @Override
                    public void onNext(Object t) {
                        // The observer is untyped, so the emitted item is cast to the course
                        // result here.
                        ApiResult<Course> courseApiResult = (ApiResult<Course>) t;
                        currentCourse = courseApiResult.getData();
                        tv_course_name.setText(currentCourse.getName());
                        tv_read_count.setText(NumberUtil.abbreviation(currentCourse.getReadCount()));

                        // 保存最近播放课程
                        CourseDaoHelper.saveLastWatchCourse(currentCourse);

                        renderFavoriteView();

                        // Hands the course's video list to the adapter; rows report taps back
                        // through onVideoClick.
                        videoListAdapter.updateData(currentCourse.getVideoList());

                        // Every load sends the first video through playVideo, so a locked first
                        // video opens the purchase or VIP dialog at once; an empty list plays
                        // nothing.
                        if (currentCourse.getVideoList().size()>0) {
                            playVideo(currentCourse.getVideoList().get(0), 0);
                        }
                    }
                });
    }

    void renderFavoriteView() {
        if (currentCourse.isFavorite()) {
            iv_star.setImageResource(R.mipmap.favorite);
        } else {
            iv_star.setImageResource(R.mipmap.unfavorite);
        }
    }

    /**
     * A video plays when isCanPlay() or getIsTry() is true, for example after a reward-ad unlock;
     * otherwise the user is sent to a purchase dialog.
     */
    void playVideo(Video video, int buffPoint) {
        if (video.isCanPlay() || video.getIsTry()) {
            // Marks the row as playing before the player is pointed at the new URL.
            videoListAdapter.setVideoPlaying(video);
            // Sets up playback with caching into a "video" folder under the app's internal cache,
            // and uses the video name as the title.
            videoPlayer.setUp(video.getUrl(), true, new File(PathUtils.getInternalAppCachePath() + "/video"), video.getName());
            videoPlayer.startPlayLogic();

            // The list's position 0 is its header, so the video's row is one past its index.
            rcv_video_list.smoothScrollToPosition(currentCourse.getVideoList().indexOf(video) + 1);
        } else {
            // Courses whose type equals the tbook_product name open the course-product purchase
            // dialog; all other courses open the VIP dialog.
            if (currentCourse.getCourseType().equals(CourseType.tbook_product.name()))
                Go2ByCourseProductDialog.showDialog(this, currentCourse);
            else
                Go2ByVipDialog.showDialog(this);
        }
    }

    @Override
    public void onVideoClick(Video video) {
        playVideo(video, 0);
    }

    @Override
    public void onVideoFreeUnlock(Video video) {
        // Runs the reward-ad flow. The unlock is reported to the server only when the flow emits
        // true, and the video is marked as a trial only after that report succeeds.
        Navigator.go2rewardAd(this)
                .subscribe(new SimpleObserver2() {
                    @Override
                    public void onNext(Object t) {
                        boolean canFreeUnlock = (boolean) t;
                        if (canFreeUnlock) {
                            deviceService
                                    .sendRewardVideo(video.getVideoId())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SimpleObserver2() {
                                        @Override
                                        public void onNext(Object t) {
                                            // Setting isTry makes playVideo accept this video on
                                            // the next tap; the whole list is then redrawn so its
                                            // row changes.
                                            video.setIsTry(true);
                                            videoListAdapter.notifyDataSetChanged();
                                        }
                                    });
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses and resumes the player in step with the activity's own lifecycle.
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all players, unregisters from EventBus to balance the registration in onCreate,
        // and detaches the orientation listener when one was created.
        GSYVideoManager.releaseAllVideos();

        EventBus.getDefault().unregister(this);

        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back only restores the orientation and leaves fullscreen, and the screen
        // stays open.
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            orientationUtils.resolveByClick();
            videoPlayer.onBackFullscreen();
            return;
        }
        // Clears the player's callbacks and releases all videos before the activity finishes.
        videoPlayer.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginStatusChange(UserLoginMessageEvent event) {
        // Fetches the course again, which replaces currentCourse, saves it again as last watched
        // and restarts the first video.
        loadData();
    }

    @Override
    public void favoriteSuccess() {
        // Both callbacks rely on currentCourse being loaded, which onFavoriteClick ensures by
        // returning early while it is null.
        currentCourse.setFavorite(true);
        renderFavoriteView();
    }

    @Override
    public void unfavoriteSuccess() {
        currentCourse.setFavorite(false);
        renderFavoriteView();
    }

    @OnClick(R.id.iv_star)
    void onFavoriteClick() {
        // Favoriting needs login; it does nothing until currentCourse has loaded.
        if (UserData.isLogin()) {
            if (currentCourse == null) {
                return;
            }
            // Toggles the state: a favorited course is unfavorited and an unfavorited one is
            // favorited. The star changes only when the presenter reports success.
            if (currentCourse.isFavorite()) {
                coursePresenter.unfavorite(currentCourse.getCourseId());
            } else {
                coursePresenter.favorite(currentCourse.getCourseId());
            }
        } else {
            ToastUtils.showShort("请先登录!");
        }
    }

    @OnClick(R.id.tv_go2_vip)
    void go2Vip() {
        Navigator.go2VipInfoActivity(this);
    }

    @OnClick(R.id.ll_free_unlock)
    void showRewardHintDialog() {
        new RewardVideoHintDialog(this).show();
    }
}
