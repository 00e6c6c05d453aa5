package com.lanrafen.bean;

import java.io.Serializable;

/**
 * The score of one stretch of a frame's text (beginindex to endindex) from a read-aloud recording.
 */
public class TextScoresCache implements Serializable {
    private static final long serialVersionUID = 1L;
    private int score;
    private int beginindex;
    private int endindex;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getBeginindex() {
        return beginindex;
    }

    public void setBeginindex(int beginindex) {
        this.beginindex = beginindex;
    }

    public int getEndindex() {
        return endindex;
    }

    public void setEndindex(int endindex) {
        this.endindex = endindex;
    }
}
