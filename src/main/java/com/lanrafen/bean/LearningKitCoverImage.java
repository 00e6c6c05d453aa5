/*
 * Holds one cover image's id and URL, as listed by a LearningKit.
 */
package com.lanrafen.bean;

public class LearningKitCoverImage {

    private Long coverImageId;
    private String coverImageUrl;

    public Long getCoverImageId() {
        return coverImageId;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }
}
