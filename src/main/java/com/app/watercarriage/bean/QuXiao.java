/*
 * Holds two strings, Typecode and Typeno, with plain accessors and no checks. Null is stored and
 * returned as given.
 */
package com.app.watercarriage.bean;

public class QuXiao {
	private String Typecode;
	
	private String Typeno;

	public String getTypeno() {
		return Typeno;
	}

	public void setTypeno(String typeno) {
		Typeno = typeno;
	}

	public String getTypecode() {
		return Typecode;
	}

	public void setTypecode(String typecode) {
		Typecode = typecode;
	} 
	
	
}
