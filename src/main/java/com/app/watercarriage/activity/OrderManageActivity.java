/*
 * Binds an order-detail layout with a three-button radio group and two call icons. Choosing a
 * radio button only switches the visibility of the sections ll_anniu, ll_jiedanren and ll_judan,
 * and the call icons open the dialer with fixed numbers. One listener method per interface serves
 * every registered view, dispatching on the view id.
 */
package com.app.watercarriage.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.watercarriage.R;
import com.app.watercarriage.base.BaseActivity;

/**
 * 订单管理
 */
public class OrderManageActivity extends BaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {

	private ImageButton ibtn_back;
	private TextView tv_title;
	private RadioGroup rg_manage_order;
	private RadioButton rb_csdd;
	private RadioButton rb_xsdd;
	private RadioButton rb_zyjd;
	private TextView tv_sz_name;
	private TextView tv_ordercode_manage;
	private TextView tv_ddlx_manage;
	private TextView tv_cui_manage;
	private TextView tv_ddzt_manage;
	private TextView tv_xdtime;
	private TextView tv_name_manage;
	private TextView tv_phone_manage;
	private ImageView iv_kehu_call;
	private LinearLayout ll_jiedanren;
	private TextView tv_jiedanren_name;
	private TextView tv_jiedanren_phone;
	private ImageView iv_jiedanren_call;
	private TextView tv_ddxq_manage;
	private TextView tv_shifuyongtong;
	private TextView tv_address_manage;
	private LinearLayout ll_judan;
	private TextView tv_judanliyou_manage;
	private TextView tv_kehu_remake;
	private LinearLayout ll_anniu;
	private TextView tv_judan_manage;
	private TextView tv_zdssy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_manage);
		ibtn_back = (ImageButton) findViewById(R.id.ibtn_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		
		rg_manage_order = (RadioGroup) findViewById(R.id.rg_manage_order);
		rb_csdd = (RadioButton) findViewById(R.id.rb_csdd);
		rb_xsdd = (RadioButton) findViewById(R.id.rb_xsdd);
		rb_zyjd = (RadioButton) findViewById(R.id.rb_zyjd);
		
		tv_sz_name = (TextView) findViewById(R.id.tv_sz_name);
		tv_ordercode_manage = (TextView) findViewById(R.id.tv_ordercode_manage);
		tv_ddlx_manage = (TextView) findViewById(R.id.tv_ddlx_manage);
		tv_cui_manage = (TextView) findViewById(R.id.tv_cui_manage);
		tv_ddzt_manage = (TextView) findViewById(R.id.tv_ddzt_manage);
		tv_xdtime = (TextView) findViewById(R.id.tv_xdtime);
		tv_name_manage = (TextView) findViewById(R.id.tv_name_manage);
		tv_phone_manage = (TextView) findViewById(R.id.tv_phone_manage);
		iv_kehu_call = (ImageView) findViewById(R.id.iv_kehu_call);
		
		ll_jiedanren = (LinearLayout) findViewById(R.id.ll_jiedanren);
		tv_jiedanren_name = (TextView) findViewById(R.id.tv_jiedanren_name);
		tv_jiedanren_phone = (TextView) findViewById(R.id.tv_jiedanren_phone);
		iv_jiedanren_call = (ImageView) findViewById(R.id.iv_jiedanren_call);
		
		tv_ddxq_manage = (TextView) findViewById(R.id.tv_ddxq_manage);
		tv_shifuyongtong = (TextView) findViewById(R.id.tv_shifuyongtong);
		tv_address_manage = (TextView) findViewById(R.id.tv_address_manage);
		
		ll_judan = (LinearLayout) findViewById(R.id.ll_judan);
		tv_judanliyou_manage = (TextView) findViewById(R.id.tv_judanliyou_manage);
		tv_kehu_remake = (TextView) findViewById(R.id.tv_kehu_remake);
		
		ll_anniu = (LinearLayout) findViewById(R.id.ll_anniu);
		tv_judan_manage = (TextView) findViewById(R.id.tv_judan_manage);
		tv_zdssy = (TextView) findViewById(R.id.tv_zdssy);
		// Listeners are attached before check(), so selecting rb_xsdd fires onCheckedChanged and
		// applies that button's visibility at startup; in the opposite order the first layout
		// would come from the XML file alone.
		setclick();
		rg_manage_order.check(R.id.rb_xsdd);
				
	}
	
	/**
	 * tv_judan_manage and tv_zdssy are registered too, but onClick has no case for their ids, so
	 * they fall to default.
	 */
	private void setclick(){
		rg_manage_order.setOnCheckedChangeListener(this);
		ibtn_back.setOnClickListener(this);
		iv_kehu_call.setOnClickListener(this);
		iv_jiedanren_call.setOnClickListener(this);
		tv_judan_manage.setOnClickListener(this);
		tv_zdssy.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_back:
			finish();
			break;
		case R.id.iv_kehu_call:
			// ACTION_DIAL only fills in the number in the dialer and does not place the call. The
			// number is the same for every order, whatever the name and phone views show.
			Intent intent = new Intent(Intent.ACTION_DIAL);  
           Uri data = Uri.parse("tel:" + "10086");  
           intent.setData(data);  
           startActivity(intent);
			break;
		case R.id.iv_jiedanren_call:
			// Same dial flow as the customer icon, using a different fixed number.
			Intent intent1 = new Intent(Intent.ACTION_DIAL);  
           Uri data1 = Uri.parse("tel:" + "10010");  
           intent1.setData(data1);  
           startActivity(intent1);
			break;

		default:
			break;
		}
	}


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_csdd:
			ll_anniu.setVisibility(View.GONE);
			ll_jiedanren.setVisibility(View.VISIBLE);
			ll_judan.setVisibility(View.GONE);
			break;
		case R.id.rb_xsdd:
			ll_anniu.setVisibility(View.GONE);
			ll_jiedanren.setVisibility(View.VISIBLE);
			ll_judan.setVisibility(View.GONE);
			break;
		case R.id.rb_zyjd:
			ll_anniu.setVisibility(View.VISIBLE);
			ll_jiedanren.setVisibility(View.GONE);
			ll_judan.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
}
