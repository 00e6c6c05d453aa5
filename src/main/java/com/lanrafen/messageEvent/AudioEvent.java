package com.lanrafen.messageEvent;

/**
 * Posted by the recorder (AIRecorder) for the frame at mPosition: status 1 when a recording ends,
 * 2 when a playback ends.
 */
public class AudioEvent {
    private int mPosition;
    private int mStatus;

    public AudioEvent(int position, int status) {
        this.mPosition = position;
        this.mStatus = status;
    }

    public int getmPosition() {
        return mPosition;
    }

    public int getmStatus() {
        return mStatus;
    }
}
