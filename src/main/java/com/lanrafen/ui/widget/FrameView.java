/*
 * A plain View that carries a Frame, forwards its own clicks to a listener and switches its
 * background between hint, stroke and transparent. setBackgroundHint records whether the hint is
 * shown, and setFrameViewStroke reads that flag to pick one of four backgrounds.
 */
package com.lanrafen.ui.widget;

import android.content.Context;
import android.view.View;

import com.lanrafen.R;
import com.lanrafen.bean.Frame;

public class FrameView extends View {
    private Frame frame;
    private OnFrameClickListener onFrameClickListener;
    private boolean isBgHintShow;
    public FrameView(Context context, Frame frame, OnFrameClickListener onFrameClickListener) {
        super(context);
        this.onFrameClickListener = onFrameClickListener;
        this.frame = frame;
        // The listener is called without a null check, so the constructor must be given a non-null
        // one.
        this.setOnClickListener(view -> this.onFrameClickListener.onFrameClick((FrameView) view));
    }

    public Frame getFrame() {
        return frame;
    }

    public interface OnFrameClickListener{
        //自己
        void onFrameClick(FrameView view);
    }

    public void setBackgroundHint(boolean b){
        isBgHintShow = b;
        if(b){
            setBackgroundResource(R.drawable.bg_frame_hint);
        }else{
            setBackgroundColor(0);
        }
    }

    /**
     * For example, stroke on with the hint shown gives bg_frame_hint_stroke, and stroke off
     * afterwards goes back to bg_frame_hint.
     */
    public void setFrameViewStroke(boolean b){
        if (b&&isBgHintShow){
            setBackgroundResource(R.drawable.bg_frame_hint_stroke);
        }else if (b){
            setBackgroundResource(R.drawable.bg_frame_no_hint_stroke);
        }else if (isBgHintShow){
            setBackgroundResource(R.drawable.bg_frame_hint);
        }else {
            setBackgroundColor(0);
        }
    }
}
