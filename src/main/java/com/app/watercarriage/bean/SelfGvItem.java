package com.app.watercarriage.bean;

/**
 * 我的页面九宫格的一项
 */
public class SelfGvItem {
	public int imageId;
	public String name;
}
