/*
 * Holds a category's numeric id and name, readable only through getters.
 */
package com.lanrafen.bean;

public class XimalayaCategroy {
	//分类ID
	private long categroyId;
	//分类名称
	private String categroyName;
	public long getCategroyId() {
		return categroyId;
	}
	public String getCategroyName() {
		return categroyName;
	}
	
}
