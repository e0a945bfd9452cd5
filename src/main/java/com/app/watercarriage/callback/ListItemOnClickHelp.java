/*
 * Listener for list rows: a click on a whole row by position, or a click on a view inside a row.
 */
package com.app.watercarriage.callback;

import android.view.View;
import android.view.ViewGroup;

/**
 * listview ，rcyclerview等item中按钮的点击事件
 * 
 */
public interface ListItemOnClickHelp {
	public void onListViewItemClick(int position);
	void onListItemSubViewClick(ViewGroup parent, View view, int position, long id);
}
