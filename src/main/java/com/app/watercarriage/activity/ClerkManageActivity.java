/*
 * Shows a screen with two radio-selected panels over a list of nine sign-in records that are built
 * locally in onCreate rather than loaded from anywhere. onCreate binds the views and fills the
 * list, then setclick registers the listeners, selects the default tab and attaches MyAdapter.
 * From then on, the radio group's onCheckedChanged decides which panel is visible, and the list
 * only ever shows the records built at startup.
 */
package com.app.watercarriage.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.watercarriage.R;
import com.app.watercarriage.base.BaseActivity;
import com.app.watercarriage.bean.QianDaoOrQianTui;

import java.util.ArrayList;

public class ClerkManageActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{

	private ImageButton ibtn_back;
	private TextView tv_title;
	private RadioGroup rg_zygl;
	private EditText et_search;
	private TextView tv_search_zygl;
	private TextView tv_sz_name_zyqd;
	private ListView lv_zyqd;
	private LinearLayout ll_daoortui, ll_qiandao, ll_qiantui;
	private TextView tv_xiugaimokuai;
	/**
	 * Backs MyAdapter. It is filled once in onCreate and never changed afterwards, so the list
	 * always shows exactly nine rows.
	 */
	private ArrayList<QianDaoOrQianTui> list ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clerk_manage);
		ibtn_back = (ImageButton) findViewById(R.id.ibtn_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		rg_zygl = (RadioGroup) findViewById(R.id.rg_zygl);
		et_search = (EditText) findViewById(R.id.et_search);
		tv_search_zygl = (TextView) findViewById(R.id.tv_search_zygl);
		tv_sz_name_zyqd = (TextView) findViewById(R.id.tv_sz_name_zyqd);
		lv_zyqd = (ListView) findViewById(R.id.lv_zyqd);
		ll_daoortui = (LinearLayout) findViewById(R.id.ll_daoortui);
		ll_qiandao = (LinearLayout) findViewById(R.id.ll_qiandao);
		ll_qiantui = (LinearLayout) findViewById(R.id.ll_qiantui);
		tv_xiugaimokuai = (TextView) findViewById(R.id.tv_xiugaimokuai);
		list = new ArrayList<QianDaoOrQianTui>();
		// sample sign-in records
		for (int i = 0; i < 9; i++) {
			QianDaoOrQianTui qdqt = new QianDaoOrQianTui();
			qdqt.setName("张三" + i);
			qdqt.setPhone("1380000000" + i);
			qdqt.setTime("2017.4.27 8:2" + i);
			qdqt.setZhuangtai("已签到");
			list.add(qdqt);
		}
		// Must run after the list is filled, because setclick attaches the adapter that reads it.
		setclick();
		
	}
	private void setclick() {
		ibtn_back.setOnClickListener(this);
		tv_search_zygl.setOnClickListener(this);
		ll_qiandao.setOnClickListener(this);
		ll_qiantui.setOnClickListener(this);
		tv_xiugaimokuai.setOnClickListener(this);
		// The listener is registered before check() so that the initial selection, when it changes
		// the checked button, reaches onCheckedChanged and sets the matching panel visibility.
		rg_zygl.setOnCheckedChangeListener(this);
		rg_zygl.check(R.id.rb_zyqd);
		tv_title.setText("站员管理");
		lv_zyqd.setAdapter(new MyAdapter());
		
	}
	
	@Override
	public void onClick(View v) {
		// Only the back button has an action; clicks on the search text, the two sign-in panels
		// and tv_xiugaimokuai fall through to default and do nothing.
		switch (v.getId()) {
		case R.id.ibtn_back:
			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The two panels are mutually exclusive: each case shows one and sets the other to GONE,
		// which also removes it from the layout space.
		switch (checkedId) {
		case R.id.rb_zyqd:
			ll_daoortui.setVisibility(View.VISIBLE);
			tv_xiugaimokuai.setVisibility(View.GONE);
			break;
		case R.id.rb_mkhf:
			ll_daoortui.setVisibility(View.GONE);
			tv_xiugaimokuai.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Reads the outer list directly, and uses the row position as the item id.
	 */
	class MyAdapter extends BaseAdapter{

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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// A row is inflated only when no recycled view is passed in; the holder stored in the
			// tag lets reused rows skip the findViewById lookups.
			if (convertView == null) {
				holder = new Holder();
				convertView = View.inflate(getApplicationContext(), R.layout.qiandaoqiantui_layout, null);
				holder.name = (TextView) convertView.findViewById(R.id.tv_item_name);
				holder.phone = (TextView) convertView.findViewById(R.id.tv_item_phone);
				holder.zhuangtai = (TextView) convertView.findViewById(R.id.tv_item_zhuangtai);
				holder.time = (TextView) convertView.findViewById(R.id.tv_item_time);
				convertView.setTag(holder);
			}else{
				holder = (Holder) convertView.getTag();
			}
			QianDaoOrQianTui qianDaoOrQianTui = list.get(position);
			holder.name.setText(qianDaoOrQianTui.getName());
			holder.phone.setText(qianDaoOrQianTui.getPhone());
			holder.zhuangtai.setText(qianDaoOrQianTui.getZhuangtai());
			holder.time.setText(qianDaoOrQianTui.getTime());
			return convertView;
		}
	}
	class Holder{
		public TextView name;
		public TextView phone;
		public TextView zhuangtai;
		public TextView time;
	}
	 
	
}
