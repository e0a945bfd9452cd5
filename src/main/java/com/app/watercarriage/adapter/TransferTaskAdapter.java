package com.app.watercarriage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.watercarriage.R;
import com.app.watercarriage.bean.SendMan;

import java.util.List;

/**
 * 转派任务：派送员列表
 */
public class TransferTaskAdapter extends AdapterBase {
	private Context context;
	private List<SendMan> list;

	public TransferTaskAdapter(Context context, List<SendMan> list) {
		super(context, list);
		this.context = context;
		this.list = list;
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
