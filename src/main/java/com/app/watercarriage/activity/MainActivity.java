/*
 * Hosts the bottom-navigation shell: each of three tabs carries a position tag, and a click swaps
 * the matching fragment from FragmentFactory into the container and updates which tab is marked
 * selected. The screen starts on position 0 with the first tab selected. The Back key must be
 * pressed twice within two seconds before AppManager exits the app.
 */
package com.app.watercarriage.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.app.watercarriage.R;
import com.app.watercarriage.base.BaseActivity;
import com.app.watercarriage.fragment.FragmentFactory;
import com.app.watercarriage.manager.AppManager;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements View.OnClickListener{
	// 底部导航栏
	private LinearLayout  ll_sendwater,ll_requisition,ll_myself;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView(){
		ll_sendwater = (LinearLayout) findViewById(R.id.ll_sendwater);
		ll_requisition = (LinearLayout) findViewById(R.id.ll_requisition);
		ll_myself = (LinearLayout) findViewById(R.id.ll_myself);
		
		ll_sendwater.setOnClickListener(this);
		ll_requisition.setOnClickListener(this);
		ll_myself.setOnClickListener(this);
		
		// Tags are the positions passed to FragmentFactory, and they are 0, 2 and 3, not
		// consecutive; updateBottomIcon tests the same values, so a change must be made in both
		// places.
		ll_sendwater.setTag(0);
		ll_requisition.setTag(2);
		ll_myself.setTag(3);
		
		ll_sendwater.setSelected(true);
		
		setCurrentFragment(0);
	}
	
	/**
	 * 跳转Fragment
	 * @param position
	 */
	private void setCurrentFragment(int position) {
		Fragment fragment = FragmentFactory.getFragment(position);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// replace removes whatever fragment currently sits in R.id.fl before adding this one.
		transaction.replace(R.id.fl, fragment);
		transaction.commit();
	}
	
	@Override
	public void onClick(View v) {
		// The cast holds because initView set an Integer tag on each of the three views that use
		// this listener.
		int position = (Integer) v.getTag();
		setCurrentFragment(position);
		updateBottomIcon(position);
	}
	
	private void updateBottomIcon(int position){
		ll_sendwater.setSelected(position == 0);
		ll_requisition.setSelected(position == 2);
		ll_myself.setSelected(position == 3);
	}
	
    // 再按一次退出程序
    private static boolean isExit = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			exit();
		}
		// Returns false for every key, Back included, so the key is not reported as consumed here.
		return false;
	}

	/**
	 * 按两次返回推出程序
	 */
	private void exit() {
		if (!isExit) {
			isExit = true;
			Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			// 两秒后重置状态,两秒内再按一次退出程序
			new Timer().schedule(new TimerTask() {

				@Override
				public void run() {
					isExit = false;
				}
			}, 2000);

		} else {
			AppManager.getInstance().AppExit(MainActivity.this);
		}
	}

}
