// Replacement of the Ximalaya open SDK (not served): one track of an album.
package com.ximalaya.ting.android.opensdk.model.track;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;

/**
 * Only a handful of the SDK track's fields are kept here.
 */
public class Track extends PlayableModel {
    private String trackTitle;
    private String trackIntro;
    private String coverUrlLarge;
    /** Seconds. */
    private int duration;
    private String playUrl64;
    private SubordinatedAlbum album;

    public String getTrackTitle() {
        return trackTitle;
    }

    public String getTrackIntro() {
        return trackIntro;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public int getDuration() {
        return duration;
    }

    public String getPlayUrl64() {
        return playUrl64;
    }

    public SubordinatedAlbum getAlbum() {
        return album;
    }
}
