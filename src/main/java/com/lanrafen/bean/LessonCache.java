package com.lanrafen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A lesson's recorded frames with their scores: the LESSON_CACHE table entity mapped by
 * LessonCacheDao. Serializable because it travels as an intent extra.
 */
public class LessonCache implements Serializable {
    private static final long serialVersionUID = 1L;
    private String objectId;
    private String unit;
    private String title;
    private List<Frame> frameCaches;

    /**
     * Parameters follow LessonCacheDao column order; readEntity depends on this order.
     */
    public LessonCache(String objectId, String unit, String title, List<Frame> frameCaches) {
        this.objectId = objectId;
        this.unit = unit;
        this.title = title;
        this.frameCaches = frameCaches;
    }

    public LessonCache() {
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Frame> getFrameCaches() {
        return frameCaches;
    }

    public void setFrameCaches(List<Frame> frameCaches) {
        this.frameCaches = frameCaches;
    }
}
