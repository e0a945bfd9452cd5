/*
 * Holds one order record as a flat set of String properties, with a public no-argument
 * constructor, a getter and setter per field, and a toString for logging. Each setter stores the
 * reference it is given and each getter returns it unchanged, so a field that was never set reads
 * as null. Every value is text, including ones named like totals, counts or dates, so parsing,
 * arithmetic and range checks belong to the caller. All fields are Strings, so an instance can be
 * written with ObjectOutputStream.
 */
package com.app.watercarriage.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class's members; adding,
 * removing or renaming a field changes it, and bytes written with the earlier shape then fail to
 * read back with InvalidClassException.
 */
public class TaskOrder implements Serializable{
	
	/**
	 * 字段
	 */
	private String ID;
	/**
	 * Accessor names use the upper-case field names verbatim, and JavaBeans introspection keeps
	 * such names as they are: getORDERCODE gives the property ORDERCODE, because a name whose
	 * first two letters are both upper case is not decapitalized.
	 */
	private String ORDERCODE;
	/**
	 * ORDEROPERATION0 to ORDEROPERATION7 are eight separate fields with no array behind them, so
	 * code that walks them must call each accessor by name, and another slot would need its own
	 * field, accessor pair and toString entry.
	 */
	private String ORDEROPERATION0;
	private String ORDEROPERATION1;
	private String ORDEROPERATION2;
	private String ORDEROPERATION3;
	private String ORDEROPERATION4;
	private String ORDEROPERATION5;
	private String ORDEROPERATION6;
	private String ORDEROPERATION7;
	private String SID;
	/**
	 * COMMODITYTOTAL, FREIGHT, INTEGRAL and OFFSETFREIGHT are kept as String, so a value such as
	 * "12.50" must be parsed before summing; compared as text, "9" sorts after "10".
	 */
	private String COMMODITYTOTAL;
	private String FREIGHT;
	private String INTEGRAL;
	private String OFFSETFREIGHT;
	private String COUPONSID;
	private String ORDERSOURCE;
	private String ORDERTYPE;
	private String CURRENTPHASE;
	private String CURRENTSTATE;
	private String CREATEBY;
	/**
	 * No date format is enforced here; sorting these strings with compareTo is chronological only
	 * when every value uses the same fixed-width year-month-day pattern.
	 */
	private String CREATEDATE;
	private String LASTUPDATEBY;
	private String LASTUPDATEDATE;
	/**
	 * ISDELETE, like ISBUCKET, ISKHYY and ISSHOW, is a String rather than a boolean, so a test
	 * must compare against the exact text the writer stored and must handle null.
	 */
	private String ISDELETE;
	private String OLDORDERCODE;
	private String PAYMENTTYPE;
	private String ADDRESS;
	private String WID;
	private String CONTACT;
	private String CONTACTPHONE;
	private String TRANSPORTER;
	private String USERCAR;
	private String REMARK;
	private String PAYWAY;
	private String ISBUCKET;
	private String WATERTICKETID;
	private String RINVOICE;
	private String ORDERSGROUPID;
	private String WATERTICKETNUM;
	private String HANDLEUSERID;
	private String IDCARD;
	private String SIGNCODE;
	private String DATALABLE;
	private String RN;
	private String U_CN_NAME;
	private String RETURNTYPES;
	private String ZFFS;
	private String CNUMBER;
	private String COMNAME;
	private String ISKHYY;
	private String REPORTSTARTTIME;
	private String REPORTENDTIME;
	private String ISSHOW;
	private String RETENTION;
	private String LOGINID;
	private String CONTACTPHONE2;
	
	/**
	 * Leaves every field null. Reflection-based mappers that create the object before calling
	 * setters need this public no-argument constructor; Java deserialization does not run it.
	 */
	public TaskOrder() {
		super();
	}
	
	
	
