// Replacement of the Ximalaya open SDK (not served): what the player plays.
package com.ximalaya.ting.android.opensdk.model;

public class PlayableModel {
    protected long dataId;
    protected String kind;

    public long getDataId() {
        return dataId;
    }

    public String getKind() {
        return kind;
    }
}
