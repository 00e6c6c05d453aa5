package com.lanrafen.messageEvent;

/**
 * Posted by MusicService when the segment of a MusicMessageEvent starts playing.
 */
public class MusicStartMessageEvent {
    private MusicMessageEvent musicMessageEvent;

    public MusicStartMessageEvent(MusicMessageEvent musicMessageEvent) {
        this.musicMessageEvent = musicMessageEvent;
    }

    public MusicMessageEvent getMusicMessageEvent() {
        return musicMessageEvent;
    }
}
