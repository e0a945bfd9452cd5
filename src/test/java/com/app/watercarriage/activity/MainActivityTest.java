/*
 * Checks the main screen after a courier login. Tapping a bottom-bar entry swaps the fragment in
 * R.id.fl and marks only that entry selected. A back press only toasts the first time and finishes
 * the activity the second time. BAR holds the three bar views in tab order, so an index into it
 * lines up with the tabs array and with assertTab's selected argument.
 */
package com.app.watercarriage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.app.watercarriage.AppTestBase;
import com.app.watercarriage.R;
import com.app.watercarriage.fragment.MySelfFragment;
import com.app.watercarriage.fragment.RequisitionFragment;
import com.app.watercarriage.fragment.SendWaterFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {
	private static final int[] BAR = { R.id.ll_sendwater, R.id.ll_requisition, R.id.ll_myself };

	@Test
	public void theBottomBarSwitchesTheTabs() {
		MainActivity main = loginToMain("13800000001", "abc123");
		settle();
		assertTab(main, SendWaterFragment.class, 0);
		Class<?>[] tabs = { SendWaterFragment.class, RequisitionFragment.class, MySelfFragment.class };
		// Visits 1, 2 and then 0, so every tab is entered once and the return to the first tab is
		// checked after leaving it.
		for (int i : new int[] { 1, 2, 0 }) {
			main.findViewById(BAR[i]).performClick();
			settle();
			assertTab(main, tabs[i], i);
		}
	}

	@Test
	public void backTwiceClosesTheApp() {
		MainActivity main = loginToMain("13800000001", "abc123");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// The first press must not finish the activity; it only warns.
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
	}

	/**
	 * Passes only when the fragment in R.id.fl is an instance of cls and only the bar entry at
	 * index selected reports isSelected, while the other two report false.
	 */
	private static void assertTab(MainActivity main, Class<?> cls, int selected) {
		assertTrue(cls.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fl)));
		for (int i = 0; i < BAR.length; i++) {
			assertEquals(i == selected, main.findViewById(BAR[i]).isSelected());
		}
	}
}
