/*
 * Logs in as a manager and starts the management centre directly. Checks its title, the two
 * entries that only answer with a toast, and the two entries that open ClerkManageActivity and
 * OrderManageActivity.
 */
package com.app.watercarriage.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.app.watercarriage.AppTestBase;
import com.app.watercarriage.R;

import org.junit.Test;

public class ManageOneActivityTest extends AppTestBase {

	@Test
	public void managementCentreToastsAndOpensClerkAndOrderManagement() {
		loginToMain("13900000001", "admin888");
		ManageOneActivity one = start(ManageOneActivity.class, new Intent());
		assertEquals("管理中心", ((TextView) one.findViewById(R.id.tv_title)).getText().toString());
		// Each click's toast is awaited before the next click, so a later toast cannot satisfy an
		// earlier wait.
		one.findViewById(R.id.ll_szbb).performClick();
		waitForToast("哈哈!点我干啥呢?");
		one.findViewById(R.id.ll_tszx).performClick();
		waitForToast("再点一下试试?");
		one.findViewById(R.id.ll_zygl).performClick();
		next(one, ClerkManageActivity.class);
		one.findViewById(R.id.ll_ddgl).performClick();
		next(one, OrderManageActivity.class);
	}
}
