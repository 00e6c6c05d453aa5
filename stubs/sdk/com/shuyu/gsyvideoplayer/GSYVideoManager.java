// Stand-in of GSYVideoPlayer's GSYVideoManager (not the real library): keeps the player that played last.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    private static GSYBaseVideoPlayer current;

    /** The player that started playing last; GSYBaseVideoPlayer.startPlayLogic registers itself. */
    public static void setCurrent(GSYBaseVideoPlayer player) {
        if (current != null && current != player) current.release();
        current = player;
    }

    /** Stops and resets the playing player, as the app does when its play screen closes. */
    public static void releaseAllVideos() {
        if (current != null) current.release();
        current = null;
    }
}
