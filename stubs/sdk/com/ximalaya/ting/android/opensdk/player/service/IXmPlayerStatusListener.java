// Replacement of the Ximalaya open SDK (not served): the player's status callbacks, on the main thread.
package com.ximalaya.ting.android.opensdk.player.service;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;

public interface IXmPlayerStatusListener {
    void onPlayStart();

    void onPlayPause();

    void onPlayStop();

    void onSoundPlayComplete();

    void onSoundPrepared();

    void onSoundSwitch(PlayableModel last, PlayableModel current);

    void onBufferingStart();

    void onBufferingStop();

    void onBufferProgress(int percent);

    /** Positions in milliseconds; the duration is never 0. */
    void onPlayProgress(int currPos, int duration);

    boolean onError(XmPlayerException exception);
}
