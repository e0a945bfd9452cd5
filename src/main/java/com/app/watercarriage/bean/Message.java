/*
 * Holds four strings with plain accessors. SENDDATE is text, not a date, so its format is whatever
 * the setter receives.
 */
package com.app.watercarriage.bean;

public class Message {
	private String ID;
	private String CONTENT;
	private String SENDDATE;
	private String TYPENAME;
	
	public String getID() {
		return ID;
	}
	/**
	 * The parameter name differs from the field, but this sets ID just as the other setters set
	 * theirs.
	 */
	public void setID(String cID) {
		ID = cID;
	}
	public String getCONTENT() {
		return CONTENT;
	}
	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}
	public String getSENDDATE() {
		return SENDDATE;
	}
	public void setSENDDATE(String sENDDATE) {
		SENDDATE = sENDDATE;
	}
	public String getTYPENAME() {
		return TYPENAME;
	}
	public void setTYPENAME(String tYPENAME) {
		TYPENAME = tYPENAME;
	}
	
	
}
