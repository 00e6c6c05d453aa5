// Stand-in of GSYVideoPlayer's player view (not the real library): it decodes nothing. It keeps the URL and
// title it is set up with, goes through the states preparing -> playing -> paused / normal as the app drives
// it, shows the title and the state word, and reports the states to its VideoAllCallBack.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;

/**
 * startPlayLogic registers this player with GSYVideoManager and turns to playing on the next
 * main-thread turn, unless the state or URL changed in between; pause, resume and release only
 * change the state word shown.
 */
public class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    private final TextView titleView;
    private final TextView stateView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private VideoAllCallBack videoAllCallBack;
    private String url;
    private String title;
    private int currentState = CURRENT_STATE_NORMAL;
    private boolean fullscreen;

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(120, 30, 30, 0);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        stateView = new TextView(context);
        stateView.setTextColor(Color.WHITE);
        addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(100, 100, Gravity.TOP | Gravity.START));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullscreenButton, new LayoutParams(100, 100, Gravity.BOTTOM | Gravity.END));
        setState(CURRENT_STATE_NORMAL);
    }

    /**
     * cacheWithPlay and cachePath are ignored, and true is always returned, whereas the library
     * uses them to cache while playing.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        this.url = url;
        this.title = title;
        titleView.setText(title);
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Prepares the set-up URL and, as there is nothing to decode, is playing once the main thread runs on. */
    public void startPlayLogic() {
        GSYVideoManager.setCurrent(this);
        if (TextUtils.isEmpty(url)) {
            setState(CURRENT_STATE_ERROR);
            return;
        }
        setState(CURRENT_STATE_PREPAREING);
        if (videoAllCallBack != null) videoAllCallBack.onStartPrepared(url, title);
        final String preparing = url;
        post(() -> {
            if (currentState != CURRENT_STATE_PREPAREING || !preparing.equals(url)) return;
            setState(CURRENT_STATE_PLAYING);
            if (videoAllCallBack != null) videoAllCallBack.onPrepared(url, title);
        });
    }

    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) setState(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        if (currentState == CURRENT_STATE_PAUSE) setState(CURRENT_STATE_PLAYING);
    }

    /** Called by GSYVideoManager.releaseAllVideos. */
    public void release() {
        setState(CURRENT_STATE_NORMAL);
    }

    /**
     * Only sets a flag and returns this same view, whereas the library opens a separate fullscreen
     * player and returns that.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        fullscreen = true;
        if (videoAllCallBack != null) videoAllCallBack.onEnterFullscreen(url, title);
        return this;
    }

    public void onBackFullscreen() {
        fullscreen = false;
        if (videoAllCallBack != null) videoAllCallBack.onQuitFullscreen(url, title);
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreen;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    public int getCurrentState() {
        return currentState;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /**
     * This and the four setters below do nothing in this stub.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setNeedLockFull(boolean needLockFull) {
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
    }

    private void setState(int state) {
        currentState = state;
        String[] words = {"", "加载中", "播放中", "", "", "已暂停", "", "播放出错"};
        stateView.setText(words[state]);
    }
}
