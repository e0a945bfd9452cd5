package com.app.watercarriage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.watercarriage.R;
import com.app.watercarriage.bean.WaterType;

import java.util.ArrayList;

/**
 * 洒水：水的类型弹出列表
 */
public class PopWaterTypeAdapter extends AdapterBase {
	private Context context;
	private ArrayList<WaterType> list;

	public PopWaterTypeAdapter(Context context, ArrayList<WaterType> list) {
		super(context, list);
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// 尚未查询到用户时没有水的类型
		return list == null ? 0 : list.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tvName;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.class_list_item, null);
			tvName = (TextView) convertView.findViewById(R.id.tv_class_name);
			convertView.setTag(tvName);
		} else {
			tvName = (TextView) convertView.getTag();
		}
		tvName.setText(list.get(position).getCOMNAME());
		return convertView;
	}
}
