/*
 * Describes one splash-screen ad and implements Parcelable so instances can travel through Android
 * Bundles and Intents. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order: a presence byte, then an optional long id, four strings, and the enable flag as a
 * byte. The fields have getters only, and the shown code sets them solely in the Parcel
 * constructor.
 */
package com.lanrafen.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 开屏广告
 */

public class SplashAd implements Parcelable {


    /**
     * id
     */
    private Long splashAdId;

    /**
     * 名称
     */
    private String name;

    /**
     * 广告图片
     */
    private String coverImage;

    /**
     * 点击类型
     */
    private String clickType;

    /**
     * 点击参数
     */
    private String clickParams;

    /**
     * 是否启用
     */
    private boolean enable;

    /**
     * The leading byte says whether an id follows; 0 means no long was written, so reading one
     * anyway would shift every later field by eight bytes.
     */
    protected SplashAd(Parcel in) {
        if (in.readByte() == 0) {
            splashAdId = null;
        } else {
            splashAdId = in.readLong();
        }
        name = in.readString();
        coverImage = in.readString();
        clickType = in.readString();
        clickParams = in.readString();
        // enable comes back from the byte written as 1 or 0, and any nonzero byte counts as true.
        enable = in.readByte() != 0;
    }

    /**
     * Android's Parcelable contract looks up the static CREATOR to rebuild instances; newArray
     * only allocates an array of nulls.
     */
    public static final Creator<SplashAd> CREATOR = new Creator<SplashAd>() {
        @Override
        public SplashAd createFromParcel(Parcel in) {
            return new SplashAd(in);
        }

        @Override
        public SplashAd[] newArray(int size) {
            return new SplashAd[size];
        }
    };

    public Long getSplashAdId() {
        return splashAdId;
    }

    public String getName() {
        return name;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getClickType() {
        return clickType;
    }

    public String getClickParams() {
        return clickParams;
    }

    public boolean isEnable() {
        return enable;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null Long cannot go through writeLong, so a marker byte goes first: id 42 is written
        // as byte 1 then long 42, and a null id as byte 0 alone.
        if (splashAdId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(splashAdId);
        }
        dest.writeString(name);
        dest.writeString(coverImage);
        dest.writeString(clickType);
        dest.writeString(clickParams);
        dest.writeByte((byte) (enable ? 1 : 0));
    }
}
