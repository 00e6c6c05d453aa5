/*
 * Shows a tip built from the bitmap region under a frame. showTips maps the frame's on-screen left
 * and top into bitmap pixels, and startAnim sizes and clips the crop, puts the cropped bitmap into
 * the image view placed at the frame's screen position, and starts an animator loaded from
 * resources on it. The bitmap is taken as drawn scaled to the full screen width, so one ratio
 * converts both axes. The last animator is kept so cancelAnimator can stop it.
 */
package com.lanrafen.ui.widget.tips;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.blankj.utilcode.util.ScreenUtils;
import com.lanrafen.R;
import com.lanrafen.ui.widget.CropFrameView2;
import com.lanrafen.ui.widget.FrameView2;
import com.lanrafen.utils.ArithUtils;

/**
 * 放大提示
 */
public class AmplificationTips implements IClickReadTips {

    /**
     * Null until startAnim runs to its end, so calling cancelAnimator before a tip has been shown
     * does nothing.
     */
    private Animator animator;
    private final CropFrameView2 mImageView;
    private final Bitmap mBitmap;
    private FrameView2 frameView;
    private final Context frameViewContext;

    /**
     * The frame must be non-null here, because its context is read right away and is later used to
     * load the animator.
     */
    public AmplificationTips(final CropFrameView2 mImageView, final Bitmap mBitmap, FrameView2 frameView) {
        this.mImageView = mImageView;
        this.mBitmap = mBitmap;
        this.frameView = frameView;

        this.frameViewContext = frameView.getFrameViewContext();

    }

    @SuppressLint("LongLogTag")
    @Override
    public void showTips() {



        double screenWidth = ScreenUtils.getScreenWidth();
        int bitmapWidth = mBitmap.getWidth();
        // Screen pixels per bitmap pixel. For example, a 1080-wide screen over a 540-wide bitmap
        // gives 2.0, so a frame at left 200, top 400 maps to bitmap point (100, 200).
        double proportion = screenWidth / bitmapWidth;
        double top = frameView.getTop() / proportion;
        double left = frameView.getLeft() / proportion;

        Log.d("showTips screenWidth", screenWidth + "");
        Log.d("showTips bitmapWidth", bitmapWidth + "");
        Log.d("showTips proportion", proportion + "");
        Log.d("showTips frameView.getTop()", frameView.getTop() + "");
        Log.d("showTips frameView.getLeft()", frameView.getLeft() + "");
        Log.d("showTips top", top + "");
        Log.d("showTips left", left + "");

        try {
            // Bitmap.createBitmap throws IllegalArgumentException when the region leaves the
            // source bitmap; catching it here means the tip is just not shown.
            startAnim((int) left, (int) top, proportion);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * startX and startY are in bitmap pixels; width and height are converted from the frame's
     * screen pixels the same way.
     */
    private void startAnim(int startX, int startY, double proportion) {

        int width = (int) ((frameView.getRight() - frameView.getLeft()) / proportion);
        int height = (int) ((frameView.getBottom() - frameView.getTop()) / proportion);

        int bitmapWidth = mBitmap.getWidth();
        int bitmapHeight = mBitmap.getHeight();

        Bitmap bitmap;

        // When the frame runs past both the right and the bottom edge, no crop is made and no
        // animator is created.
        if ((startX + width) > bitmapWidth && (startY + height) > bitmapHeight) {
            // 左右都超了
            return;
        } else if ((startX + width) > bitmapWidth) {
            // x 轴超了，按固定比例缩小裁剪范围
            float proportionFinal = 0.76f;

            // With the 0.76 factor, a 200 by 100 region becomes 152 by 76, and the start point
            // stays the same.
            int newWidth = (int) ArithUtils.mul(width, proportionFinal);

            int newHeight = (int) ArithUtils.mul(height, proportionFinal);

            bitmap = Bitmap.createBitmap(mBitmap, startX, startY, newWidth, newHeight);

        } else if ((startY + height) > bitmapHeight) {
            // y 轴溢出
            bitmap = Bitmap.createBitmap(mBitmap, startX, startY, width, bitmapHeight - startY);
        } else {
            bitmap = Bitmap.createBitmap(mBitmap, startX, startY, width, height);
        }


        // The image view gets the crop but is positioned by the frame's unconverted screen left
        // and top, so it sits over the frame.
        mImageView.setImageBitmap(bitmap);
        // 设置动画起始坐标
        mImageView.moveLocation(frameView.getLeft(), frameView.getTop());

        animator = AnimatorInflater.loadAnimator(frameViewContext, R.animator.step_1);
        animator.setTarget(mImageView);
        animator.start();
    }


    public void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
