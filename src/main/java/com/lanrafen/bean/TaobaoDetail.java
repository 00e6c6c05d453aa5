/*
 * Holds a banner string and a goods link, readable only through getters.
 */
package com.lanrafen.bean;

public class TaobaoDetail {
	private String taobaoBanner;
	//商品链接
	private String goodsUrl;
	public String getTaobaoBanner() {
		return taobaoBanner;
	}
	public String getGoodsUrl() {
		return goodsUrl;
	}

}
