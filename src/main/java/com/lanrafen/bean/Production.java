package com.lanrafen.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Something the user can buy (VIP period, ad-free period, a textbook, a course), with its Android
 * price. validityDays is null or 0 when it does not expire.
 */
public class Production implements Parcelable {
    public static final Parcelable.Creator<Production> CREATOR = new Parcelable.Creator<Production>() {
        @Override
        public Production createFromParcel(Parcel source) {
            return new Production(source);
        }

        @Override
        public Production[] newArray(int size) {
            return new Production[size];
        }
    };
    private int productionId;
    private String name;
    private String coverImageUrl;
    private double amountAndroid;
    private Integer validityDays;
    private boolean hot;
    private String richText;

    /**
     * Fields are read in the order writeToParcel writes them; validityDays is read with its class
     * so null survives.
     */
    protected Production(Parcel in) {
        this.productionId = in.readInt();
        this.name = in.readString();
        this.coverImageUrl = in.readString();
        this.amountAndroid = in.readDouble();
        this.validityDays = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hot = in.readByte() != 0;
        this.richText = in.readString();
    }

    public int getProductionId() {
        return productionId;
    }

    public String getName() {
        return name;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public double getAmountAndroid() {
        return amountAndroid;
    }

    public Integer getValidityDays() {
        return validityDays;
    }

    public boolean isHot() {
        return hot;
    }

    public String getRichText() {
        return richText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.productionId);
        dest.writeString(this.name);
        dest.writeString(this.coverImageUrl);
        dest.writeDouble(this.amountAndroid);
        dest.writeValue(this.validityDays);
        dest.writeByte(this.hot ? (byte) 1 : (byte) 0);
        dest.writeString(this.richText);
    }
}
