/*
 * Logs in as 13900000001, then starts the staff-management screen directly rather than through a
 * menu. It checks the title, that the check-in tab is selected first with nine rows and the first
 * row's texts, and that the two radio buttons switch between the check-in panel and the module
 * panel in both directions.
 */
package com.app.watercarriage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.watercarriage.AppTestBase;
import com.app.watercarriage.R;

import org.junit.Test;

public class ClerkManageActivityTest extends AppTestBase {

	@Test
	public void tabsSwitchBetweenCheckInAndModulePanels() {
		loginToMain("13900000001", "admin888");
		ClerkManageActivity clerk = start(ClerkManageActivity.class, new Intent());
		assertEquals("站员管理", ((TextView) clerk.findViewById(R.id.tv_title)).getText().toString());
		assertTrue(((RadioButton) clerk.findViewById(R.id.rb_zyqd)).isChecked());
		assertPanels(clerk, View.VISIBLE, View.GONE);
		ListView list = (ListView) clerk.findViewById(R.id.lv_zyqd);
		assertEquals(9, list.getAdapter().getCount());
		// A null convertView makes the adapter build a fresh row, so its texts come straight from
		// item 0.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("张三0 13800000000 已签到 2017.4.27 8:20", text(row, R.id.tv_item_name) + " " + text(row, R.id.tv_item_phone)
				+ " " + text(row, R.id.tv_item_zhuangtai) + " " + text(row, R.id.tv_item_time));

		// Tapping the module tab must hide the check-in panel and show the module one; tapping
		// back restores the first state.
		clerk.findViewById(R.id.rb_mkhf).performClick();
		assertPanels(clerk, View.GONE, View.VISIBLE);
		clerk.findViewById(R.id.rb_zyqd).performClick();
		assertPanels(clerk, View.VISIBLE, View.GONE);
	}

	private static void assertPanels(ClerkManageActivity clerk, int checkIn, int modules) {
		// ll_daoortui is checked as the check-in panel and tv_xiugaimokuai as the module panel.
		assertEquals(checkIn, clerk.findViewById(R.id.ll_daoortui).getVisibility());
		assertEquals(modules, clerk.findViewById(R.id.tv_xiugaimokuai).getVisibility());
	}
}
