/*
 * Carries one course from the server and also serves as the stored row for recently watched
 * courses. CourseDao writes it through the getters and rebuilds it through the fourteen-argument
 * constructor, and the paged list adapters call getItemType to choose a row layout. Of the stored
 * fields, only lastOpenTimestamp has a setter; favorite and videoList exist only in memory.
 */
package com.lanrafen.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A video course as the server sends it, and the COURSE table entity mapped by CourseDao (the
 * recently watched courses). videoList and favorite are not stored.
 */
public class Course implements MultiItemEntity {
    /**
     * This is also the primary key column _id of COURSE. Because it is a primitive long, a course
     * whose id was never set reads as 0, not null.
     */
    private long courseId;
    private String name;
    private String courseType;
    private String coverImageUrl;
    private String coverImageUrlHorizontal;
    private String coverImageUrlVertical;
    private String description;
    private int readCount;
    private double price;
    private boolean free;
    private String subjectId;
    private String thirdPartyId;
    private String albumImageUrl;
    private long lastOpenTimestamp;

    /**
     * These two fields have no column in COURSE. A course that readEntity rebuilds from the table
     * therefore has favorite false and videoList null.
     */
    private boolean favorite;
    private List<Video> videoList;

    /**
     * Parameters follow CourseDao column order; readEntity depends on this order.
     */
    public Course(long courseId, String name, String courseType, String coverImageUrl, String coverImageUrlHorizontal, String coverImageUrlVertical, String description, int readCount, double price, boolean free, String subjectId, String thirdPartyId, String albumImageUrl, long lastOpenTimestamp) {
        this.courseId = courseId;
        this.name = name;
        this.courseType = courseType;
        this.coverImageUrl = coverImageUrl;
        this.coverImageUrlHorizontal = coverImageUrlHorizontal;
        this.coverImageUrlVertical = coverImageUrlVertical;
        this.description = description;
        this.readCount = readCount;
        this.price = price;
        this.free = free;
        this.subjectId = subjectId;
        this.thirdPartyId = thirdPartyId;
        this.albumImageUrl = albumImageUrl;
        this.lastOpenTimestamp = lastOpenTimestamp;
    }

    /**
     * Leaves every field at its Java default (0, 0.0, false or null) until something fills it.
     */
    public Course() {
    }

    public long getCourseId() {
        return courseId;
    }

    public String getName() {
        return name;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getCoverImageUrlHorizontal() {
        return coverImageUrlHorizontal;
    }

    public String getCoverImageUrlVertical() {
        return coverImageUrlVertical;
    }

    public String getDescription() {
        return description;
    }

    public int getReadCount() {
        return readCount;
    }

    public double getPrice() {
        return price;
    }

    public boolean isFree() {
        return free;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getThirdPartyId() {
        return thirdPartyId;
    }

    public String getAlbumImageUrl() {
        return albumImageUrl;
    }

    public long getLastOpenTimestamp() {
        return lastOpenTimestamp;
    }

    /**
     * The new time reaches the table only when the entity is written again through CourseDao.
     */
    public void setLastOpenTimestamp(long lastOpenTimestamp) {
        this.lastOpenTimestamp = lastOpenTimestamp;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public List<Video> getVideoList() {
        return videoList;
    }

    /**
     * The row style of the paged course lists (CoursePullUpMoreAdapter): 1 textbook course, 2 TV
     * course, 3 paid product course.
     */
    @Override
    public int getItemType() {
        // Each comparison puts the constant first, so a null courseType falls through to 1 instead
        // of throwing. For example, "cibn_video" gives 2, "tbook_product" gives 3, and any other
        // value, such as "video", gives 1.
        if ("cibn_video".equals(courseType)) {
            return 2;
        }
        if ("tbook_product".equals(courseType)) {
            return 3;
        }
        return 1;
    }
}
