/*
 * Read-only banner data; of its getters only getBgColor replaces a missing value.
 */
package com.lanrafen.bean;

public class Banner {

    private Integer bannerId;

    private String coverImage;

    private String bannerType;

    private String name;

    private String clickType;

    private String clickParams;

    private String bgColor;

    public String getBgColor() {
        // A null colour comes back as the fixed string "0x000", so callers always get a non-null
        // value.
        return bgColor == null ? "0x000" : bgColor;
    }

    public String getClickParams() {
        return clickParams;
    }

    public String getClickType() {
        return clickType;
    }

    public Integer getBannerId() {
        return bannerId;
    }

    public String getName() {
        return name;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getBannerType() {
        return bannerType;
    }

}
