/*
 * Adapter for a single-choice list of cancellation entries, each row showing the entry's typecode
 * beside a checkbox driven by a position-keyed map. The map is filled with false for each entry at
 * construction, and checkPosition turns on only the given position and redraws.
 */
package com.app.watercarriage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.watercarriage.R;
import com.app.watercarriage.bean.QuXiao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyAdapterQuXixao extends AdapterBase {
	private ArrayList<QuXiao> list;
	private Context context;

	private Map<Integer, Boolean> checkList;

	public MyAdapterQuXixao(Context context, ArrayList<QuXiao> list) {
		super(context, list);
		this.context = context;
		this.list = list;

		checkList = new HashMap<Integer, Boolean>();
		for (int i = 0; i < list.size(); i++) {
			checkList.put(i, false);

		}
	}

	/**
	 * 选中position所在的位置，其余取消选中
	 * 
	 * @param position 要选中的位置
	 */
	public void checkPosition(int position) {
		// Loops over the entries made at construction: with 4 entries, checkPosition(2) leaves
		// only position 2 true, and a position outside 0 to 3 leaves all false.
		for (int i = 0; i < checkList.size(); i++) {
			if (position == i) {
				checkList.put(i, true);

			} else {
				checkList.put(i, false);

			}

		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_quxiao, null);
			holder.view = convertView.findViewById(R.id.view);
			holder.cb = (CheckBox) convertView.findViewById(R.id.chk_item);
			holder.tv = (TextView) convertView.findViewById(R.id.tv_qxly);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		QuXiao quXiao = list.get(position);
		holder.tv.setText(quXiao.getTypecode() + "");

		// The box does not take taps itself, so selection changes go through checkPosition.
		holder.cb.setClickable(false);
		// Unboxes the stored flag, so each shown position needs an entry from construction.
		holder.cb.setChecked(checkList.get(position));

		return convertView;

	}

	public class ViewHolder {
		public CheckBox cb;
		public TextView tv;
		public View view;

	}


}
