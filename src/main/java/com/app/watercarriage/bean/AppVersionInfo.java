/*
 * Holds five values with plain getters and setters and no checks, so any value, including null, is
 * stored and returned unchanged.
 */
package com.app.watercarriage.bean;

public class AppVersionInfo {

	private String VerName;
	/**
	 * Being an int, this reads 0 until set, unlike the String fields, which read null.
	 */
	private int VerNo;
	private String VerTime;
	private String VerPath;
	private String remark;
	public String getVerName() {
		return VerName;
	}
	public void setVerName(String verName) {
		VerName = verName;
	}
	public int getVerNo() {
		return VerNo;
	}
	public void setVerNo(int verNo) {
		VerNo = verNo;
	}
	public String getVerTime() {
		return VerTime;
	}
	public void setVerTime(String verTime) {
		VerTime = verTime;
	}
	public String getVerPath() {
		return VerPath;
	}
	public void setVerPath(String verPath) {
		VerPath = verPath;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
}