	@Override
	public String toString() {
		// Builds the text by plain concatenation in the order written here, so a null field prints
		// as the word null and no value is quoted or escaped.
		return "TaskOrder [ID=" + ID + ", ORDERCODE=" + ORDERCODE
				+ ", ORDEROPERATION0=" + ORDEROPERATION0 + ", ORDEROPERATION1="
				+ ORDEROPERATION1 + ", ORDEROPERATION2=" + ORDEROPERATION2
				+ ", ORDEROPERATION3=" + ORDEROPERATION3 + ", ORDEROPERATION4="
				+ ORDEROPERATION4 + ", ORDEROPERATION5=" + ORDEROPERATION5
				+ ", ORDEROPERATION6=" + ORDEROPERATION6 + ", SID=" + SID
				+ ", COMMODITYTOTAL=" + COMMODITYTOTAL + ", FREIGHT=" + FREIGHT
				+ ", INTEGRAL=" + INTEGRAL + ", OFFSETFREIGHT=" + OFFSETFREIGHT
				+ ", COUPONSID=" + COUPONSID + ", ORDERSOURCE=" + ORDERSOURCE
				+ ", ORDERTYPE=" + ORDERTYPE + ", CURRENTPHASE="
				+ CURRENTPHASE + ", CURRENTSTATE=" + CURRENTSTATE
				+ ", CREATEBY=" + CREATEBY + ", CREATEDATE=" + CREATEDATE
				+ ", LASTUPDATEBY=" + LASTUPDATEBY + ", LASTUPDATEDATE="
				+ LASTUPDATEDATE + ", ISDELETE=" + ISDELETE
				+ ", OLDORDERCODE=" + OLDORDERCODE + ", PAYMENTTYPE="
				+ PAYMENTTYPE + ", ADDRESS=" + ADDRESS + ", WID=" + WID
				+ ", CONTACT=" + CONTACT + ", CONTACTPHONE=" + CONTACTPHONE
				+ ", TRANSPORTER=" + TRANSPORTER + ", USERCAR=" + USERCAR
				+ ", REMARK=" + REMARK + ", PAYWAY=" + PAYWAY + ", ISBUCKET="
				+ ISBUCKET + ", WATERTICKETID=" + WATERTICKETID
				+ ", RINVOICE=" + RINVOICE + ", ORDERSGROUPID="
				+ ORDERSGROUPID + ", WATERTICKETNUM=" + WATERTICKETNUM
				+ ", HANDLEUSERID=" + HANDLEUSERID + ", IDCARD=" + IDCARD
				+ ", SIGNCODE=" + SIGNCODE + ", DATALABLE=" + DATALABLE
				+ ", RN=" + RN + ", U_CN_NAME=" + U_CN_NAME
				+ ", RETURNTYPES=" + RETURNTYPES + ", ZFFS=" + ZFFS
				+ ", CNUMBER=" + CNUMBER + ", COMNAME=" + COMNAME
				+ ", ISKHYY=" + ISKHYY + ", REPORTSTARTTIME="
				+ REPORTSTARTTIME + ", REPORTENDTIME=" + REPORTENDTIME
				+ ", ISSHOW=" + ISSHOW + ", RETENTION=" + RETENTION
				+ ", LOGINID=" + LOGINID + "]";
	}

	/**
	 * Each accessor pair reads or writes exactly one field, with no copying, trimming or null
	 * check. The pairs are not in the order the fields are declared.
	 */
	public String getORDEROPERATION7() {
		return ORDEROPERATION7;
	}



	/**
	 * Setter parameters lower only the first letter of the field name, as in oRDEROPERATION7, so
	 * the assignment reaches the field without this; a parameter spelled exactly like the field
	 * would shadow it and assign to itself.
	 */
	public void setORDEROPERATION7(String oRDEROPERATION7) {
		ORDEROPERATION7 = oRDEROPERATION7;
	}



	public String getCONTACTPHONE2() {
		return CONTACTPHONE2;
	}



	public void setCONTACTPHONE2(String cONTACTPHONE2) {
		CONTACTPHONE2 = cONTACTPHONE2;
	}



	public String getORDEROPERATION6() {
		return ORDEROPERATION6;
	}



	public void setORDEROPERATION6(String oRDEROPERATION6) {
		ORDEROPERATION6 = oRDEROPERATION6;
	}



	public String getLOGINID() {
		return LOGINID;
	}



	public void setLOGINID(String lOGINID) {
		LOGINID = lOGINID;
	}



	public String getRETENTION() {
		return RETENTION;
	}



	public void setRETENTION(String rETENTION) {
		RETENTION = rETENTION;
	}



	public String getORDEROPERATION5() {
		return ORDEROPERATION5;
	}



	public void setORDEROPERATION5(String oRDEROPERATION5) {
		ORDEROPERATION5 = oRDEROPERATION5;
	}



	public String getORDEROPERATION4() {
		return ORDEROPERATION4;
	}



	public void setORDEROPERATION4(String oRDEROPERATION4) {
		ORDEROPERATION4 = oRDEROPERATION4;
	}



	public String getISSHOW() {
		return ISSHOW;
	}



	public void setISSHOW(String iSSHOW) {
		ISSHOW = iSSHOW;
	}



	public String getISKHYY() {
		return ISKHYY;
	}



