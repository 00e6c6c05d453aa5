/*
 * Keeps the program ID and child ID now playing in one shared, lazily created instance, and stamps
 * when playback started so callers can ask whether a full day has passed.
 */
package cn.braletor.paysdk.base.bean;

import cn.braletor.paysdk.base.util.LogUtil;

/**
 * 类描述：保存当前播放的节目id
 */
public class PlaySave {
    private String mContentId;
    private String mChildId;
    //播放时长一天的阈值
    private final static long OVER_TIME = 24 * 60 * 60 * 1000;
    private long mStartTime;
    private static PlaySave sPlaySave;
    private final static String TAG = "PlaySave";

    /**
     * The null check runs a second time inside the lock, so two threads that both see null create
     * only one instance.
     */
    public static PlaySave getInstance() {
        if (sPlaySave == null) {
            synchronized (PlaySave.class) {
                if (sPlaySave == null) {
                    sPlaySave = new PlaySave();
                }
            }
        }
        return sPlaySave;
    }

    public String getContentId() {
        return mContentId;
    }

    public void setContentId(String mPlayContentId) {
        this.mContentId = mPlayContentId;
    }

    public String getChildId() {
        return mChildId;
    }

    public void setChildId(String mChildId) {
        this.mChildId = mChildId;
    }

    /**
     * Call this when playback begins; isPlayOneDay measures from this stamp.
     */
    public void setStartTime() {
        mStartTime = System.currentTimeMillis();
        LogUtil.debug(TAG, "playStart:" + mStartTime);
    }

    /**
     * OVER_TIME is 24*60*60*1000 = 86,400,000 ms. If setStartTime was never called, mStartTime is
     * 0, so the difference is the full epoch time and this returns true.
     */
    public boolean isPlayOneDay() {
        return (System.currentTimeMillis() - mStartTime) >= OVER_TIME;
    }

}
