/*
 * Holds a single ButtonOnClickHelp listener; setCallBack stores it and replaces any earlier one.
 */
package com.app.watercarriage.callback;

public class CallBack {
	private ButtonOnClickHelp clickHelp;
	
	public void setCallBack(ButtonOnClickHelp clickHelp){
		this.clickHelp=clickHelp;
	}
}
