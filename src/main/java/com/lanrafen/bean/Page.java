package com.lanrafen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a textbook with its click-read frames. localPath is set when the book is unpacked
 * on the device.
 */
public class Page implements Parcelable {
    public static final Parcelable.Creator<Page> CREATOR = new Parcelable.Creator<Page>() {
        @Override
        public Page createFromParcel(Parcel source) {
            return new Page(source);
        }

        @Override
        public Page[] newArray(int size) {
            return new Page[size];
        }
    };
    private int pageNo;
    private String pageUrl;
    private String localPath;
    private List<Frame> frameList;

    public Page() {
    }

    /**
     * Fields are read in the order writeToParcel writes them; frames travel as Serializable values.
     */
    protected Page(Parcel in) {
        this.pageNo = in.readInt();
        this.pageUrl = in.readString();
        this.localPath = in.readString();
        this.frameList = new ArrayList<>();
        in.readList(this.frameList, Frame.class.getClassLoader());
    }

    public int getPageNo() {
        return pageNo;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public List<Frame> getFrameList() {
        return frameList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pageNo);
        dest.writeString(this.pageUrl);
        dest.writeString(this.localPath);
        dest.writeList(this.frameList);
    }
}
