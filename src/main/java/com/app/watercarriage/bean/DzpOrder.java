/*
 * Holds four strings with plain accessors and no checks. toString lists all four in declaration
 * order.
 */
package com.app.watercarriage.bean;

public class DzpOrder {
	private String CNUMBER;
	private String COMNAME;
	private String HDP;
	private String ZCP;
	
	@Override
	public String toString() {
		return "DzpOrder [CNUMBER=" + CNUMBER + ", COMNAME=" + COMNAME + ", HDP=" + HDP + ", ZCP=" + ZCP + "]";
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
	public void setCOMNAME(String cOMNAME) {
		COMNAME = cOMNAME;
	}
	public String getHDP() {
		return HDP;
	}
	public void setHDP(String hDP) {
		HDP = hDP;
	}
	public String getZCP() {
		return ZCP;
	}
	public void setZCP(String zCP) {
		ZCP = zCP;
	}
	
	

	
	 
}
