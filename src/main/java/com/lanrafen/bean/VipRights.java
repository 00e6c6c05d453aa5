/*
 * Describes one membership right, with icon URL, index, name and description, as getter-only
 * strings.
 */
package com.lanrafen.bean;

/**
 * Vip权益
 */

public class VipRights {
    //图片访问地址
    private String iconUrl;

    //序号
    private String rightsIndex;

    //标题名称
	private String rightsName;

    //内容描述
	private String rightsDesc;

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Because the index is a String, any ordering by it compares text, so "10" sorts before "2".
     */
    public String getRightsIndex() {
        return rightsIndex;
    }

    public String getRightsName() {
        return rightsName;
    }

    public String getRightsDesc() {
        return rightsDesc;
    }
}
