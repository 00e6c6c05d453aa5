/*
 * Holds an advertiser name and rate; getAdName maps the name onto AdName.
 */
package com.lanrafen.bean;

public class Advertiser {
    public enum AdName {
        TT,
        HX
    }
    private String name;
    private int rate;

    public AdName getAdName() {
        try {
            // valueOf throws on null or unknown text, so anything but exactly "TT" or "HX" yields
            // TT.
            return AdName.valueOf(name);
        } catch (Exception e) {
            return AdName.TT;
        }

    }

    public String getName() {
        return name;
    }

    public int getRate() {
        return rate;
    }
}
