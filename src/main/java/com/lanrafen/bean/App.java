package com.lanrafen.bean;

/**
 * An Android app offered for download: the app's own update or one of the "more apps" list.
 */
public class App {
    private String name;
    private String subTitle;
    private String iconUrl;
    private String packageName;
    private String downloadUrl;
    private String versionDescription;
    private int versionCode;

    public String getName() {
        return name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getVersionDescription() {
        return versionDescription;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
