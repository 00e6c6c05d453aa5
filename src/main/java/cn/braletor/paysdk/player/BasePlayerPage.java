/*
 * Abstract RelativeLayout base for player screens, implementing PlayerCallback so that subclasses
 * handle the player's callbacks.
 */
package cn.braletor.paysdk.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 播放器基础页面
 */
public abstract class BasePlayerPage extends RelativeLayout implements PlayerCallback {

    /**
     * Public flags that subclasses and callers read and set directly; both start false.
     */
    public boolean fullScreen = false;

    public boolean playEnded = false;

    public BasePlayerPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
