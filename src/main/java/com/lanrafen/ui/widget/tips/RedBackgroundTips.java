/*
 * Tip that marks a frame by setting its background to the red color; when the frame is null,
 * showTips does nothing.
 */
package com.lanrafen.ui.widget.tips;

import com.lanrafen.ui.widget.FrameView2;

/**
 * 红色背景提示
 */
public class RedBackgroundTips implements IClickReadTips {

    private final FrameView2 frameView2;

    public RedBackgroundTips(FrameView2 frameView2) {
        this.frameView2 = frameView2;
    }

    /**
     * 设置背景色
     */
    @Override
    public void showTips() {
        if (frameView2 == null) {
            return;
        }
        frameView2.setBackgroundColor(FrameView2.BgColor.RED);
    }
}
