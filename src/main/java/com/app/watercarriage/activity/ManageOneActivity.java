/*
 * Shows the management hub titled "管理中心" with four entries and a back button. Two entries open
 * ClerkManageActivity and OrderManageActivity, the other two only show a toast, and back finishes
 * the screen. Every click goes through one onClick switch on the view id, so each view must also
 * be registered in setclick.
 */
package com.app.watercarriage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.watercarriage.R;
import com.app.watercarriage.base.BaseActivity;

public class ManageOneActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageButton ibtn_back;
	private TextView tv_title;
	private LinearLayout ll_szbb;//数字报表
	private LinearLayout ll_zygl;//业务员管理
	private LinearLayout ll_ddgl;//订单管理
	private LinearLayout ll_tszx;//帮助与申诉
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_one);
		ibtn_back = (ImageButton) findViewById(R.id.ibtn_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		ll_szbb = (LinearLayout) findViewById(R.id.ll_szbb);
		ll_zygl = (LinearLayout) findViewById(R.id.ll_zygl);
		ll_ddgl = (LinearLayout) findViewById(R.id.ll_ddgl);
		ll_tszx = (LinearLayout) findViewById(R.id.ll_tszx);
		// Listeners are attached only after every findViewById call, so none of the views is null
		// here.
		setclick();
		tv_title.setText("管理中心");
	}
	
	private void setclick(){
		ibtn_back.setOnClickListener(this);
		ll_szbb.setOnClickListener(this);
		ll_zygl.setOnClickListener(this);
		ll_ddgl.setOnClickListener(this);
		ll_tszx.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This entry and ll_tszx open nothing; they only show a toast.
		case R.id.ll_szbb:
			showToast("哈哈!点我干啥呢?");
			break;
		case R.id.ll_zygl:
			Intent zyglIt = new Intent(this,ClerkManageActivity.class);
			startActivity(zyglIt);
			break;
		case R.id.ll_ddgl:
			Intent ddglIt = new Intent(this,OrderManageActivity.class);
			startActivity(ddglIt);
			break;
		case R.id.ll_tszx:
			showToast("再点一下试试?");
			break;
		case R.id.ibtn_back:
			// Finishing returns to whichever screen started this one.
			finish();
			break;
		default:
			break;
		}
	}
	
}
