/*
 * A text view that runs a 60-second resend countdown. startCountDown schedules a one-second Timer
 * task on a background thread. Each tick updates the shared countdown state and posts the text and
 * enabled state to the UI thread through the given activity. Detaching from the window cancels the
 * timer and re-arms the view.
 */
package com.lanrafen.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.lanrafen.R;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownTextView extends android.support.v7.widget.AppCompatTextView {

    private final int TOTAL_COUNT = 60;
    private int countDownNumber = 0;
    /**
     * Stays false while a countdown runs; startCountDown does nothing until it is true again.
     */
    private boolean enable = true;
    private Activity activity;
    private Timer timer;
    private CountDownTimerTask countDownTimerTask;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The activity must be non-null, because every tick posts its UI work through it.
     */
    public void startCountDown(Activity activity) {
        this.activity = activity;
        if (enable) {
            countDownNumber = TOTAL_COUNT;
            timer = new Timer();
            // The first tick runs at once and then one runs every 1000 ms. Ticks show 60 down to
            // 1, and the 61st tick, about 60 seconds in, restores the send text and stops the
            // timer.
            timer.schedule(new CountDownTimerTask(), 0, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            enable = true;
        }
    }


    class CountDownTimerTask extends TimerTask {

        @Override
        public void run() {
            if (countDownNumber > 0) {
                // The value is copied before the decrement, so the posted text shows this tick's
                // number and not the next one.
                final int shownNumber = countDownNumber;
                activity.runOnUiThread(() -> CountDownTextView.this.setText(String.format("重新获取%d秒", shownNumber)));
                countDownNumber--;
                enable = false;
            } else {
                enable = true;
                timer.cancel();
                activity.runOnUiThread(() -> CountDownTextView.this.setText(R.string.send_sms));
            }
            // The posted action reads enable when it runs on the UI thread. The view therefore
            // stays disabled during the count and is enabled again on the final tick.
            activity.runOnUiThread(() -> CountDownTextView.this.setEnabled(enable));
        }
    }
}
