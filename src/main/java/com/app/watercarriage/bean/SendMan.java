/*
 * Holds three strings with plain accessors and no checks. With no toString, it prints in Object's
 * default class-name-and-hash form.
 */
package com.app.watercarriage.bean;

public class SendMan {
	private String RN;
	private String U_CN_NAME;
	private String U_USERID;
	public String getU_USERID() {
		return U_USERID;
	}
	public void setU_USERID(String u_USERID) {
		U_USERID = u_USERID;
	}
	public String getU_CN_NAME() {
		return U_CN_NAME;
	}
	public void setU_CN_NAME(String u_CN_NAME) {
		U_CN_NAME = u_CN_NAME;
	}
	public String getRN() {
		return RN;
	}
	public void setRN(String rN) {
		RN = rN;
	}
	
	
}
