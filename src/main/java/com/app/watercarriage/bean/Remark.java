/*
 * Holds nine strings with plain accessors and no checks. Besides MESSAGE, the class has its own
 * REMARK field, and the two are stored independently.
 */
package com.app.watercarriage.bean;

public class Remark {
	private String  ID;
	private String  TYPE;
	private String  MESSAGE;
	private String  REMARK;
	private String  CREATEUSER;
	/**
	 * Both date fields are raw text, and no ordering between CREATEDATE and LASTUPDATEDATE is
	 * enforced.
	 */
	private String  CREATEDATE;
	private String  LASTUPDATEUSER;
	private String  LASTUPDATEDATE;
	/**
	 * ISDELETE is a String, so it is stored as given and never read as a boolean here.
	 */
	private String  ISDELETE;
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getTYPE() {
		return TYPE;
	}
	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}
	public String getMESSAGE() {
		return MESSAGE;
	}
	public void setMESSAGE(String mESSAGE) {
		MESSAGE = mESSAGE;
	}
	/**
	 * getREMARK keeps the property name REMARK under JavaBeans rules, since its first two letters
	 * are capitals.
	 */
	public String getREMARK() {
		return REMARK;
	}
	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}
	public String getCREATEUSER() {
		return CREATEUSER;
	}
	public void setCREATEUSER(String cREATEUSER) {
		CREATEUSER = cREATEUSER;
	}
	public String getCREATEDATE() {
		return CREATEDATE;
	}
	public void setCREATEDATE(String cREATEDATE) {
		CREATEDATE = cREATEDATE;
	}
	public String getLASTUPDATEUSER() {
		return LASTUPDATEUSER;
	}
	public void setLASTUPDATEUSER(String lASTUPDATEUSER) {
		LASTUPDATEUSER = lASTUPDATEUSER;
	}
	public String getLASTUPDATEDATE() {
		return LASTUPDATEDATE;
	}
	public void setLASTUPDATEDATE(String lASTUPDATEDATE) {
		LASTUPDATEDATE = lASTUPDATEDATE;
	}
	public String getISDELETE() {
		return ISDELETE;
	}
	public void setISDELETE(String iSDELETE) {
		ISDELETE = iSDELETE;
	}
	 
	
	
}
