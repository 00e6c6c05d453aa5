/*
 * Holds app-wide flags and lists as one shared instance backed by SharePreferencesUtils.
 * setInstance replaces the in-memory copy and saves it at once, while getInstance reads the saved
 * copy only when no instance is held yet. The stored value and the live one therefore stay in step
 * only as long as changes go through setInstance.
 */
package com.lanrafen.config;

import com.lanrafen.bean.Banner;
import com.lanrafen.bean.Course;
import com.lanrafen.utils.SharePreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {
    private static AppConfig instance;
    /**
     * The only boolean that starts as true; the others start false until set from outside.
     */
    private boolean audit = true;
    private boolean textbookFree;
    private boolean weixinPay;
    private boolean vest;
    private boolean ipLimit;
    private boolean huaweiPay;
    private String keyword;
    private boolean singleTextbookSell;
    private int rewardTimes;


    /**
     * Both lists start empty rather than null, so callers can iterate them on an instance built
     * with new.
     */
    private List<Banner> homePageBannerList = new ArrayList<>();
    private List<Course> courseList = new ArrayList<>();

    public static void setInstance(AppConfig instance) {
        AppConfig.instance = instance;
        SharePreferencesUtils.saveAppConfig(instance);
    }

    /**
     * Lazily restores the persisted config on first access; before anything was saved
     * SharePreferencesUtils gives the class defaults.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            instance = SharePreferencesUtils.getAppConfig();
        }
        return instance;
    }

    public boolean isTextbookFree() {
        return textbookFree;
    }

    public boolean isWeixinPay() {
        return weixinPay;
    }

    public List<Course> getCourseList() {
        return courseList;
    }

    public boolean isAudit() {
        return audit;
    }

    public boolean isVest() {
        return vest;
    }

    public List<Banner> getHomePageBannerList() {
        return homePageBannerList;
    }

    /**
     * Changes only the in-memory object; storage sees the change only when this instance is passed
     * to setInstance again.
     */
    public void setAudit(boolean audit) {
        this.audit = audit;
    }

    public boolean isIpLimit() {
        return ipLimit;
    }

    public boolean isHuaweiPay() {
        return huaweiPay;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getRewardTimes() {
        return rewardTimes;
    }

    public boolean isSingleTextbookSell() {
        return singleTextbookSell;
    }
}
