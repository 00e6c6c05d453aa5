package com.lanrafen.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.lanrafen.R;
import com.lanrafen.config.AppConfig;

/**
 * Explains the free unlock: watching a reward video through a video row's unlock icon makes that
 * video playable; the app config says how many times a day.
 */
public class RewardVideoHintDialog extends Dialog {

    public RewardVideoHintDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward_video_hint);
        TextView tv_times = findViewById(R.id.tv_times);
        tv_times.setText(getContext().getString(R.string.reward_video_times, AppConfig.getInstance().getRewardTimes()));
        findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
    }
}
