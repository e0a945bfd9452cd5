package com.app.watercarriage.bean;

/**
 * 洒水查询到的客户(Watering.ashx 的 msg)
 */
public class Member {
	private String ID;

	public String getID() {
		return ID;
	}
}
