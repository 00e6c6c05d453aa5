/*
 * A View that forwards its click and long click to an optional listener and takes its background
 * from a three-value enum. The view remembers that value so getCurColor can return it. Both
 * listeners are set in the constructor from fields, and each one checks that mListener is set
 * before calling it.
 */
package com.lanrafen.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.lanrafen.R;

public class FrameView2 extends View {
    public enum BgColor{
        RED,BLUE,WHITE
    }
    private final Context mContext;
    private Paint paint;
    private boolean isShow = true;
    private OnFrameClickListener mListener;

    public FrameView2(Context context) {
        super(context);
        mContext = context;
        initPaint();
        setOnClickListener(clickListener);
        setOnLongClickListener(longClickListener);
    }

    public Context getFrameViewContext(){
        return super.getContext();
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor passes it to setOnClickListener.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onFrameClick(FrameView2.this);
            }
        }
    };

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (mListener != null) {
                mListener.onFrameLongClick(FrameView2.this);
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    };

    public interface OnFrameClickListener{
        //自己
        void onFrameClick(FrameView2 view);
        //长按事件
        void onFrameLongClick(FrameView2 view);
    }

    public void setBlueBg(boolean is){
        // Resource 0 removes the background. curColor is not updated here, so getCurColor keeps
        // its earlier value.
        setBackgroundResource(is ? R.drawable.bg_frame_hint : 0);
    }

    /**
     * Null until setBackgroundColor(BgColor) is first called.
     */
    private BgColor curColor;

    public BgColor getCurColor() {
        return curColor;
    }

    public void setBackgroundColor(BgColor color){
        switch (color){
            case RED:
                setBackgroundResource(R.drawable.shape_frame_red);
                break;
            case BLUE:
                setBackgroundResource(R.drawable.bg_frame_hint);
                break;
            case WHITE:
                // This calls the int overload with 0, which is fully transparent, so WHITE shows
                // whatever lies behind the view.
                setBackgroundColor(0);
                break;
        }
        curColor = color;
    }

    private void initPaint() {
        //画笔设置部分
        paint = new Paint();
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setOnFrameClickListener(OnFrameClickListener listener) {
        mListener = listener;
    }
}
