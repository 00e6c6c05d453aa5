package com.lanrafen.http.data;

/**
 * Click parameters of a "wxLink" banner: the link shared to WeChat with its icon, title and
 * description.
 */
public class WxLinkParams {
    private String icon;
    private String title;
    private String description;
    private String url;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
