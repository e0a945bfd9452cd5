/*
 * Holds one record of seventeen text fields as a mutable JavaBean, where each private field has a
 * public getter and setter that only read or assign it, with no validation, defaults or derived
 * values. Every field is a String and starts as null until its setter runs, so any numeric, date
 * or flag handling happens in the code that reads the bean.
 */
package com.app.watercarriage.bean;

public class WaterStationName {
	private String ID;            //id
	private String WARTERSITECODE;// 取水点编号
	private String NAME;// 取水点名称
	private String SITEEXPLAIN;// 取水点描述
	/**
	 * SORT is text, so ordering records by it with String.compareTo is lexical: "10" sorts before
	 * "9" because '1' is less than '9', and numeric order needs the value parsed first.
	 */
	private String SORT;  //排序号
	private String LEVELS; //层级
	private String DISTANCE;  //配送距离
	private String MANAGER;  //水站负责人
	private String PHONE; //联系电话
	private String AREAID; //所属区域
	private String CREATEDATE; //创建时间
	private String CREATEUSER; //创建人
	private String LASTUPDATETIME; //最后更新时间
	private String LASTUPDATEUSER;  //最后更新人
	/**
	 * Nothing in this class interprets IFDELETE; it is stored and returned as given, including
	 * null or an empty string.
	 */
	private String IFDELETE; //是否删除
	private String SSJL;
	private String ZZUSER;
	
	
	/**
	 * Under JavaBeans naming, getID exposes the property "ID" because a name whose first two
	 * letters are capitals keeps its case, and the other all-caps accessors here behave the same
	 * way.
	 */
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	/**
	 * The accessors keep the spelling WARTERSITECODE, so anything that looks this property up by
	 * name must use that exact spelling.
	 */
	public String getWARTERSITECODE() {
		return WARTERSITECODE;
	}
	public void setWARTERSITECODE(String wARTERSITECODE) {
		WARTERSITECODE = wARTERSITECODE;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getSITEEXPLAIN() {
		return SITEEXPLAIN;
	}
	public void setSITEEXPLAIN(String sITEEXPLAIN) {
		SITEEXPLAIN = sITEEXPLAIN;
	}
	public String getSORT() {
		return SORT;
	}
	public void setSORT(String sORT) {
		SORT = sORT;
	}
	public String getLEVELS() {
		return LEVELS;
	}
	public void setLEVELS(String lEVELS) {
		LEVELS = lEVELS;
	}
	public String getDISTANCE() {
		return DISTANCE;
	}
	public void setDISTANCE(String dISTANCE) {
		DISTANCE = dISTANCE;
	}
	public String getMANAGER() {
		return MANAGER;
	}
	public void setMANAGER(String mANAGER) {
		MANAGER = mANAGER;
	}
	public String getPHONE() {
		return PHONE;
	}
	public void setPHONE(String pHONE) {
		PHONE = pHONE;
	}
	public String getAREAID() {
		return AREAID;
	}
	public void setAREAID(String aREAID) {
		AREAID = aREAID;
	}
	public String getCREATEDATE() {
		return CREATEDATE;
	}
	public void setCREATEDATE(String cREATEDATE) {
		CREATEDATE = cREATEDATE;
	}
	public String getCREATEUSER() {
		return CREATEUSER;
	}
	public void setCREATEUSER(String cREATEUSER) {
		CREATEUSER = cREATEUSER;
	}
	public String getLASTUPDATETIME() {
		return LASTUPDATETIME;
	}
	public void setLASTUPDATETIME(String lASTUPDATETIME) {
		LASTUPDATETIME = lASTUPDATETIME;
	}
	public String getLASTUPDATEUSER() {
		return LASTUPDATEUSER;
	}
	public void setLASTUPDATEUSER(String lASTUPDATEUSER) {
		LASTUPDATEUSER = lASTUPDATEUSER;
	}
	public String getIFDELETE() {
		return IFDELETE;
	}
	public void setIFDELETE(String iFDELETE) {
		IFDELETE = iFDELETE;
	}
	public String getSSJL() {
		return SSJL;
	}
	public void setSSJL(String sSJL) {
		SSJL = sSJL;
	}
	public String getZZUSER() {
		return ZZUSER;
	}
	public void setZZUSER(String zZUSER) {
		ZZUSER = zZUSER;
	}

	
}
