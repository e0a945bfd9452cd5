/*
 * Holds three strings with plain accessors and a toString that lists them in declaration order,
 * printing unset ones as "null".
 */
package com.app.watercarriage.bean;

public class Product {
	private String COMNAME;
	private String CNUMBER;
	/**
	 * Stored as text, not a boolean, so no value is rejected or converted.
	 */
	private String ISWARTER;
	
	@Override
	public String toString() {
		return "Product [COMNAME=" + COMNAME + ", CNUMBER=" + CNUMBER + ", ISWARTER=" + ISWARTER + "]";
	}
	public String getCOMNAME() {
		return COMNAME;
	}
	public void setCOMNAME(String cOMNAME) {
		COMNAME = cOMNAME;
	}
	public String getCNUMBER() {
		return CNUMBER;
	}
	public void setCNUMBER(String cNUMBER) {
		CNUMBER = cNUMBER;
	}
	public String getISWARTER() {
		return ISWARTER;
	}
	public void setISWARTER(String iSWARTER) {
		ISWARTER = iSWARTER;
	}
	 
}
