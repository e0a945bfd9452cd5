/*
 * Serializable bean of seven String fields with plain getters and setters and a toString. Every
 * value is text and starts as null, so callers parse and null-check them themselves.
 */
package com.app.watercarriage.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes that value, and older serialized instances then fail with
 * InvalidClassException.
 */
public class ZhiYuanOrder implements Serializable{
	private String ORDERNUM;
	private String TIMEOUTNUM;
	private String U_CN_NAME;
	private String U_LOGINNAME;
	private String U_USERID;
	private String CURRENTSTATE;
	private String CUINUM;
	
	
	public String getCUINUM() {
		return CUINUM;
	}
	public void setCUINUM(String cUINUM) {
		CUINUM = cUINUM;
	}
	/**
	 * Prints the fields in declaration order, ending with CUINUM even though its accessors come
	 * first in the source; unset fields appear as "null".
	 */
	@Override
	public String toString() {
		return "ZhiYuanOrder [ORDERNUM=" + ORDERNUM + ", TIMEOUTNUM="
				+ TIMEOUTNUM + ", U_CN_NAME=" + U_CN_NAME + ", U_LOGINNAME="
				+ U_LOGINNAME + ", U_USERID=" + U_USERID + ", CURRENTSTATE="
				+ CURRENTSTATE + ", CUINUM=" + CUINUM + "]";
	}
	public String getCURRENTSTATE() {
		return CURRENTSTATE;
	}
	public void setCURRENTSTATE(String cURRENTSTATE) {
		CURRENTSTATE = cURRENTSTATE;
	}
	public String getORDERNUM() {
		return ORDERNUM;
	}
	public void setORDERNUM(String oRDERNUM) {
		ORDERNUM = oRDERNUM;
	}
	public String getTIMEOUTNUM() {
		return TIMEOUTNUM;
	}
	public void setTIMEOUTNUM(String tIMEOUTNUM) {
		TIMEOUTNUM = tIMEOUTNUM;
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
	public String getU_USERID() {
		return U_USERID;
	}
	public void setU_USERID(String u_USERID) {
		U_USERID = u_USERID;
	}
	
	
}
