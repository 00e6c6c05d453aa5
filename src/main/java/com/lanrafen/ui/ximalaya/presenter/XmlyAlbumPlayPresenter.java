/*
 * Asks the Ximalaya SDK for one page of up to 20 tracks of the play activity's album, sorted
 * ascending. Success goes back to that activity together with a flag telling whether this is the
 * last page. Errors reach renderTrackListFailed.
 */
package com.lanrafen.ui.ximalaya.presenter;

import com.lanrafen.ui.ximalaya.XmlyAlbumPlayActivity;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages through the tracks of the play screen's album; the last page is the album's total page.
 */
public class XmlyAlbumPlayPresenter {
    private static final int PAGE_MAX_SIZE = 20;
    XmlyAlbumPlayActivity xmlyAlbumPlayActivity;

    public XmlyAlbumPlayPresenter(XmlyAlbumPlayActivity xmlyAlbumPlayActivity) {
        this.xmlyAlbumPlayActivity = xmlyAlbumPlayActivity;
    }

    public void getTrackList(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("album_id", xmlyAlbumPlayActivity.getAlbumId() + "");
        map.put("sort", "asc");
        map.put("page", page + "");
        map.put("count", PAGE_MAX_SIZE + "");
        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList trackList) {
                // A null list on success is dropped, so the activity gets neither render call.
                // Last-page flag: with totalPage 3, page 3 or higher counts as last and page 2
                // does not.
                if (trackList != null)
                    xmlyAlbumPlayActivity.renderTrackList(trackList, page >= trackList.getTotalPage());
            }

            @Override
            public void onError(int code, String message) {
                xmlyAlbumPlayActivity.renderTrackListFailed();
            }
        });
    }
}
