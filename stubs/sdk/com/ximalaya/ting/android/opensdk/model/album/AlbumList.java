// Replacement of the Ximalaya open SDK (not served): one page of a category's albums.
package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

public class AlbumList {
    private List<Album> albums;

    public List<Album> getAlbums() {
        return albums;
    }
}
