/*
 * Backs a message list whose rows can show delete checkboxes, keeping each row's ticked state in a
 * map keyed by position. The constructor fills the map with false for every current message.
 * getView reads from the map when delete mode is on, and a checkbox click writes to it and then
 * ticks or clears the owning activity's select-all box by counting true entries. isDeleteShow and
 * checkAll change state only, so the caller must redraw.
 */
package com.app.watercarriage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.watercarriage.R;
import com.app.watercarriage.activity.MessageActivity;
import com.app.watercarriage.bean.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MessageAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Message> list;

	/**
	 * Must hold an entry for every shown position while delete mode is on, because getView unboxes
	 * the stored Boolean; checkAll rebuilds it for the current list size.
	 */
	private Map<Integer, Boolean> checkedMap;
	// 是否显示删除选择框
	private boolean isDelete;

	private MessageActivity messageActivity;

	@SuppressLint("UseSparseArrays")
	public MessageAdapter(Context context, ArrayList<Message> list,
			MessageActivity messActivity) {
		super();
		this.context = context;
		this.list = list;
		messageActivity = messActivity;

		// Rows start with their delete boxes hidden.
		isDelete = false;
		checkedMap = new HashMap<Integer, Boolean>();

		checkAll(false);

	}

	/**
	 * 是否显示删除选择框
	 */
	public void isDeleteShow(boolean isDelete) {
		this.isDelete = isDelete;
	}

	/**
	 * 设置所有项的选中状态
	 */
	public void checkAll(boolean isCheck) {
		int count = list.size();
		// Clearing first drops positions left over from a longer list.
		checkedMap.clear();

		for (int i = 0; i < count; i++) {
			checkItem(i, isCheck);
		}
	}

	/**
	 * 设置某项的选中状态
	 * 
	 * @param position
	 *            选中的列
	 */
	public void checkItem(int position, boolean isCheck) {
		checkedMap.put(position, isCheck);
	}

	/**
	 * 获取所有项的选中状态
	 */
	public Map<Integer, Boolean> getCheckMap() {
		return checkedMap;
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

	@SuppressLint("UseSparseArrays")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		// A row view is inflated only when none is handed in for reuse, and its looked-up widgets
		// are kept in the tag.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_message, null);

			holder.tvContent = (TextView) convertView
					.findViewById(R.id.tv_item_message_content);
			holder.tvType = (TextView) convertView
					.findViewById(R.id.tv_item_message_type);
			holder.tvTime = (TextView) convertView
					.findViewById(R.id.tv_item_message_time);
			holder.chk_delete = (CheckBox) convertView
					.findViewById(R.id.chk_item_delete);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Message message = list.get(position);

		// Both branches set the visibility, so a reused view does not keep the previous row's box
		// state.
		if (isDelete) {
			holder.chk_delete.setVisibility(View.VISIBLE);
			boolean isCheck = checkedMap.get(position);
			holder.chk_delete.setChecked(isCheck);
		} else {
			holder.chk_delete.setVisibility(View.GONE);
		}

		holder.tvContent.setText(message.getCONTENT());
		holder.tvType.setText(message.getTYPENAME());
		holder.tvTime.setText(message.getSENDDATE());

		// The listener is set again on each bind so a reused checkbox reports the row it now
		// shows.
		final int pos = position;

		holder.chk_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CheckBox chkBox = (CheckBox) v;
				// isChecked already reflects the toggle made by this click.
				boolean isCheck = chkBox.isChecked();
				checkItem(pos, isCheck);
				int count = 0;

				// When every entry is true, the activity's "select all" box is ticked.
				for (Map.Entry<Integer, Boolean> entry : checkedMap.entrySet()) {
					if (entry.getValue()) {
						count++;
					}
				}

				// Example: with three messages and two ticked, ticking the third gives count 3,
				// equal to getCount, so select-all is ticked; unticking any one drops the count to
				// 2 and clears it.
				if (count == getCount()) {
					// 选中所有
					messageActivity.chk_all.setChecked(true);

				} else {
					messageActivity.chk_all.setChecked(false);
				}

			}
		});
		

		return convertView;
	}

	class ViewHolder {
		TextView tvContent;
		TextView tvType;
		TextView tvTime;

		CheckBox chk_delete;

	}

}
