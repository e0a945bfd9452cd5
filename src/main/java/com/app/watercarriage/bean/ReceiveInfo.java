/*
 * Holds twenty-two string fields with plain accessors and no validation. Every setter stores its
 * argument, null included, and every getter returns it unchanged. No field is derived from
 * another.
 */
package com.app.watercarriage.bean;

public class ReceiveInfo {
	private String ID;
	private String MEMBERID;
	private String SITE;
	private String AREAID;
	private String CREATEDATE;
	private String CREATEUSER;
	private String LASTUPDATETIME;
	private String LASTUPDATEUSER;
	private String CONSIGNEE;
	/**
	 * PHONE and POSTCODE are Strings, so a value such as "0123" keeps its leading zero and its
	 * length, which a numeric type would lose.
	 */
	private String PHONE;
	/**
	 * PROVINCE, CITY and DISTRICT are separate from PRONAME, CITYNAME and DISNAME below. Setting
	 * one group never fills the other, so both must be set if both are read.
	 */
	private String PROVINCE;
	private String CITY;
	private String DISTRICT;
	private String WATERSTATIONID;
	private String WATERMODULEID;
	private String POSITIONID;
	/**
	 * STATE is free text; no set of allowed values is checked here.
	 */
	private String STATE;
	private String POSTCODE;
	private String IDCARD;
	
	/**
	 * This group changes only through its own setters. Nothing in the class keeps it consistent
	 * with the fields above.
	 */
	private String PRONAME;
	private String CITYNAME;
	private String DISNAME;
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getMEMBERID() {
		return MEMBERID;
	}
	public void setMEMBERID(String mEMBERID) {
		MEMBERID = mEMBERID;
	}
	public String getSITE() {
		return SITE;
	}
	public void setSITE(String sITE) {
		SITE = sITE;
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
	/**
	 * Here the update stamp is named LASTUPDATETIME, while Remark names its counterpart
	 * LASTUPDATEDATE, so the two do not match by name.
	 */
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
	public String getCONSIGNEE() {
		return CONSIGNEE;
	}
	public void setCONSIGNEE(String cONSIGNEE) {
		CONSIGNEE = cONSIGNEE;
	}
	public String getPHONE() {
		return PHONE;
	}
	public void setPHONE(String pHONE) {
		PHONE = pHONE;
	}
	public String getPROVINCE() {
		return PROVINCE;
	}
	public void setPROVINCE(String pROVINCE) {
		PROVINCE = pROVINCE;
	}
	public String getCITY() {
		return CITY;
	}
	public void setCITY(String cITY) {
		CITY = cITY;
	}
	public String getDISTRICT() {
		return DISTRICT;
	}
	public void setDISTRICT(String dISTRICT) {
		DISTRICT = dISTRICT;
	}
	public String getWATERSTATIONID() {
		return WATERSTATIONID;
	}
	public void setWATERSTATIONID(String wATERSTATIONID) {
		WATERSTATIONID = wATERSTATIONID;
	}
	public String getWATERMODULEID() {
		return WATERMODULEID;
	}
	public void setWATERMODULEID(String wATERMODULEID) {
		WATERMODULEID = wATERMODULEID;
	}
	public String getPOSITIONID() {
		return POSITIONID;
	}
	public void setPOSITIONID(String pOSITIONID) {
		POSITIONID = pOSITIONID;
	}
	public String getSTATE() {
		return STATE;
	}
	public void setSTATE(String sTATE) {
		STATE = sTATE;
	}
	public String getPOSTCODE() {
		return POSTCODE;
	}
	public void setPOSTCODE(String pOSTCODE) {
		POSTCODE = pOSTCODE;
	}
	public String getIDCARD() {
		return IDCARD;
	}
	public void setIDCARD(String iDCARD) {
		IDCARD = iDCARD;
	}
	public String getPRONAME() {
		return PRONAME;
	}
	public void setPRONAME(String pRONAME) {
		PRONAME = pRONAME;
	}
	public String getCITYNAME() {
		return CITYNAME;
	}
	public void setCITYNAME(String cITYNAME) {
		CITYNAME = cITYNAME;
	}
	public String getDISNAME() {
		return DISNAME;
	}
	public void setDISNAME(String dISNAME) {
		DISNAME = dISNAME;
	}
	
	
	
}
