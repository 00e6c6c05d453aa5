/*
 * Holds a tip's image URL plus a click type and its parameters, readable only through getters.
 */
package com.lanrafen.bean;

public class Tips {
	private String imageUrl;
	private String clickType;
	private String clickParams;
	public String getImageUrl() {
		return imageUrl;
	}
	public String getClickType() {
		return clickType;
	}
	public String getClickParams() {
		return clickParams;
	}

}
