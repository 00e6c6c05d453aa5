/*
 * Holds the cached form of a frame: five fields that FrameCacheDao maps to the FRAME_CACHE table,
 * with objectId as the key. It keeps the text, the audio URL and the score, but none of Frame's
 * geometry or timing.
 */
package com.lanrafen.bean;

import java.io.Serializable;

public class FrameCache implements Serializable {

    private static final long serialVersionUID = 536871007;

    private String objectId;
    private String displayText;
    private String explainText;
    private String mp3url;
    /**
     * Stored in a NOT NULL column, so it is a primitive int that defaults to 0.
     */
    private int score = 0;

    /**
     * Full constructor with its arguments in column order; FrameCacheDao.readEntity uses it to
     * build an instance from a cursor row.
     */
    public FrameCache(String objectId, String displayText, String explainText,
            String mp3url, int score) {
        this.objectId = objectId;
        this.displayText = displayText;
        this.explainText = explainText;
        this.mp3url = mp3url;
        this.score = score;
    }

    /**
     * Leaves objectId null, which FrameCacheDao.hasKey treats as having no key.
     */
    public FrameCache() {
    }

    @Override
    public String toString() {
        return "FrameCache{" +
                "objectId='" + objectId + '\'' +
                ", displayText='" + displayText + '\'' +
                ", explainText='" + explainText + '\'' +
                ", mp3url='" + mp3url + '\'' +
                ", score=" + score +
                '}';
    }

    public String getObjectId() {
        return this.objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getDisplayText() {
        return this.displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getExplainText() {
        return this.explainText;
    }

    public void setExplainText(String explainText) {
        this.explainText = explainText;
    }

    public String getMp3url() {
        return this.mp3url;
    }

    public void setMp3url(String mp3url) {
        this.mp3url = mp3url;
    }

    public int getScore() {
        return this.score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
