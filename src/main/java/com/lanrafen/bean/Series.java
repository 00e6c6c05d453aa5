/*
 * Holds a series' id, name and cover image URL, exposed through getters only.
 */
package com.lanrafen.bean;

public class Series {

    private long seriesId;
    private String name;
    private String coverImageUrl;

    public long getSeriesId() {
        return seriesId;
    }

    public String getName() {
        return name;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }
}
