/*
 * Models a book that BookDao stores and Android components pass along as a Parcelable. BookDao
 * builds instances from cursor rows through the full constructor, while the parcel constructor and
 * writeToParcel mirror each other field by field. Identity rests on objectId alone, so equals and
 * hashCode treat any two copies with the same id as one book.
 */
package com.lanrafen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

public class Book implements Parcelable {
    /**
     * The Android runtime uses CREATOR to rebuild a Book from a parcel; it delegates to the
     * protected parcel constructor.
     */
    public static final Parcelable.Creator<Book> CREATOR = new Parcelable.Creator<Book>() {
        @Override
        public Book createFromParcel(Parcel source) {
            return new Book(source);
        }

        @Override
        public Book[] newArray(int size) {
            return new Book[size];
        }
    };
    /**
     * objectId is the primary key in BookDao and the only input to equals and hashCode.
     */
    private String objectId;
    private String name;
    private String coverImageUrl;
    private String gradeName;
    private int sort;
    private String downUrl;
    private boolean hasVideo;
    private String gradeId;
    private String publisherId;
    private String subjectId;
    private long lastOpenTimestamp;
    private long courseId;
    private String courseType;
    private String keyword;
    /**
     * productionId is boxed so that absence stays distinct from zero, both in the parcel and in
     * the nullable PRODUCTION_ID column.
     */
    private Long productionId;

    /**
     * lessonList is neither parcelled nor given a column in BookDao, so a Book rebuilt from a
     * parcel or a new cursor row starts with it null.
     */
    private List<Lesson> lessonList;
    /**
     * pageList travels through the parcel as a typed list of Page but has no database column.
     */
    private List<Page> pageList;

    /**
     * Parameters follow the BookDao column order (publisherId second), not the field declaration
     * order, because BookDao.readEntity passes columns 0 to 14 straight through; keep both in step
     * when adding a field.
     */
    public Book(String objectId, String publisherId, String name, String coverImageUrl, String gradeName, int sort, String downUrl, boolean hasVideo, String gradeId, String subjectId, long lastOpenTimestamp, long courseId, String courseType, String keyword, Long productionId) {
        this.objectId = objectId;
        this.publisherId = publisherId;
        this.name = name;
        this.coverImageUrl = coverImageUrl;
        this.gradeName = gradeName;
        this.sort = sort;
        this.downUrl = downUrl;
        this.hasVideo = hasVideo;
        this.gradeId = gradeId;
        this.subjectId = subjectId;
        this.lastOpenTimestamp = lastOpenTimestamp;
        this.courseId = courseId;
        this.courseType = courseType;
        this.keyword = keyword;
        this.productionId = productionId;
    }

    public Book() {
    }

    /**
     * Must read in exactly writeToParcel's order, since a parcel carries no field names and one
     * misplaced read shifts every later value.
     */
    protected Book(Parcel in) {
        this.objectId = in.readString();
        this.publisherId = in.readString();
        this.name = in.readString();
        this.coverImageUrl = in.readString();
        this.gradeName = in.readString();
        this.sort = in.readInt();
        this.downUrl = in.readString();
        // hasVideo travels as one byte; any non-zero byte reads as true.
        this.hasVideo = in.readByte() != 0;
        this.gradeId = in.readString();
        this.subjectId = in.readString();
        this.lastOpenTimestamp = in.readLong();
        this.courseId = in.readLong();
        this.courseType = in.readString();
        this.keyword = in.readString();
        // A presence byte precedes productionId: 0 means null with no long following, 1 means a
        // long follows.
        if (in.readByte() == 0) {
            productionId = null;
        } else {
            productionId = in.readLong();
        }
        // If pageList was null when written, it is read back as null rather than as an empty list.
        this.pageList = in.createTypedArrayList(Page.CREATOR);
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public List<Lesson> getLessonList() {
        return lessonList;
    }

    public void setLessonList(List<Lesson> lessonList) {
        this.lessonList = lessonList;
    }

    public List<Page> getPageList() {
        return pageList;
    }

    public void setPageList(List<Page> pageList) {
        this.pageList = pageList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    /**
     * isHasVideo and getHasVideo return the same flag; BookDao uses getHasVideo.
     */
    public boolean isHasVideo() {
        return hasVideo;
    }

    public boolean getHasVideo() {
        return this.hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public long getLastOpenTimestamp() {
        return lastOpenTimestamp;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setLastOpenTimestamp(long lastOpenTimestamp) {
        this.lastOpenTimestamp = lastOpenTimestamp;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Long getProductionId() {
        return productionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.objectId);
        dest.writeString(this.publisherId);
        dest.writeString(this.name);
        dest.writeString(this.coverImageUrl);
        dest.writeString(this.gradeName);
        dest.writeInt(this.sort);
        dest.writeString(this.downUrl);
        dest.writeByte((byte) (this.hasVideo ? 1 : 0));
        dest.writeString(this.gradeId);
        dest.writeString(this.subjectId);
        dest.writeLong(this.lastOpenTimestamp);
        dest.writeLong(this.courseId);
        dest.writeString(this.courseType);
        dest.writeString(this.keyword);
        // A null productionId costs only the flag byte; for example, 42 is written as flag 1
        // followed by the long 42.
        if (productionId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(productionId);
        }
        dest.writeTypedList(this.pageList);
    }


    public void setProductionId(Long productionId) {
        this.productionId = productionId;
    }

    /**
     * Two copies of a book (e.g. one read back from a parcel) are the same book when their ids
     * match.
     */
    @Override
    public boolean equals(Object o) {
        // Two books whose objectId is null compare equal, because Objects.equals treats two nulls
        // as equal; a subclass instance never equals a Book, because the classes must match
        // exactly.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(objectId, ((Book) o).objectId);
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, so equal books share a hash in sets and
        // maps; a null id hashes to 0.
        return Objects.hashCode(objectId);
    }

}
