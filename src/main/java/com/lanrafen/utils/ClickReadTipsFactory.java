/*
 * Maps the stored show type to a click-read tip through one shared factory instance. The
 * red-border type needs only the frame view. The amplification type also takes the crop view and
 * the page bitmap. Any other value yields a NullTips.
 */
package com.lanrafen.utils;

import android.graphics.Bitmap;

import com.lanrafen.ui.widget.CropFrameView2;
import com.lanrafen.ui.widget.FrameView2;
import com.lanrafen.ui.widget.tips.AmplificationTips;
import com.lanrafen.ui.widget.tips.IClickReadTips;
import com.lanrafen.ui.widget.tips.NullTips;
import com.lanrafen.ui.widget.tips.RedBackgroundTips;
import com.lanrafen.ui.widget.popup.ClickReadSettingPopupWindow;

/**
 * Builds the tip of the new reader's click-read effect (SomeReadSetting.readShowType): red box,
 * zoomed crop, or none.
 */
public class ClickReadTipsFactory {
    private static final ClickReadTipsFactory INSTANCE = new ClickReadTipsFactory();

    public static ClickReadTipsFactory getInstance() {
        return INSTANCE;
    }

    public IClickReadTips createClickReadTips(CropFrameView2 cropView, Bitmap bitmap, FrameView2 frameView, int showType) {
        switch (showType) {
            case ClickReadSettingPopupWindow.TYPE_RED_BORDER:
                return new RedBackgroundTips(frameView);
            case ClickReadSettingPopupWindow.TYPE_AMPLIFICATION:
                return new AmplificationTips(cropView, bitmap, frameView);
            // Unknown or unset show types fall back to NullTips instead of failing.
            default:
                return new NullTips();
        }
    }
}
