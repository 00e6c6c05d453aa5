/*
 * An ImageView that can report its natural height and can be moved, either directly through
 * setFrame or by editing its FrameLayout margins.
 */
package com.lanrafen.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class CropFrameView2 extends ImageView {

    public CropFrameView2(Context context) {
        super(context);
    }

    public CropFrameView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMHeight() {
        // UNSPECIFIED specs let the view take whatever size its content asks for, so the result
        // does not depend on the parent's bounds.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        this.measure(width, height);
        return this.getMeasuredHeight();
    }

    /**
     * 设置frame的位置
     *
     * @param x
     * @param y
     */
    public void setLocation(int x, int y) {
        // Keeps the current width and height and only moves the view; the parent's next layout
        // pass can put it back.
        this.setFrame(x, y,
                x + this.getWidth(), y + this.getHeight());
    }

    public void moveLocation(float x, float y) {
        // The parent must be a FrameLayout, or this cast throws. The float coordinates are
        // truncated, so 12.7 becomes a 12 margin.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();
        layoutParams.leftMargin = (int) x;
        layoutParams.topMargin = (int) y;
        this.setLayoutParams(layoutParams);
    }
}
