/*
 * Starts the order management screen as a manager. Checks that its three radio tabs toggle between
 * the order taker's row and the rejection section with its buttons, and that each call icon starts
 * a dial intent.
 */
package com.app.watercarriage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.app.watercarriage.AppTestBase;
import com.app.watercarriage.R;

import org.junit.Test;

public class OrderManageActivityTest extends AppTestBase {

	@Test
	public void tabsShowTheirSectionsAndCallIconsOpenTheDialer() {
		loginToMain("13900000001", "admin888");
		OrderManageActivity om = start(OrderManageActivity.class, new Intent());
		assertTrue(((RadioButton) om.findViewById(R.id.rb_xsdd)).isChecked());
		// rb_xsdd is checked on start, so the taker's row shows and the rejection parts are
		// hidden.
		assertSections(om, View.VISIBLE, View.GONE);
		om.findViewById(R.id.rb_zyjd).performClick();
		assertSections(om, View.GONE, View.VISIBLE);
		om.findViewById(R.id.rb_csdd).performClick();
		assertSections(om, View.VISIBLE, View.GONE);

		// assertDial takes the started intent off the shadow's queue, so each click is checked
		// against its own intent with its own number.
		om.findViewById(R.id.iv_kehu_call).performClick();
		assertDial(om, "tel:10086");
		om.findViewById(R.id.iv_jiedanren_call).performClick();
		assertDial(om, "tel:10010");
	}

	// the order taker's row against the rejection section and the button row
	private static void assertSections(OrderManageActivity om, int taker, int rejection) {
		assertEquals(taker, om.findViewById(R.id.ll_jiedanren).getVisibility());
		assertEquals(rejection, om.findViewById(R.id.ll_judan).getVisibility());
		assertEquals(rejection, om.findViewById(R.id.ll_anniu).getVisibility());
	}

	/**
	 * Fails on a null intent if the click started nothing.
	 */
	private static void assertDial(OrderManageActivity om, String number) {
		Intent dial = shadowOf(om).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(number, dial.getDataString());
	}
}
