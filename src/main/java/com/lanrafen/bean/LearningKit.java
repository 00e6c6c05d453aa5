/*
 * Carries a learning kit's data through getters only, and tells a multi-item list adapter which
 * view type to use for it.
 */
package com.lanrafen.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Date;
import java.util.List;

public class LearningKit implements MultiItemEntity {

    private int sort;
    private String type;
    private Long learningKitId;
    private Date createDate;
    private String name;
    private String content;
    private String resInfo;
    private List<LearningKitCoverImage> coverImageList;

    public int getSort() {
        return sort;
    }

    public String getType() {
        return type;
    }

    public Long getLearningKitId() {
        return learningKitId;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getResInfo() {
        return resInfo;
    }

    public List<LearningKitCoverImage> getCoverImageList() {
        return coverImageList;
    }

    /**
     * Returns 2 when type equals "h5" in any letter case, for example "H5", and 1 for any other
     * value. type must be non-null, because equalsIgnoreCase is called on it.
     */
    @Override
    public int getItemType() {
        if (this.type.equalsIgnoreCase("h5")) {
            return 2;
        }
        return 1;
    }
}
