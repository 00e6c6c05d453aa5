/*
 * A playback request for one segment of an audio file, with an optional Frame attached later
 * through setFrame; MusicService echoes this same instance back in its start and end events and
 * compares it by identity.
 */
package com.lanrafen.messageEvent;

import android.net.Uri;

import com.lanrafen.bean.Frame;

/**
 * Asks MusicService to play one segment of an audio file, from start to end seconds.
 */
public class MusicMessageEvent {
    private String mp3Name;
    private Uri uri;
    /**
     * Seconds: MusicService multiplies by 1000, so a start of 2.5 seeks to 2500 ms.
     */
    private double start;
    private double end;
    private Frame frame;

    public MusicMessageEvent(String mp3Name, Uri uri, double start, double end) {
        this.mp3Name = mp3Name;
        this.uri = uri;
        this.start = start;
        this.end = end;
    }

    public String getMp3Name() {
        return mp3Name;
    }

    public Uri getUri() {
        return uri;
    }

    public double getStart() {
        return start;
    }

    public double getEnd() {
        return end;
    }

    public Frame getFrame() {
        return frame;
    }

    public void setFrame(Frame frame) {
        this.frame = frame;
    }
}
