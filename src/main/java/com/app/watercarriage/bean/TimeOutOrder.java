/*
 * Carries one row of an order listing as String fields, with a no-argument constructor, plain
 * accessors and a toString for logs. Each setter stores its argument unchanged and each getter
 * returns it, so unset fields read as null and any amount, date or time value reaches the caller
 * as text to parse. The class does not implement Serializable, so writing it with
 * ObjectOutputStream throws NotSerializableException.
 */
package com.app.watercarriage.bean;

public class TimeOutOrder {

	/**
	 * Fields are declared in alphabetical order of name, and toString prints them in that same
	 * order.
	 */
	private String CNUMBER;
	/**
	 * 创建日期
	 */
	private String CREATEDATE;
	/**
	 * 创建时间
	 */
	private String CREATETIME;
	/**
	 * CREATEDATE and CREATETIME are separate strings, so ordering rows by moment means combining
	 * both; sorting on CREATEDATE alone leaves rows from the same day in no set order.
	 */
	private String HDP;
	private String HT;
	private String LT;
	/**
	 * 经理
	 */
	private String MANAGER;
	/**
	 * 订单编号
	 */
	private String ORDERCODE;
	/**
	 * 电话
	 */
	private String PHONE;
	private String PSTIME;
	private String QT;
	private String SST;
	private String ST;
	private String STJE;
	private String SXJE;
	private String TT;
	private String U_CN_NAME;
	/**
	 * 登陆名
	 */
	private String U_LOGINNAME;
	private String YT;
	private String YTJE;
	private String ZCP;
	private String ZT;
	private String ZTJE;

	/**
	 * 构造方法
	 */
	public TimeOutOrder() {
		// Calls only Object's constructor, so every field starts null.
		super();
	}

	@Override
	public String toString() {
		// Joins every field by plain concatenation; a null field prints as the word null and
		// values are not quoted.
		return "Order [CNUMBER=" + CNUMBER + ", CREATEDATE=" + CREATEDATE
				+ ", CREATETIME=" + CREATETIME + ", HDP=" + HDP + ", HT=" + HT
				+ ", LT=" + LT + ", MANAGER=" + MANAGER + ", ORDERCODE="
				+ ORDERCODE + ", PHONE=" + PHONE + ", PSTIME=" + PSTIME
				+ ", QT=" + QT + ", SST=" + SST + ", ST=" + ST + ", STJE="
				+ STJE + ", SXJE=" + SXJE + ", TT=" + TT + ", U_CN_NAME="
				+ U_CN_NAME + ", U_LOGINNAME=" + U_LOGINNAME + ", YT=" + YT
				+ ", YTJE=" + YTJE + ", ZCP=" + ZCP + ", ZT=" + ZT + ", ZTJE="
				+ ZTJE + "]";
	}

	public String getCNUMBER() {
		return CNUMBER;
	}

	/**
	 * The parameter lowers only the first letter, so the assignment reaches the field without
	 * this; a parameter spelled exactly CNUMBER would shadow the field and assign to itself.
	 */
	public void setCNUMBER(String cNUMBER) {
		CNUMBER = cNUMBER;
	}

	public String getCREATEDATE() {
		return CREATEDATE;
	}

	public void setCREATEDATE(String cREATEDATE) {
		CREATEDATE = cREATEDATE;
	}

	public String getCREATETIME() {
		return CREATETIME;
	}

	public void setCREATETIME(String cREATETIME) {
		CREATETIME = cREATETIME;
	}

	public String getHDP() {
		return HDP;
	}

	public void setHDP(String hDP) {
		HDP = hDP;
	}

	public String getHT() {
		return HT;
	}

	public void setHT(String hT) {
		HT = hT;
	}

	public String getLT() {
		return LT;
	}

	public void setLT(String lT) {
		LT = lT;
	}

	public String getMANAGER() {
		return MANAGER;
	}

	public void setMANAGER(String mANAGER) {
		MANAGER = mANAGER;
	}

	public String getORDERCODE() {
		return ORDERCODE;
	}

	public void setORDERCODE(String oRDERCODE) {
		ORDERCODE = oRDERCODE;
	}

	public String getPHONE() {
		return PHONE;
	}

	public void setPHONE(String pHONE) {
		PHONE = pHONE;
	}

	public String getPSTIME() {
		return PSTIME;
	}

	public void setPSTIME(String pSTIME) {
		PSTIME = pSTIME;
	}

	public String getQT() {
		return QT;
	}

	public void setQT(String qT) {
		QT = qT;
	}

	public String getSST() {
		return SST;
	}

	public void setSST(String sST) {
		SST = sST;
	}

	public String getST() {
		return ST;
	}

	public void setST(String sT) {
		ST = sT;
	}

	public String getSTJE() {
		return STJE;
	}

	public void setSTJE(String sTJE) {
		STJE = sTJE;
	}

	public String getSXJE() {
		return SXJE;
	}

	public void setSXJE(String sXJE) {
		SXJE = sXJE;
	}

	public String getTT() {
		return TT;
	}

	public void setTT(String tT) {
		TT = tT;
	}

	public String getU_CN_NAME() {
		return U_CN_NAME;
	}

	public void setU_CN_NAME(String u_CN_NAME) {
		U_CN_NAME = u_CN_NAME;
	}

	public String getU_LOGINNAME() {
		return U_LOGINNAME;
	}

	public void setU_LOGINNAME(String u_LOGINNAME) {
		U_LOGINNAME = u_LOGINNAME;
	}

	public String getYT() {
		return YT;
	}

	public void setYT(String yT) {
		YT = yT;
	}

	public String getYTJE() {
		return YTJE;
	}

	public void setYTJE(String yTJE) {
		YTJE = yTJE;
	}

	public String getZCP() {
		return ZCP;
	}

	public void setZCP(String zCP) {
		ZCP = zCP;
	}

	public String getZT() {
		return ZT;
	}

	public void setZT(String zT) {
		ZT = zT;
	}

	public String getZTJE() {
		return ZTJE;
	}

	/**
	 * Stores the text as given, with no numeric check, so a value that will not parse fails only
	 * where a caller converts it.
	 */
	public void setZTJE(String zTJE) {
		ZTJE = zTJE;
	}

}
