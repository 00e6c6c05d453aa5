package org.quanozo.lib;

import android.app.Activity;

/**
 * Stand-in for the viewer engine's helper (cocos2d-x base of the picture-book viewer, not rebuilt):
 * holds the activity the engine runs in.
 */
public class Cocos2dxHelper {
    public static Activity sActivity;

    public static Activity getActivity() {
        return sActivity;
    }

    /**
     * The engine ends the whole process here; the stand-in only closes the engine's activity.
     */
    public static void terminateProcess() {
        if (sActivity != null) {
            sActivity.finish();
        }
    }
}
