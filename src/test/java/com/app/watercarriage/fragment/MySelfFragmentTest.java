/*
 * Drives the myself tab of MainActivity after logging in as the first user. It checks the welcome
 * text, the six grid entries and the activity each one starts, and the check-in button, whose two
 * clicks are compared with the STATE the delivery server keeps for that user. Each test must call
 * tab() first, since it sets the shared main field that later assertions read.
 */
package com.app.watercarriage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.app.watercarriage.AppTestBase;
import com.app.watercarriage.R;
import com.app.watercarriage.activity.DataActivity;
import com.app.watercarriage.activity.MainActivity;
import com.app.watercarriage.activity.MessageActivity;
import com.app.watercarriage.activity.SettingActivity;
import com.app.watercarriage.activity.WebActivity;

import org.junit.Test;

public class MySelfFragmentTest extends AppTestBase {
	private MainActivity main;

	private View tab() {
		main = loginToMain("13800000001", "abc123");
		main.findViewById(R.id.ll_myself).performClick();
		settle();
		return ((MySelfFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl)).getView();
	}

	// the management item (2) asks the server first; its tests are the management screens'
	@Test
	public void welcomeNameAndEachGridItemsScreen() {
		View v = tab();
		assertEquals("欢迎您!张伟", ((TextView) v.findViewById(R.id.tv_name)).getText().toString());
		GridView gv = (GridView) v.findViewById(R.id.gv_slfe);
		String[] names = { "数据统计", "消息中心", "管理中心", "设置中心", "APP下载", "扫码下单" };
		Class<?>[] screens = { DataActivity.class, MessageActivity.class, null, SettingActivity.class, WebActivity.class, WebActivity.class };
		// Only the two web entries carry a url extra; the other screens are expected to get none,
		// so getStringExtra gives null for them.
		String[] urls = { null, null, null, null, "http://delivery.example/aspx/reg.aspx?uid=1001", "http://delivery.example/aspx/reg2.html?uid=1001" };
		assertEquals(6, gv.getAdapter().getCount());
		for (int i = 0; i < 6; i++) {
			View item = gv.getAdapter().getView(i, null, gv);
			assertEquals(names[i], ((TextView) item.findViewById(R.id.tv_icon_name)).getText().toString());
			if (screens[i] != null) {
				gv.performItemClick(item, i, i);
				// getNextStartedActivity takes the recorded intent off the queue, so each click's
				// check sees only the start that click caused.
				Intent started = shadowOf(main).getNextStartedActivity();
				assertEquals(screens[i].getName(), started.getComponent().getClassName());
				assertEquals(urls[i], started.getStringExtra("url"));
			}
		}
	}

	@Test
	public void checkInButtonFlipsTheStateAndItsLook() {
		Button b = (Button) tab().findViewById(R.id.btn_qiandao);
		assertEquals("已签到", b.getText().toString());
		assertTrue(b.isEnabled());
		b.performClick();
		// The click changes the server's record, so the label flips only after the answer lands;
		// waitFor keeps checking until it does.
		waitFor(() -> "已签退".equals(b.getText().toString()));
		waitForToast("签退成功");
		assertEquals("0", state());
		assertEquals(R.drawable.shape_check_out, shadowOf(b.getBackground()).getCreatedFromResId());
		assertEquals(main.getResources().getColor(R.color.white), b.getCurrentTextColor());
		b.performClick();
		waitFor(() -> "已签到".equals(b.getText().toString()));
		waitForToast("签到成功");
		assertEquals("1", state());
		assertEquals(R.drawable.shape_check_in1, shadowOf(b.getBackground()).getCreatedFromResId());
	}

	/**
	 * The read holds the server's lock, the same one DeliveryServer.handle is synchronized on, so
	 * it never overlaps a request being answered. It takes the logged-in user to be the first
	 * entry of users.
	 */
	private String state() {
		synchronized (server) {
			return server.data.getAsJsonArray("users").get(0).getAsJsonObject().get("STATE").getAsString();
		}
	}

	// a user moves on once the first tab's lists have come (its answers need the tab still shown)
}
