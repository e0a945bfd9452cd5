/*
 * Holds seven String fields as a mutable JavaBean with plain getters and setters and no other
 * logic. CID, COMNAME and MEMBERPRICE share names with WaterTicket and XianxiaWater, while
 * TICKETID, IMGURL and RNS appear only here; no values are copied between the classes.
 */
package com.app.watercarriage.bean;

public class WaterType {
	private String CID;// 桶id
	private String COMNAME;// 桶name
	private String COMSHORTNAME;// 桶简称
	private String MEMBERPRICE;// 价格
	private String RNS;
	private String TICKETID;
	private String IMGURL; //跟单券图片
	
	public String getIMGURL() {
		return IMGURL;
	}
	public void setIMGURL(String iMGURL) {
		IMGURL = iMGURL;
	}
	public String getTICKETID() {
		return TICKETID;
	}
	public void setTICKETID(String tICKETID) {
		TICKETID = tICKETID;
	}
	public String getRNS() {
		return RNS;
	}
	public void setRNS(String rNS) {
		RNS = rNS;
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
	public String getCOMSHORTNAME() {
		return COMSHORTNAME;
	}
	public void setCOMSHORTNAME(String cOMSHORTNAME) {
		COMSHORTNAME = cOMSHORTNAME;
	}
	/**
	 * MEMBERPRICE stays null until set, and any arithmetic on it needs parsing first.
	 */
	public String getMEMBERPRICE() {
		return MEMBERPRICE;
	}
	public void setMEMBERPRICE(String mEMBERPRICE) {
		MEMBERPRICE = mEMBERPRICE;
	}

	
}
