/*
 * Opens a screen that shows the check-in layout and binds its annotated views, with no data
 * loading or handlers of its own.
 */
package com.lanrafen.ui.checkin.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.lanrafen.R;
import com.lanrafen.ui.activity.BaseActivity;

public class CheckInActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin);
        ButterKnife.bind(this);
    }
}
