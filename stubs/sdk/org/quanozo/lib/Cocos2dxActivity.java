package org.quanozo.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the viewer engine's activity (cocos2d-x base, not rebuilt): registers itself with
 * Cocos2dxHelper and shows a frame holding a render surface that draws nothing.
 */
public class Cocos2dxActivity extends Activity {
    protected FrameLayout mFrameLayout;
    private View mSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.sActivity = this;
        init();
    }

    public void init() {
        mFrameLayout = new FrameLayout(this);
        mSurfaceView = new View(this);
        mFrameLayout.addView(mSurfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mFrameLayout);
    }

    public void setKeepScreenOn(boolean keepScreenOn) {
        mSurfaceView.setKeepScreenOn(keepScreenOn);
    }
}
