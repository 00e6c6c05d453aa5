package com.lanrafen.cibn;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.braletor.paysdk.base.PaySdkBase;
import cn.braletor.paysdk.base.bean.PlaySave;
import cn.braletor.paysdk.base.jni.HttpRequest;
import cn.braletor.paysdk.base.jni.HttpResponseListener;
import cn.braletor.paysdk.base.util.UrlBuilder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanrafen.cibn.listener.TbCIBNVideoCallBack;
import com.lanrafen.cibn.utils.OrientationUtils2;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Plays a CIBN video: set up with the CIBN ids of the course and the video, it asks the CIBN play
 * server (through the pay SDK, with the user's token) for the video's play address and plays that
 * address. It reports its states to a TbCIBNVideoCallBack and goes fullscreen when the screen turns
 * to landscape.
 */
public class MyCIBNVideoPlayer extends StandardGSYVideoPlayer {
    private TbCIBNVideoCallBack videoCallBack;
    private String title;

    public MyCIBNVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                if (videoCallBack != null) videoCallBack.onStartPrepared(url, title);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                if (videoCallBack != null) videoCallBack.onVideoPrepared(url, title);
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                if (videoCallBack != null) videoCallBack.onEnterFullscreen(url, title);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                if (videoCallBack != null) videoCallBack.onQuitFullscreen(url, title);
            }
        });
    }

    public void setVideoAllCallBack(TbCIBNVideoCallBack videoCallBack) {
        this.videoCallBack = videoCallBack;
    }

    /**
     * Keeps the ids of the program to play (PlaySave) and shows its title.
     */
    public void setUp(String courseThirdPartyId, String videoThirdPartyId, String title) {
        this.title = title;
        PlaySave.getInstance().setContentId(courseThirdPartyId);
        PlaySave.getInstance().setChildId(videoThirdPartyId);
        super.setUp(null, false, null, title);
    }

    /**
     * Resolves the set-up video to its play address and plays it; a failed resolution is reported
     * as onPlayError.
     */
    public void startPlay() {
        PlaySave.getInstance().setStartTime();
        String data = UrlBuilder.buildReportJson(PlaySave.getInstance().getChildId(), 0);
        HttpRequest.getInstance().excute("getPlayUrl", PaySdkBase.epgApiUrl, data, new HttpResponseListener() {
            @Override
            public void onSuccess(String text) {
                JSONObject reply;
                JSONObject play;
                try {
                    reply = JSON.parseObject(text);
                    play = reply == null ? null : reply.getJSONObject("data");
                } catch (RuntimeException e) {
                    onError(text);
                    return;
                }
                String url = play == null ? null : play.getString("url");
                if (reply == null || reply.getIntValue("code") != 200 || TextUtils.isEmpty(url)) {
                    onError(text);
                    return;
                }
                MyCIBNVideoPlayer.super.setUp(url, false, null, title);
                startPlayLogic();
            }

            @Override
            public void onError(String error) {
                if (videoCallBack != null) videoCallBack.onPlayError(null, title, error);
            }
        });
    }

    public void pause() {
        onVideoPause();
    }

    public boolean isCurrentIsFullscreen() {
        return isIfCurrentIsFullscreen();
    }

    /**
     * Back to the portrait, non-fullscreen player.
     */
    public void exitFullScreen(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        onBackFullscreen();
    }

    /**
     * Landscape shows the player fullscreen, portrait leaves fullscreen.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils2 orientationUtils) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isIfCurrentIsFullscreen()) startWindowFullscreen(activity, true, true);
        } else if (isIfCurrentIsFullscreen()) {
            onBackFullscreen();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }
}
