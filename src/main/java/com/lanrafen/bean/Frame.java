/*
 * Holds one frame as a serializable value: display and explanation text, a rectangle given by four
 * double edges, an audio span from auStart to auEnd, the audio's remote URL with an optional local
 * path and name, an int score and a list of per-text score caches. getMp3Uri picks the source to
 * play and prefers the local file. equals and hashCode compare only the content fields and leave
 * out the id, the score and the score list.
 */
package com.lanrafen.bean;

import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class Frame implements Serializable {
    /**
     * A fixed serial version keeps previously serialized frames readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 536871007;

    private String objectId;
    private String displayText;
    private String explainText;
    private double top;
    private double left;
    private double right;
    private double bottom;
    private double auStart;
    private double auEnd;
    private String mp3url;
    private String localMp3Path;
    private String mp3Name;
    /**
     * Starts at 0 for instances made by the no-argument constructor.
     */
    private int score = 0;
    /**
     * Score caches for the frame's text; they take no part in equals, hashCode or toString.
     */
    private List<TextScoresCache> textScores;

    public String getMp3url() {
        return mp3url;
    }

    /**
     * Leaves every field at its default (score 0, textScores null), so tools such as Gson in
     * FrameCacheConverter can create a frame before filling its fields.
     */
    public Frame() {

    }

    public Frame(String objectId, String displayText, String explainText, double top, double left, double right, double bottom, double auStart, double auEnd, String mp3url, String localMp3Path, String mp3Name, int score, List<TextScoresCache> textScores) {
        this.objectId = objectId;
        this.displayText = displayText;
        this.explainText = explainText;
        this.top = top;
        this.left = left;
        this.right = right;
        this.bottom = bottom;
        this.auStart = auStart;
        this.auEnd = auEnd;
        this.mp3url = mp3url;
        this.localMp3Path = localMp3Path;
        this.mp3Name = mp3Name;
        this.score = score;
        this.textScores = textScores;
    }

    public List<TextScoresCache> getTextScores() {
        return textScores;
    }

    public void setTextScores(List<TextScoresCache> textScores) {
        this.textScores = textScores;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setMp3url(String mp3url) {
        this.mp3url = mp3url;
    }

    public String getLocalMp3Path() {
        return localMp3Path;
    }

    public void setLocalMp3Path(String localMp3Path) {
        this.localMp3Path = localMp3Path;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getExplainText() {
        return explainText;
    }

    public void setExplainText(String explainText) {
        this.explainText = explainText;
    }

    public double getTop() {
        return top;
    }

    public void setTop(double top) {
        this.top = top;
    }

    public double getLeft() {
        return left;
    }

    public void setLeft(double left) {
        this.left = left;
    }

    public double getRight() {
        return right;
    }

    public void setRight(double right) {
        this.right = right;
    }

    public double getBottom() {
        return bottom;
    }

    public void setBottom(double bottom) {
        this.bottom = bottom;
    }

    public double getAuStart() {
        return auStart;
    }

    public void setAuStart(double auStart) {
        this.auStart = auStart;
    }

    public double getAuEnd() {
        return auEnd;
    }

    public void setAuEnd(double auEnd) {
        this.auEnd = auEnd;
    }

    public String getMp3Name() {
        return mp3Name;
    }

    public void setMp3Name(String mp3Name) {
        this.mp3Name = mp3Name;
    }

    public String getObjectId() {
        return objectId;
    }

    /**
     * Uses the local file when localMp3Path is neither null nor empty, and otherwise parses
     * mp3url; with localMp3Path null the result is Uri.parse(mp3url), while a non-empty path gives
     * UriUtils.file2Uri for that file.
     */
    public Uri getMp3Uri() {
        return TextUtils.isEmpty(localMp3Path) ? Uri.parse(mp3url) : UriUtils.file2Uri(new File(localMp3Path));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly the same class, so an instance of a subclass never equals a Frame.
        if (o == null || getClass() != o.getClass()) return false;
        Frame frame = (Frame) o;
        // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from -0.0;
        // objectId, score and textScores are left out, so two frames that differ only in those
        // fields compare equal.
        return Double.compare(frame.top, top) == 0 &&
                Double.compare(frame.left, left) == 0 &&
                Double.compare(frame.right, right) == 0 &&
                Double.compare(frame.bottom, bottom) == 0 &&
                Double.compare(frame.auStart, auStart) == 0 &&
                Double.compare(frame.auEnd, auEnd) == 0 &&
                Objects.equals(displayText, frame.displayText) &&
                Objects.equals(explainText, frame.explainText) &&
                Objects.equals(mp3url, frame.mp3url) &&
                Objects.equals(localMp3Path, frame.localMp3Path) &&
                Objects.equals(mp3Name, frame.mp3Name);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal frames always have equal hash
        // codes.
        return Objects.hash(displayText, explainText, top, left, right, bottom, auStart, auEnd, mp3url, localMp3Path, mp3Name);
    }

    @Override
    public String toString() {
        // textScores is not printed.
        return "Frame{" +
                "objectId='" + objectId + '\'' +
                ", displayText='" + displayText + '\'' +
                ", explainText='" + explainText + '\'' +
                ", top=" + top +
                ", left=" + left +
                ", right=" + right +
                ", bottom=" + bottom +
                ", auStart=" + auStart +
                ", auEnd=" + auEnd +
                ", mp3url='" + mp3url + '\'' +
                ", localMp3Path='" + localMp3Path + '\'' +
                ", mp3Name='" + mp3Name + '\'' +
                ", score=" + score +
                '}';
    }
}
