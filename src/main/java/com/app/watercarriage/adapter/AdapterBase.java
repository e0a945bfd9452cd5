package com.app.watercarriage.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类：数量、数据项和id取自list，getView由子类实现
 */
public abstract class AdapterBase extends BaseAdapter {
	private List<?> list;

	public AdapterBase(Context context, List<?> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
