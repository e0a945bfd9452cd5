/*
 * Callback contract for a button click; the listener receives no arguments.
 */
package com.app.watercarriage.callback;

/**
 * 按钮得点击监听
 * 
 */
public interface ButtonOnClickHelp {
	public void OnClickHelp();
}
