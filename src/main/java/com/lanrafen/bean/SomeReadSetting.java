/*
 * Holds one reading page's settings as a plain mutable bean. There are four first-open flags, a
 * playback speed, three display toggles, and two int codes for the content display type and the
 * play mode. Every field is read and written only through its getter and setter pair, with no
 * validation.
 */
package com.lanrafen.bean;

public class SomeReadSetting {
	//是否是第一次打开部分朗读页面
	private boolean isFirstSomeRead;
	//是否是第一次打开连续朗读页面
	private boolean isFirstContinuous;
	//是否是第1次打开回答朗读页面
	private boolean isFirstAnswerRead;
	//是否是第1次打开A-B点回答页面
	private boolean isFirstABAnswerRead;
	//播放速度
	private float speed;
	//是否显示中文
	private boolean showChinese;
	//是否显示可朗读部分的提示
	private boolean showCanReadArea;
	//是否显示缺字提示
	private boolean showMissHint;
	//内容展示类型
	private int  readShowType;
	//播放模式
	private int playMode;

	public boolean isFirstSomeRead() {
		return isFirstSomeRead;
	}

	public void setFirstSomeRead(boolean isFirstSomeRead) {
		this.isFirstSomeRead = isFirstSomeRead;
	}

	public boolean isFirstContinuous() {
		return isFirstContinuous;
	}

	public void setFirstContinuous(boolean isFirstContinuous) {
		this.isFirstContinuous = isFirstContinuous;
	}

	public boolean isFirstAnswerRead() {
		return isFirstAnswerRead;
	}

	public void setFirstAnswerRead(boolean isFirstAnswerRead) {
		this.isFirstAnswerRead = isFirstAnswerRead;
	}

	public boolean isFirstABAnswerRead() {
		return isFirstABAnswerRead;
	}

	public void setFirstABAnswerRead(boolean isFirstABAnswerRead) {
		this.isFirstABAnswerRead = isFirstABAnswerRead;
	}

	/**
	 * The speed has no range check, so any float is stored as given; a new instance holds 0.0,
	 * both int codes hold 0, and all flags start false.
	 */
	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public boolean isShowChinese() {
		return showChinese;
	}

	public void setShowChinese(boolean showChinese) {
		this.showChinese = showChinese;
	}

	public boolean isShowCanReadArea() {
		return showCanReadArea;
	}

	public void setShowCanReadArea(boolean showCanReadArea) {
		this.showCanReadArea = showCanReadArea;
	}

	public boolean isShowMissHint() {
		return showMissHint;
	}

	public void setShowMissHint(boolean showMissHint) {
		this.showMissHint = showMissHint;
	}

	public int getReadShowType() {
		return readShowType;
	}

	/**
	 * No set of allowed values is checked here, so any int is kept as the display type, and the
	 * same holds for playMode.
	 */
	public void setReadShowType(int readShowType) {
		this.readShowType = readShowType;
	}

	public int getPlayMode() {
		return playMode;
	}

	public void setPlayMode(int playMode) {
		this.playMode = playMode;
	}
	
}
