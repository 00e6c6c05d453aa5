// Replacement of the Ximalaya open SDK (not served): one page of an album's tracks.
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.List;

public class TrackList {
    private List<Track> tracks;
    private String albumIntro;
    private int totalPage;
    private int currentPage;

    public List<Track> getTracks() {
        return tracks;
    }

    public String getAlbumIntro() {
        return albumIntro;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
