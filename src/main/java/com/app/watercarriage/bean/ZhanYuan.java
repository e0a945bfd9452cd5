/*
 * Mutable String bean with three fields, plain accessors and a toString listing them.
 */
package com.app.watercarriage.bean;

public class ZhanYuan {
	private String U_CN_NAME;
	private String U_LOGINNAME;
	private String U_USERID;
	/**
	 * Reads the fields directly, not through the getters; unset ones print as "null".
	 */
	@Override
	public String toString() {
		return "ZhanYuan [U_CN_NAME=" + U_CN_NAME + ", U_LOGINNAME="
				+ U_LOGINNAME + ", U_USERID=" + U_USERID + "]";
	}
	/**
	 * JavaBeans names this property "u_CN_NAME": the second character '_' is not a capital, so the
	 * first letter is lowercased.
	 */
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
