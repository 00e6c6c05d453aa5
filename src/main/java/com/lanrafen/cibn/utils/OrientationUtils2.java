/*
 * Turns the device's tilt in degrees into one of three requested orientations and asks the
 * activity for it only when the choice changes. screenType remembers the last choice. The listener
 * is enabled in the constructor and setEnable switches it on or off. releaseListener disables it
 * and drops it, after which setEnable does nothing.
 */
package com.lanrafen.cibn.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.lanrafen.cibn.MyCIBNVideoPlayer;

/**
 * Turns the play screen with the device while enabled: held sideways it goes landscape (the player
 * then goes fullscreen in onConfigurationChanged), held upright it goes back to portrait.
 */
public class OrientationUtils2 {
    private final Activity activity;
    private OrientationEventListener orientationEventListener;
    /**
     * Starts as portrait, so a first portrait reading makes no request; the first sideways reading
     * does.
     */
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils2(Activity activity, MyCIBNVideoPlayer videoPlayer) {
        this.activity = activity;
        orientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                // ORIENTATION_UNKNOWN, reported when the device lies flat, is ignored and the
                // current orientation is kept.
                if (rotation == ORIENTATION_UNKNOWN) return;
                int type;
                // For example, 10° or 345° gives portrait, 270° gives landscape and 90° gives
                // reverse landscape. 40° or 200° fall into a gap and change nothing, so a tilt
                // near a boundary does not flip back and forth.
                if (rotation <= 30 || rotation >= 330) {
                    type = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else if (rotation >= 230 && rotation <= 310) {
                    type = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                } else if (rotation >= 50 && rotation <= 130) {
                    type = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else {
                    return;
                }
                // Only a change is passed on, so the steady stream of sensor readings does not
                // call setRequestedOrientation again and again.
                if (type != screenType) {
                    screenType = type;
                    OrientationUtils2.this.activity.setRequestedOrientation(type);
                }
            }
        };
        orientationEventListener.enable();
    }

    public void setEnable(boolean enable) {
        // After releaseListener the field is null, so this returns without effect and the listener
        // cannot be turned back on.
        if (orientationEventListener == null) return;
        if (enable) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    public void releaseListener() {
        if (orientationEventListener != null) {
            orientationEventListener.disable();
            orientationEventListener = null;
        }
    }
}
