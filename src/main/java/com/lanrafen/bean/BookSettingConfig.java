package com.lanrafen.bean;

import com.lanrafen.utils.SharePreferencesUtils;

/**
 * Reading settings held in shared preferences; new instances start with both hints on and
 * clickMode 0.
 */
public class BookSettingConfig {
    private boolean showFrameHint = true;
    private boolean showTranslation = true;

    public int getClickMode() {
        return clickMode;
    }

    public void setClickMode(int clickMode) {
        this.clickMode = clickMode;
    }

    private int clickMode = 0;

    public boolean isShowFrameHint() {
        return showFrameHint;
    }

    public void setShowFrameHint(boolean showFrameHint) {
        this.showFrameHint = showFrameHint;
    }

    public boolean isShowTranslation() {
        return showTranslation;
    }

    public void setShowTranslation(boolean showTranslation) {
        this.showTranslation = showTranslation;
    }

    /**
     * Each call returns whatever SharePreferencesUtils loads (the defaults before anything was
     * saved); changes stay on that object until save2SP is called.
     */
    public static BookSettingConfig getInstance() {
        return SharePreferencesUtils.getBookSettingConfig();
    }

    /**
     * Stores the whole object, overwriting all three settings.
     */
    public void save2SP() {
        SharePreferencesUtils.saveBookSettingConfig(this);
    }
}
