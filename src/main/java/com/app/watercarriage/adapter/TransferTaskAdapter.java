package com.app.watercarriage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.watercarriage.R;
import com.app.watercarriage.bean.SendMan;

import java.util.List;

/**
 * 转派任务：派送员列表
 */
public class TransferTaskAdapter extends BaseAdapter {
	private Context context;
	private List<SendMan> list;

	public TransferTaskAdapter(Context context, List<SendMan> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public SendMan getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tvName;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.class_list_item_haha, null);
			tvName = (TextView) convertView.findViewById(R.id.tv_class_name_haha);
			convertView.setTag(tvName);
		} else {
			tvName = (TextView) convertView.getTag();
		}
		tvName.setText(list.get(position).getU_CN_NAME());
		return convertView;
	}
}