	public void setISKHYY(String iSKHYY) {
		ISKHYY = iSKHYY;
	}



	public String getREPORTSTARTTIME() {
		return REPORTSTARTTIME;
	}



	public void setREPORTSTARTTIME(String rEPORTSTARTTIME) {
		REPORTSTARTTIME = rEPORTSTARTTIME;
	}



	public String getREPORTENDTIME() {
		return REPORTENDTIME;
	}



	public void setREPORTENDTIME(String rEPORTENDTIME) {
		REPORTENDTIME = rEPORTENDTIME;
	}



	/**
	 * Returns whatever was set, including an empty string, so a caller checking whether an id is
	 * present must test for both null and empty.
	 */
	public String getID() {
		return ID;
	}



	public void setID(String iD) {
		ID = iD;
	}



	public String getORDERCODE() {
		return ORDERCODE;
	}



	public void setORDERCODE(String oRDERCODE) {
		ORDERCODE = oRDERCODE;
	}



	public String getORDEROPERATION0() {
		return ORDEROPERATION0;
	}



	public void setORDEROPERATION0(String oRDEROPERATION0) {
		ORDEROPERATION0 = oRDEROPERATION0;
	}



	public String getORDEROPERATION1() {
		return ORDEROPERATION1;
	}



	public void setORDEROPERATION1(String oRDEROPERATION1) {
		ORDEROPERATION1 = oRDEROPERATION1;
	}



	public String getORDEROPERATION2() {
		return ORDEROPERATION2;
	}



	public void setORDEROPERATION2(String oRDEROPERATION2) {
		ORDEROPERATION2 = oRDEROPERATION2;
	}



	public String getORDEROPERATION3() {
		return ORDEROPERATION3;
	}



	public void setORDEROPERATION3(String oRDEROPERATION3) {
		ORDEROPERATION3 = oRDEROPERATION3;
	}



	public String getSID() {
		return SID;
	}



	public void setSID(String sID) {
		SID = sID;
	}



	public String getCOMMODITYTOTAL() {
		return COMMODITYTOTAL;
	}



	/**
	 * Accepts any text, including null or non-numeric values; a later Double.parseDouble on the
	 * result throws NullPointerException or NumberFormatException, so handle that at the point of
	 * use.
	 */
	public void setCOMMODITYTOTAL(String cOMMODITYTOTAL) {
		COMMODITYTOTAL = cOMMODITYTOTAL;
	}



	public String getFREIGHT() {
		return FREIGHT;
	}



	public void setFREIGHT(String fREIGHT) {
		FREIGHT = fREIGHT;
	}



	public String getINTEGRAL() {
		return INTEGRAL;
	}



	public void setINTEGRAL(String iNTEGRAL) {
		INTEGRAL = iNTEGRAL;
	}



	public String getOFFSETFREIGHT() {
		return OFFSETFREIGHT;
	}



	public void setOFFSETFREIGHT(String oFFSETFREIGHT) {
		OFFSETFREIGHT = oFFSETFREIGHT;
	}



	public String getCOUPONSID() {
		return COUPONSID;
	}



	public void setCOUPONSID(String cOUPONSID) {
		COUPONSID = cOUPONSID;
	}



	public String getORDERSOURCE() {
		return ORDERSOURCE;
	}



	public void setORDERSOURCE(String oRDERSOURCE) {
		ORDERSOURCE = oRDERSOURCE;
	}



	public String getORDERTYPE() {
		return ORDERTYPE;
	}



	public void setORDERTYPE(String oRDERTYPE) {
		ORDERTYPE = oRDERTYPE;
	}



	public String getCURRENTPHASE() {
		return CURRENTPHASE;
	}



	public void setCURRENTPHASE(String cURRENTPHASE) {
		CURRENTPHASE = cURRENTPHASE;
	}



	public String getCURRENTSTATE() {
		return CURRENTSTATE;
	}



	public void setCURRENTSTATE(String cURRENTSTATE) {
		CURRENTSTATE = cURRENTSTATE;
	}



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



	public String getLASTUPDATEBY() {
		return LASTUPDATEBY;
	}



