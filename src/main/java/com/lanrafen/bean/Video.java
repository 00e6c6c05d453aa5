/*
 * The full constructor builds a Video from the table's columns in order. The empty constructor
 * plus the setters let Gson or other code fill one field by field. Every field has a getter and a
 * setter, and canPlay has two getters over the same value.
 */
package com.lanrafen.bean;

/**
 * One video of a course: the VIDEO table entity mapped by VideoDao. canPlay and isTry come from
 * the server and decide whether the user may watch it.
 */
public class Video {
    private long videoId;
    private String name;
    private String url;
    private int sort;
    private String bookId;
    /**
     * courseId is a long, while bookId is a String.
     */
    private long courseId;
    private int duration;
    private boolean canPlay;
    /**
     * Gson maps fields by name, so this one reads and writes the JSON key "isTry". Its accessors
     * are getIsTry and setIsTry, not isTry().
     */
    private boolean isTry;
    private String thirdPartyId;

    /**
     * Parameters follow VideoDao column order; readEntity depends on this order.
     */
    public Video(long videoId, String name, String url, int sort, String bookId, long courseId, int duration, boolean canPlay, boolean isTry, String thirdPartyId) {
        this.videoId = videoId;
        this.name = name;
        this.url = url;
        this.sort = sort;
        this.bookId = bookId;
        this.courseId = courseId;
        this.duration = duration;
        this.canPlay = canPlay;
        this.isTry = isTry;
        this.thirdPartyId = thirdPartyId;
    }

    /**
     * Lets a Video be created empty and then filled through the setters.
     */
    public Video() {
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * getCanPlay and isCanPlay return the same field, so callers of either name get the same
     * answer.
     */
    public boolean getCanPlay() {
        return canPlay;
    }

    public boolean isCanPlay() {
        return canPlay;
    }

    public void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
    }

    public boolean getIsTry() {
        return isTry;
    }

    public void setIsTry(boolean isTry) {
        this.isTry = isTry;
    }

    public String getThirdPartyId() {
        return thirdPartyId;
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }
}
