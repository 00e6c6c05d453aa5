package com.lanrafen.bean;

/**
 * One lesson of a textbook: its unit, title and the page it starts on.
 */
public class Lesson {
    private String objectId;
    private String title;
    private String unit;
    private int beginPage;

    public String getObjectId() {
        return objectId;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public int getBeginPage() {
        return beginPage;
    }
}
