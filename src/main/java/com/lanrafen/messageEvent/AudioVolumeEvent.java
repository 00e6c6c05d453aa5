package com.lanrafen.messageEvent;

/**
 * The recording volume (0–50) of the frame at position, from the speech engine's sound_intensity.
 */
public class AudioVolumeEvent {
    private int position;
    private int volume;

    public AudioVolumeEvent(int position, int volume) {
        this.position = position;
        this.volume = volume;
    }

    public int getPosition() {
        return position;
    }

    public int getVolume() {
        return volume;
    }
}
