/*
 * Holds two strings with plain accessors. DzpOrder carries the same two plus two more, but the
 * types share no supertype.
 */
package com.app.watercarriage.bean;

public class DhOrder{
	private String CNUMBER;
	private String COMNAME;
	
	public String getCNUMBER() {
		return CNUMBER;
	}
	public void setCNUMBER(String cNUMBER) {
		CNUMBER = cNUMBER;
	}
	public String getCOMNAME() {
		return COMNAME;
	}
	public void setCOMNAME(String cOMNAME) {
		COMNAME = cOMNAME;
	}
	 
	
	 
}
