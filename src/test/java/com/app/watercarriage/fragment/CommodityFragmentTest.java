/*
 * Checks that the fragment FragmentFactory gives for index 1, once placed in MainActivity's
 * R.id.fl container after login, shows the title 商品订单, hides its back button and starts with its
 * first order tab checked.
 */
package com.app.watercarriage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.watercarriage.AppTestBase;
import com.app.watercarriage.R;
import com.app.watercarriage.activity.MainActivity;

import org.junit.Test;

public class CommodityFragmentTest extends AppTestBase {

	@Test
	public void goodsOrdersPageShowsItsTitleAndFirstTab() {
		MainActivity main = loginToMain("13800000001", "abc123");
		Fragment f = FragmentFactory.getFragment(1);
		// commitNow runs the replace at once, so the fragment's view exists for the checks that
		// follow.
		main.getSupportFragmentManager().beginTransaction().replace(R.id.fl, f).commitNow();
		assertTrue(f == main.getSupportFragmentManager().findFragmentById(R.id.fl));
		View v = f.getView();
		assertEquals("商品订单", ((TextView) v.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(View.GONE, v.findViewById(R.id.ibtn_back).getVisibility());
		assertTrue(((RadioButton) v.findViewById(R.id.sp_order_0)).isChecked());
	}
}
