/*
 * Follows a courier signing the water order DS202405210005 from the to-sign tab. A successful sign
 * finishes SignOrderActivity with result code 10 and the new phase, and MainActivity's fragment
 * then shows the order on its finished tab. A refused sign leaves both the order and the screen as
 * they were. openSign keeps main, the fragment's view and the list in fields so the tests can
 * drive the result back into them.
 */
package com.app.watercarriage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.test.platform.app.InstrumentationRegistry;

import com.app.watercarriage.AppTestBase;
import com.app.watercarriage.R;
import com.app.watercarriage.bean.TaskOrder;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class SignOrderActivityTest extends AppTestBase {
	private MainActivity main;
	private View view;
	private ListView list;

	/** Logs in as courier 1001, opens the to-sign tab and taps the water order DS…0005 (third row). */
	private SignOrderActivity openSign() {
		main = loginToMain("13800000001", "abc123");
		view = main.getSupportFragmentManager().findFragmentById(R.id.fl).getView();
		list = openToSign(main);
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		ShadowActivity.IntentForResult started = shadowOf(main).peekNextStartedActivityForResult();
		// Only the low 16 bits are compared, because a request started from a fragment carries
		// extra bits above the fragment's own code 100.
		assertEquals(100, started.requestCode & 0xffff);
		assertEquals("DS202405210005", ((TaskOrder) started.intent.getSerializableExtra("order")).getORDERCODE());
		return next(main, SignOrderActivity.class);
	}

	@Test
	public void signWaterOrderBackOnTheFinishedTab() {
		SignOrderActivity sign = openSign();
		View v = sign.getWindow().getDecorView();
		assertEquals("DS202405210005", text(v, R.id.tvnumber_sign));
		assertEquals("周杰", text(v, R.id.tvname_sign));
		// The goods are joined by a comma, a line break and a space in the detail text.
		assertEquals("农夫山泉18.9L*1,\n 怡宝18.9L*2", text(v, R.id.tv_Orderdetail_sign));
		v.findViewById(R.id.btn_qianshou).performClick();
		waitFor(sign::isFinishing);
		assertEquals("签收成功", ShadowToast.getTextOfLatestToast());
		assertEquals("Order_9", order("DS202405210005").get("CURRENTPHASE").getAsString());
		// The result carries code 10 and the new phase Order_9 in the zhuangtai extra.
		assertEquals(10, shadowOf(sign).getResultCode());
		Intent result = shadowOf(sign).getResultIntent();
		assertEquals("Order_9", result.getStringExtra("zhuangtai"));

		// back in MainActivity: Android delivers the result to the fragment, then resumes it
		Instrumentation in = InstrumentationRegistry.getInstrumentation();
		in.callActivityOnPause(main);
		// The started intent taken from the shadow supplies the request code that routes the
		// result back to the fragment.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 10, result);
		in.callActivityOnResume(main);
		// The signed order comes first among the five finished orders and water_order_2 is
		// checked, so the fragment switched to the finished tab.
		waitFor(() -> list.getAdapter().getCount() == 5 && code(list, 0).equals("DS202405210005"));
		assertTrue(((RadioButton) view.findViewById(R.id.water_order_2)).isChecked());
		assertEquals("已完成", text(list.getAdapter().getView(0, null, list), R.id.tv_ddzt));
	}

	@Test
	public void signRefusedStaysOnTheOrder() {
		SignOrderActivity sign = openSign();
		synchronized (server) {
			// Making 1002 the transporter is enough for the sign to be refused.
			order("DS202405210005").addProperty("TRANSPORTER", "1002");
		}
		sign.findViewById(R.id.btn_qianshou).performClick();
		waitForToast("订单不能签收");
		// A refusal neither finishes the screen nor sets a result, and the phase stays Order_6.
		assertFalse(sign.isFinishing());
		assertNull(shadowOf(sign).getResultIntent());
		assertEquals("Order_6", order("DS202405210005").get("CURRENTPHASE").getAsString());
	}
}
