package com.lanrafen.bean;

/**
 * Where reading of a book stopped: the book's id, the lesson and the page. An empty objectId means
 * nothing was saved.
 */
public class ReadChapter {
    private String objectId;
    private int curLessonPosition;
    private int curPagePosition;

    public ReadChapter(String objectId, int curLessonPosition, int curPagePosition) {
        this.objectId = objectId;
        this.curLessonPosition = curLessonPosition;
        this.curPagePosition = curPagePosition;
    }

    public String getObjectId() {
        return objectId;
    }

    public int getCurLessonPosition() {
        return curLessonPosition;
    }

    public int getCurPagePosition() {
        return curPagePosition;
    }
}
