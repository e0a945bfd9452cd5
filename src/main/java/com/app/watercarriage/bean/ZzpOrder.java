/*
 * Two-field String bean with plain accessors and a toString printing both, e.g. "ZzpOrder
 * [CNUMBER=null, COMNAME=null]" before any setter runs.
 */
package com.app.watercarriage.bean;

public class ZzpOrder {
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
	@Override
	public String toString() {
		return "ZzpOrder [CNUMBER=" + CNUMBER + ", COMNAME=" + COMNAME + "]";
	}
	
}