	public void setLASTUPDATEBY(String lASTUPDATEBY) {
		LASTUPDATEBY = lASTUPDATEBY;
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



	/**
	 * Stores the flag text as given; "1" and "true" are different values here, so the writer and
	 * the reader must agree on one spelling.
	 */
	public void setISDELETE(String iSDELETE) {
		ISDELETE = iSDELETE;
	}



	public String getOLDORDERCODE() {
		return OLDORDERCODE;
	}



	public void setOLDORDERCODE(String oLDORDERCODE) {
		OLDORDERCODE = oLDORDERCODE;
	}



	public String getPAYMENTTYPE() {
		return PAYMENTTYPE;
	}



	public void setPAYMENTTYPE(String pAYMENTTYPE) {
		PAYMENTTYPE = pAYMENTTYPE;
	}



	public String getADDRESS() {
		return ADDRESS;
	}



	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}



	public String getWID() {
		return WID;
	}



	public void setWID(String wID) {
		WID = wID;
	}



	public String getCONTACT() {
		return CONTACT;
	}



	public void setCONTACT(String cONTACT) {
		CONTACT = cONTACT;
	}



	public String getCONTACTPHONE() {
		return CONTACTPHONE;
	}



	/**
	 * No format check is made; because the value never becomes a number, leading zeros and a plus
	 * sign are kept.
	 */
	public void setCONTACTPHONE(String cONTACTPHONE) {
		CONTACTPHONE = cONTACTPHONE;
	}



	public String getTRANSPORTER() {
		return TRANSPORTER;
	}



	public void setTRANSPORTER(String tRANSPORTER) {
		TRANSPORTER = tRANSPORTER;
	}



	public String getUSERCAR() {
		return USERCAR;
	}



	public void setUSERCAR(String uSERCAR) {
		USERCAR = uSERCAR;
	}



	public String getREMARK() {
		return REMARK;
	}



	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}



	public String getPAYWAY() {
		return PAYWAY;
	}



	public void setPAYWAY(String pAYWAY) {
		PAYWAY = pAYWAY;
	}



	public String getISBUCKET() {
		return ISBUCKET;
	}



	public void setISBUCKET(String iSBUCKET) {
		ISBUCKET = iSBUCKET;
	}



	public String getWATERTICKETID() {
		return WATERTICKETID;
	}



	public void setWATERTICKETID(String wATERTICKETID) {
		WATERTICKETID = wATERTICKETID;
	}



	public String getRINVOICE() {
		return RINVOICE;
	}



	public void setRINVOICE(String rINVOICE) {
		RINVOICE = rINVOICE;
	}



	public String getORDERSGROUPID() {
		return ORDERSGROUPID;
	}



	public void setORDERSGROUPID(String oRDERSGROUPID) {
		ORDERSGROUPID = oRDERSGROUPID;
	}



	public String getWATERTICKETNUM() {
		return WATERTICKETNUM;
	}



	/**
	 * Held as text like the other counts, so incrementing it means parsing, adding and passing a
	 * new String back through this setter.
	 */
	public void setWATERTICKETNUM(String wATERTICKETNUM) {
		WATERTICKETNUM = wATERTICKETNUM;
	}



	public String getHANDLEUSERID() {
		return HANDLEUSERID;
	}



	public void setHANDLEUSERID(String hANDLEUSERID) {
		HANDLEUSERID = hANDLEUSERID;
	}



	public String getIDCARD() {
		return IDCARD;
	}



	public void setIDCARD(String iDCARD) {
		IDCARD = iDCARD;
	}



	public String getSIGNCODE() {
		return SIGNCODE;
	}



	public void setSIGNCODE(String sIGNCODE) {
		SIGNCODE = sIGNCODE;
	}



	public String getDATALABLE() {
		return DATALABLE;
	}



	public void setDATALABLE(String dATALABLE) {
		DATALABLE = dATALABLE;
	}



	public String getRN() {
		return RN;
	}



	public void setRN(String rN) {
		RN = rN;
	}



	public String getU_CN_NAME() {
		return U_CN_NAME;
	}



	public void setU_CN_NAME(String u_CN_NAME) {
		U_CN_NAME = u_CN_NAME;
	}



	public String getRETURNTYPES() {
		return RETURNTYPES;
	}



	public void setRETURNTYPES(String rETURNTYPES) {
		RETURNTYPES = rETURNTYPES;
	}



	public String getZFFS() {
		return ZFFS;
	}



	public void setZFFS(String zFFS) {
		ZFFS = zFFS;
	}



	public String getCNUMBER() {
		return CNUMBER;
	}



	public void setCNUMBER(String cNUMBER) {
		CNUMBER = cNUMBER;
	}



	public String getCOMNAME() {
		return COMNAME;
	}



	/**
	 * Like every setter here it returns void, so calls cannot be chained and each field is set in
	 * its own statement.
	 */
	public void setCOMNAME(String cOMNAME) {
		COMNAME = cOMNAME;
	}
	
}
