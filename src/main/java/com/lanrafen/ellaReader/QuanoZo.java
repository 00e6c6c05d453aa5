/*
 * Plain data holder for one book: each field has a matching getter and setter that store or return
 * it unchanged, with no validation or derived values. Until set, the strings and the preview list
 * are null, and the age, page and score numbers are 0. getPreviewList returns the stored list
 * reference itself, so changes a caller makes through it show up in this object.
 */
package com.lanrafen.ellaReader;

import java.util.List;

public class QuanoZo {

    /**
     * No null or uniqueness check is made, so two instances may carry the same code.
     */
    private String bookCode; // 书code
    private String bookName; // 书名
    private List<String> previewList; // 预览链接
    private String coverUrl; // 封面
    private String videoUrl; // 视频链接
    private String pressName; // 出版社名称
    private String author; // 书作者
    private String operatingCopywriter; // 运营文案
    private String pinyin; // 拼音
    private String language; // 语言
    private String prizeName; // 获奖信息
    private String bookIntroduction; // 简介
    /**
     * The start and end ages are never checked against each other, so the setters accept an end
     * below the start, or negative values.
     */
    private int bookStartAge; // 起始年龄
    private int bookEndAge; // 结束年龄
    /**
     * Stored as a double with no range enforced; this class does not fix the scale.
     */
    private double bookScore; // 图书推荐指数
    private String goodsState; // 商品状态
    /**
     * Like the ages, the page count accepts any int, including 0 or negative.
     */
    private int bookPages; // 页数

    public void setOperatingCopywriter(String operatingCopywriter) {
        this.operatingCopywriter = operatingCopywriter;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    /**
     * Keeps the caller's list object rather than a copy, and null is accepted.
     */
    public void setPreviewList(List<String> previewList) {
        this.previewList = previewList;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPressName(String pressName) {
        this.pressName = pressName;
    }

    public void setBookEndAge(int bookEndAge) {
        this.bookEndAge = bookEndAge;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookPages(int bookPages) {
        this.bookPages = bookPages;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setBookIntroduction(String bookIntroduction) {
        this.bookIntroduction = bookIntroduction;
    }

    public void setGoodsState(String goodsState) {
        this.goodsState = goodsState;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setBookStartAge(int bookStartAge) {
        this.bookStartAge = bookStartAge;
    }

    public void setBookScore(double bookScore) {
        this.bookScore = bookScore;
    }

    public String getOperatingCopywriter() {
        return operatingCopywriter;
    }

    public String getBookCode() {
        return bookCode;
    }

    public List<String> getPreviewList() {
        return previewList;
    }

    public String getAuthor() {
        return author;
    }

    public String getLanguage() {
        return language;
    }

    public String getPressName() {
        return pressName;
    }

    public int getBookEndAge() {
        return bookEndAge;
    }

    public String getBookName() {
        return bookName;
    }

    public int getBookPages() {
        return bookPages;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getBookIntroduction() {
        return bookIntroduction;
    }

    public String getGoodsState() {
        return goodsState;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public int getBookStartAge() {
        return bookStartAge;
    }

    public double getBookScore() {
        return bookScore;
    }
}
