package com.lanrafen.messageEvent;

/**
 * Posted by MusicService when the segment of a MusicMessageEvent has played to its end.
 */
public class MusicBackMessageEvent {
    private MusicMessageEvent musicMessageEvent;

    public MusicBackMessageEvent(MusicMessageEvent musicMessageEvent) {
        this.musicMessageEvent = musicMessageEvent;
    }

    public MusicMessageEvent getMusicMessageEvent() {
        return musicMessageEvent;
    }
}
