/*
 * A popup placed below a FrameView2 for recording a sentence again and reviewing the result. It
 * shows the frame's display text and stored score, a record button that doubles as a volume meter,
 * and a playback toggle. Tapping record while it shows record_6 starts recording and arms a
 * 15-second auto-stop. Tapping it in any other state, or reaching the timeout, resets the image,
 * dismisses, and asks the listener to stop and then show the result. The playback button flips
 * between two images and calls playBack or onAudioStop. Callers supply content through setFrame
 * and refreshScore.
 */
package com.lanrafen.ui.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrafen.R;
import com.lanrafen.bean.Frame;
import com.lanrafen.data.LessonData;
import com.lanrafen.ui.widget.FrameView2;

import java.util.List;

/**
 * 录制音频
 */

public class AudioResultPopupWindow extends PopupWindow {

    @BindView(R.id.playBack)
    ImageView playBack;
    @BindView(R.id.start2)
    ImageView start2;
    @BindView(R.id.outputResultView)
    LinearLayout outputResultView;
    @BindView(R.id.displayText)
    TextView displayText;
    @BindView(R.id.scoreView)
    TextView scoreView;

    private final Context mContext;
    private OnRecordListener mListener;
    private Frame mFrame;
    private String mFrameId;
    private String mLessonId;

    /**
     * Runs 15 seconds after recording starts. It restores record_6 first so the next tap reads as
     * a fresh start, then closes and reports stop followed by result.
     */
    private Runnable audioRunnable = new Runnable() {
        @Override
        public void run() {
            start2.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.record_6));
            dismiss();
            if (mListener != null) {
                mListener.onAudioStop();
                mListener.onAudioResult();
            }
        }
    };


    /**
     * Same banding as the input popup: each ten-point band from 0 to 50 picks record_1 through
     * record_5, so 22 gives record_3. Values over 50 or below 0 give record_6, which start treats
     * as ready to record.
     */
    public void refreshVolume(int volume) {

        int recordImg;

        if (volume >= 0 && volume <= 10) {
            recordImg = R.mipmap.record_1;
        } else if (volume > 10 && volume <= 20) {
            recordImg = R.mipmap.record_2;
        } else if (volume > 20 && volume <= 30) {
            recordImg = R.mipmap.record_3;
        } else if (volume > 30 && volume <= 40) {
            recordImg = R.mipmap.record_4;
        } else if (volume > 40 && volume <= 50) {
            recordImg = R.mipmap.record_5;
        } else {
            recordImg = R.mipmap.record_6;
        }
        start2.setImageResource(recordImg);

    }

    /**
     * 获取句子
     */
    public Frame getFrame(){
        return mFrame;
    }

    /**
     * 设置回放按钮状态
     */
    public void setPlayback(boolean isPlay){
        // true shows the off image, which playBack reads as playing so the next tap stops; false
        // shows the on image, so the next tap plays.
        if(isPlay){
            playBack.setImageResource(R.mipmap.ic_woluyin_off);
        }else{
            playBack.setImageResource(R.mipmap.ic_woluyin_on);
        }
    }

    public AudioResultPopupWindow(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        initView(mContext);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_result_audio, null);
        // Measured up front so showAtLocation and getTop can use the content size before the
        // window is shown.
        contentView.measure(0, 0);
        setContentView(contentView);

        ButterKnife.bind(this, contentView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置点击外部时消失
        setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xffffff));
        //设置popUpWindows背景透明
        backgroundAlpha(context, 1.0f);
        // Unlike the input popup, dismissing here only cancels the pending auto-stop and does not
        // notify the listener. Stop and result callbacks come only from the timeout or a second
        // tap on start2.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // 添加pop窗口关闭事件
                start2.removeCallbacks(audioRunnable);
            }
        });

    }

    @OnClick(R.id.start2)
    public void start(View view) {

        // The shown image is the only record of state: record_6 means start, and any other image
        // means a recording is under way.
        Drawable.ConstantState drawableState = start2.getDrawable().getCurrent().getConstantState();
        Drawable.ConstantState constantState = mContext.getDrawable(R.mipmap.record_6).getConstantState();
        if (drawableState.equals(constantState)) {
            if (mListener != null)
                mListener.onAudioStart();
            // Auto-stop after 15 * 1000 = 15000 ms.
            start2.postDelayed(audioRunnable, 15 * 1000);
        } else {
            // The pending auto-stop is cancelled before the same work is done by hand, so stop and
            // result are not reported twice.
            start2.removeCallbacks(audioRunnable);
            start2.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.record_6));
            dismiss();
            if (mListener != null) {
                mListener.onAudioStop();
                mListener.onAudioResult();
            }
        }

    }

    /**
     * 回放录音
     */
    @OnClick(R.id.playBack)
    public void playBack() {
        // Taps do nothing until a listener is set. The on image means idle, so the tap starts
        // playback and switches to off; any other image stops playback.
        if(mListener != null){
            Drawable.ConstantState drawableState = playBack.getDrawable().getCurrent().getConstantState();
            Drawable.ConstantState constantState = mContext.getDrawable(R.mipmap.ic_woluyin_on).getConstantState();
            if (drawableState.equals(constantState)) {
                mListener.playBack();
                playBack.setImageResource(R.mipmap.ic_woluyin_off);
            } else {
                playBack.setImageResource(R.mipmap.ic_woluyin_on);
                if(mListener != null)
                    mListener.onAudioStop();
            }
        }
    }


    public interface OnRecordListener {

        void playBack();//回放录音

        void onAudioStart();//开始录制

        void onAudioStop();//停止录制

        void onAudioResult();//查看结果
    }

    public void setFrame(Frame frame) {
        mFrame = frame;
        // frame must be non-null; the text is read from it on each call.
        displayText.setText(mFrame.getDisplayText());
    }

    /**
     * Stores both ids, then scans the lesson's frames for one whose object id equals frameId and
     * shows its score. With no match, the score view keeps its previous text. frameId must be
     * non-null, and if several frames match, the last one's score wins.
     */
    public void refreshScore(String lessonId, String frameId) {
        mLessonId = lessonId;
        mFrameId = frameId;
        List<Frame> frameList = LessonData.getFrames(mLessonId);
        if (!frameList.isEmpty()) {
            for (Frame frameTemp : frameList) {
                if (mFrameId.equals(frameTemp.getObjectId())) {
                    setScore(frameTemp.getScore());
                }
            }
        }

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(Context context, float f) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = f; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void showAtLocation(FrameView2 frameView) {
        int measuredWidth = getContentView().getMeasuredWidth();
        int left = getLeft(measuredWidth, frameView);
        int top = getTop(frameView);
        showAtLocation(frameView, Gravity.LEFT | Gravity.TOP, left, top);
    }

    private int getLeft(int measuredWidth, FrameView2 frameView) {
        int left = frameView.getLeft();
        int right = frameView.getRight();
        return left + (right - left) / 2 - measuredWidth / 2;
    }

    private int getTop(FrameView2 frameView) {
        int measuredHeight = getContentView().getMeasuredHeight();
        int bottom = frameView.getBottom();
        // Same placement as the input popup, but offset by 270 pixels instead of 50: frame bottom
        // 400 and popup height 300 give 430.
        return bottom + measuredHeight - 270;
    }


    public void setScore(int score){
        // Appends the 分 suffix, so 85 shows as 85分.
        scoreView.setText(score + "分");
    }

    public void setOnRecordListener(OnRecordListener listener) {
        mListener = listener;
    }
}
