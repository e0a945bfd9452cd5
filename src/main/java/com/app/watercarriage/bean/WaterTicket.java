/*
 * Mutable JavaBean of five String fields with plain getters and setters. CID, COMNAME and
 * MEMBERPRICE share names with fields of WaterType and XianxiaWater, but nothing here converts
 * between these classes.
 */
package com.app.watercarriage.bean;

public class WaterTicket {
	private String WATERID; //桶id
	private String CID;// 跟单券id
	private String COMNAME;// 跟单券名称
	private String MEMBERPRICE;// 价格
	private String NUM;//数量
	
	
	public String getWATERID() {
		return WATERID;
	}
	public void setWATERID(String wATERID) {
		WATERID = wATERID;
	}
	public String getCID() {
		return CID;
	}
	public void setCID(String cID) {
		CID = cID;
	}
	public String getCOMNAME() {
		return COMNAME;
	}
	public void setCOMNAME(String cOMNAME) {
		COMNAME = cOMNAME;
	}
	public String getMEMBERPRICE() {
		return MEMBERPRICE;
	}
	public void setMEMBERPRICE(String mEMBERPRICE) {
		MEMBERPRICE = mEMBERPRICE;
	}
	/**
	 * NUM is text, so totals need parsing.
	 */
	public String getNUM() {
		return NUM;
	}
	public void setNUM(String nUM) {
		NUM = nUM;
	}

	
}
