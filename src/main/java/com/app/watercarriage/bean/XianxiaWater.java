/*
 * Three-field String bean with plain accessors and a toString that prints all three.
 */
package com.app.watercarriage.bean;

public class XianxiaWater {
	private String CID;
	private String COMNAME;
	private String MEMBERPRICE;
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
	 * Concatenation writes an unset field as "null", e.g. "XianxiaWater [CID=null, COMNAME=null,
	 * MEMBERPRICE=null]".
	 */
	@Override
	public String toString() {
		return "XianxiaWater [CID=" + CID + ", COMNAME=" + COMNAME
				+ ", MEMBERPRICE=" + MEMBERPRICE + "]";
	}
	
	
}
