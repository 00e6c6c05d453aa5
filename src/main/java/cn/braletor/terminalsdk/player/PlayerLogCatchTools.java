/*
 * Accumulates one play-log record from player events and persists it as JSON through SpHelper.
 * startCatch stamps the start time and runs NetSpeedTask every second on a Timer; stopCatch
 * cancels that timer and writes the record, so startCatch must come first for the timer and the
 * buffer timing to mean anything. Loading and watched-time figures are built from start/end pairs
 * that keep a start mark and add the elapsed span to logBean at the end. The main record goes
 * under "playerLog", and a separate start record built from dbLogBean goes under "playerStartLog".
 */
package cn.braletor.terminalsdk.player;

import android.content.Context;

import cn.braletor.paysdk.base.util.SpHelper;
import cn.braletor.paysdk.base.util.ThreadExecutor2;
import cn.braletor.terminalsdk.bean.PlayerLogBean;

import com.alibaba.fastjson.JSON;

import java.util.Timer;

/**
 * One play-log session: collects what PlayerClient reports (video, url, status, watched time,
 * buffering, network speed, errors) in logBean and writes the record to the SDK's preferences.
 */
class PlayerLogCatchTools {
    final Context context;
    final PlayerLogBean logBean = new PlayerLogBean();
    final PlayerLogBean dbLogBean = new PlayerLogBean();
    String url;
    /**
     * Incremented once for every setPlayerUrl call, so it counts the URLs set during this session.
     */
    int cdnNum;
    int speedCount;
    int speedSum;
    boolean isLogStart;
    private Timer speedTimer;
    private long watchFrom;
    private long loadingStartA;
    private long loadingStartB;
    private long bufferStart;

    PlayerLogCatchTools(Context context) {
        this.context = context;
    }

    void startCatch() {
        logBean.startTime = System.currentTimeMillis();
        // Buffering is measured from startCatch; e.g. a start at 5000 ms and setStartBufferTime at
        // 6200 ms give a firstBufferTime of 1200.
        bufferStart = logBean.startTime;
        speedTimer = new Timer();
        // First run one second after start, then every second until stopCatch cancels the timer.
        speedTimer.schedule(new NetSpeedTask(this), 1000, 1000);
    }

    void stopCatch() {
        if (speedTimer != null) speedTimer.cancel();
        writeLogToDb();
        isLogStart = false;
    }

    void setPlayerUrl(String url) {
        this.url = url;
        cdnNum++;
        ThreadExecutor2.getInstance().execute(new StartLogTask(this));
    }

    void finalUrl(String url) {
        logBean.finalUrl = url;
    }

    void setStartBufferTime() {
        logBean.firstBufferTime = System.currentTimeMillis() - bufferStart;
    }

    String getPlayStatus() {
        return logBean.playStatus;
    }

    void setPlayStatus(String status) {
        logBean.playStatus = status;
    }

    void playerLoadingNum_start_A() {
        loadingStartA = System.currentTimeMillis();
    }

    void playerLoadingNum_start_B() {
        // loadingNum counts every B start, even one that is never ended; an unmatched start adds
        // nothing to loadingTime.
        logBean.loadingNum++;
        loadingStartB = System.currentTimeMillis();
    }

    /** Buffering time since the last write (a write closes and reopens it, so each record counts its own share). */
    void playerLoadingTime_end_A() {
        // The > 0 guard ignores an end without a start, and the reset to 0 stops a repeated end
        // from adding the same span twice; e.g. a start at 1000 and an end at 1500 add 500.
        if (loadingStartA > 0) logBean.periodLoadingTime += System.currentTimeMillis() - loadingStartA;
        loadingStartA = 0;
    }

    void playerLoadingTime_end_B() {
        if (loadingStartB > 0) logBean.loadingTime += System.currentTimeMillis() - loadingStartB;
        loadingStartB = 0;
    }

    /** Adds the time watched from the last start position up to position. */
    void realBeforeSeekOrPreMinTime(long position) {
        // E.g. watchFrom 10000 and position 25000 add 15000 ms; a position behind the mark adds
        // nothing but still moves it.
        if (position > watchFrom) logBean.watchTime += position - watchFrom;
        watchFrom = position;
    }

    void realAfterSeek(long position) {
        // Moves the mark without adding to watchTime, so the span jumped over by a seek is not
        // counted as watched.
        watchFrom = position;
    }

    void setPlayerCurrentPosition(long position) { logBean.currentPosition = position; }
    void setPlayerDuration(long duration) { logBean.duration = duration; }
    void setPlayerError(String code, String desc) { logBean.errorCode = code; logBean.errorDesc = desc; }
    void setPlayerIspeed(int speed) { logBean.ispeed = speed; }
    void setPlayerAvgspeed(int speed) { logBean.avgspeed = speed; }
    void setPlayerVid(String vid) { logBean.vid = vid; }
    void setPlayerSid(String sid) { logBean.sid = sid; }
    void setPlayerVideoName(String name) { logBean.videoName = name; }
    void setVideoKind(int videoKind) { logBean.videoKind = videoKind; }
    void setCategory(int category) { logBean.category = category; }
    void setVideoType(String videoType) { logBean.videoType = videoType; }
    void setPlayType(int playType) { logBean.playType = playType; }
    void setFid(String fid) { logBean.fid = fid; }
    void setChId(String chId) { logBean.chId = chId; }
    void setYoukuVideoCode(String code) { logBean.youkuVideoCode = code; }

    void writeStartLogToDb() {
        SpHelper.putString2("playerStartLog", JSON.toJSONString(dbLogBean));
        isLogStart = true;
    }

    void writeLogToDb() {
        SpHelper.putString2("playerLog", JSON.toJSONString(logBean));
        // Only periodLoadingTime is zeroed; loadingTime, loadingNum and watchTime keep running
        // across writes.
        logBean.periodLoadingTime = 0;
    }
}
