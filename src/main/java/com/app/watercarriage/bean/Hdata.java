/*
 * Holds eight strings with plain accessors and a toString that prints them all. Nothing validates
 * or links the fields.
 */
package com.app.watercarriage.bean;

public class Hdata {
	private String  CREATEBY;
	private String  CREATEDATE;
	private String  ID;
	private String  LOGINNAME;
	private String  OPERATIONNAME;
	private String  ORDERCODE;
	private String  REMARK;
	private String  STATENAME;
	
	@Override
	public String toString() {
		return "Hdata [CREATEBY=" + CREATEBY + ", CREATEDATE=" + CREATEDATE + ", ID=" + ID + ", LOGINNAME="
				+ LOGINNAME + ", OPERATIONNAME=" + OPERATIONNAME + ", ORDERCODE=" + ORDERCODE + ", REMARK=" + REMARK
				+ ", STATENAME=" + STATENAME + "]";
	}
	/**
	 * Because the name starts with two capitals, the JavaBeans property behind getCREATEBY stays
	 * CREATEBY rather than being lower-cased.
	 */
	public String getCREATEBY() {
		return CREATEBY;
	}
	public void setCREATEBY(String cREATEBY) {
		CREATEBY = cREATEBY;
	}
	public String getCREATEDATE() {
		return CREATEDATE;
	}
	public void setCREATEDATE(String cREATEDATE) {
		CREATEDATE = cREATEDATE;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getLOGINNAME() {
		return LOGINNAME;
	}
	public void setLOGINNAME(String lOGINNAME) {
		LOGINNAME = lOGINNAME;
	}
	public String getOPERATIONNAME() {
		return OPERATIONNAME;
	}
	public void setOPERATIONNAME(String oPERATIONNAME) {
		OPERATIONNAME = oPERATIONNAME;
	}
	public String getORDERCODE() {
		return ORDERCODE;
	}
	public void setORDERCODE(String oRDERCODE) {
		ORDERCODE = oRDERCODE;
	}
	public String getREMARK() {
		return REMARK;
	}
	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}
	public String getSTATENAME() {
		return STATENAME;
	}
	public void setSTATENAME(String sTATENAME) {
		STATENAME = sTATENAME;
	}
}
