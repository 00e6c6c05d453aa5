/*
 * A small recording popup placed below a FrameView2, whose button image serves as both a volume
 * meter and the start control. refreshVolume swaps the image by volume band. A tap starts
 * recording through the listener only when the button shows record_6; any other image makes the
 * tap close the popup. Once recording starts, a 15-second delayed task closes the popup. Every
 * dismissal cancels that task and tells the listener recording stopped. Taps do nothing until a
 * listener is set.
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
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.chivox.AIEngineHelper;
import com.lanrafen.R;
import com.lanrafen.ui.widget.FrameView2;

/**
 * 录制音频
 */

public class AudioInputPopupWindow extends PopupWindow {

    private final static String TAG = AudioInputPopupWindow.class.getSimpleName();
    @BindView(R.id.start1)
    ImageView start1;

    private final Context mContext;
    private OnRecordListener mListener;


    /**
     * Posted on start1 when recording starts; running it dismisses the popup, which fires the
     * dismiss listener set in initView.
     */
    private Runnable audioRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };


    /**
     * Maps a volume to one of six images in bands of ten: 0-10 gives record_1, 11-20 record_2, up
     * to 41-50 giving record_5. Values above 50 or below 0 fall through to record_6, the image
     * start treats as ready to record. For example, 35 shows record_4.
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
        start1.setImageResource(recordImg);

    }

    public AudioInputPopupWindow(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        initView(mContext);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_play_audio, null);
        // Measuring with spec 0 (unspecified) fills the measured width and height that
        // showAtLocation and getTop read before the window is first shown.
        contentView.measure(0, 0);
        setContentView(contentView);

        ButterKnife.bind(this, contentView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置点击外部时消失
        setOutsideTouchable(true);
        // A background drawable is set alongside outside-touchable; the colour value has no alpha
        // byte, so it is fully transparent.
        this.setBackgroundDrawable(new ColorDrawable(0xffffff));
        //设置popUpWindows背景透明
        backgroundAlpha(context, 1.0f);
        // Removing the pending callback keeps the 15-second task from calling dismiss after the
        // popup has closed. The listener hears onAudioStop on every dismissal, whether it comes
        // from the timeout, a tap or an outside touch.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // 添加pop窗口关闭事件
                start1.removeCallbacks(audioRunnable);
                if (mListener != null)
                    mListener.onAudioStop();
            }
        });

    }

    @OnClick(R.id.start1)
    public void start(View view) {
        if (mListener == null || view.getId() != R.id.start1) {
            return;
        }


        if (mListener != null) {
            // Drawable constant states are compared because the shown image is the only record of
            // state. record_6 starts a recording; any other image, such as one set by
            // refreshVolume mid-recording, closes the popup.
            Drawable.ConstantState drawableState = start1.getDrawable().getCurrent().getConstantState();
            Drawable.ConstantState constantState = mContext.getDrawable(R.mipmap.record_6).getConstantState();
            if (drawableState.equals(constantState)) {
                if (mListener != null)
                    mListener.onAudioStart();
                // Auto-stops after 15 * 1000 = 15000 ms by dismissing, which reports onAudioStop
                // through the dismiss listener.
                start1.postDelayed(audioRunnable, 15 * 1000);
            } else {
                dismiss();
            }
        }

    }


    public interface OnRecordListener {
        void onAudioStart();//开始录制

        void onAudioStop();//停止录制

        void onAudioResult();//查看结果
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(Context context, float f) {
        // The constructor's context must be an Activity, otherwise this cast throws
        // ClassCastException.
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

    /**
     * Centres the popup on the frame: frame left 100, right 300 and popup width 80 give 100 + 100
     * - 40 = 160.
     */
    private int getLeft(int measuredWidth, FrameView2 frameView) {
        int left = frameView.getLeft();
        int right = frameView.getRight();
        return left + (right - left) / 2 - measuredWidth / 2;
    }

    /**
     * The top is the frame bottom plus one popup height minus 50 pixels: bottom 400 and height 120
     * give 470.
     */
    private int getTop(FrameView2 frameView) {
        int measuredHeight = getContentView().getMeasuredHeight();
        int bottom = frameView.getBottom();
        return bottom + measuredHeight - 50;
    }

    private boolean isExists(String sentence) {
        return FileUtils.isFileExists(AIEngineHelper.getFilesDir(mContext.getApplicationContext()).getPath() + "/record/" + sentence + ".wav");
    }

    public void setOnRecordListener(OnRecordListener listener) {
        mListener = listener;
    }
}
