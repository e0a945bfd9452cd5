/*
 * Exercises the row actions of the to-sign list as courier 1001 sees it: signing an order, a
 * refusal once the order has left the to-sign phase, the history dialog, copying an order's text
 * and calling the customer. toSign sets main and list, and every test then reads its rows through
 * row.
 */
package com.app.watercarriage.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.app.watercarriage.AppTestBase;
import com.app.watercarriage.R;
import com.app.watercarriage.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WaterOrderAdapterTest extends AppTestBase {
	private MainActivity main;
	private ListView list;

	/** Logs in as courier 1001 and opens the to-sign tab: TH…0007, SP…0006, DS…0005, DS…0008. */
	private void toSign() {
		main = loginToMain("13800000001", "abc123");
		list = openToSign(main);
	}

	/**
	 * getView with a null convert view builds a new row view, so each call reflects the adapter's
	 * data at that moment.
	 */
	private View row(int i) {
		return list.getAdapter().getView(i, null, list);
	}

	@Test
	public void signGoodsOrder() {
		toSign();
		View row = row(1);
		assertEquals("SP202405210006", text(row, R.id.tvnumber));
		// The second row's action button reads 签收订单, so clicking it signs the order.
		assertEquals("签收订单", text(row, R.id.btn_okjiedan));
		row.findViewById(R.id.btn_okjiedan).performClick();
		// A signed order leaves the to-sign list, so four rows become three and the rest keep
		// their order.
		waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("签收成功", ShadowToast.getTextOfLatestToast());
		assertEquals("Order_9", order("SP202405210006").get("CURRENTPHASE").getAsString());
		assertEquals("TH202405210007", code(list, 0));
		assertEquals("DS202405210005", code(list, 1));
	}

	@Test
	public void signingAnOrderNoLongerToSignIsRefused() {
		toSign();
		synchronized (server) {
			// With TH202405210007 moved to Order_13 on the server, its sign is refused: the phase
			// stays and the list keeps four rows.
			order("TH202405210007").addProperty("CURRENTPHASE", "Order_13");
		}
		row(0).findViewById(R.id.btn_okjiedan).performClick();
		waitForToast("订单不能签收");
		assertEquals("Order_13", order("TH202405210007").get("CURRENTPHASE").getAsString());
		assertEquals(4, list.getAdapter().getCount());
	}

	@Test
	public void historyDialogListsNewestFirst() {
		toSign();
		row(2).findViewById(R.id.iv_lishi).performClick();
		ListView lv = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv);
		waitFor(() -> lv.getAdapter() != null);
		// DS202405210005 has two history entries, newest first: 待签收 and then 待接收.
		assertEquals(2, lv.getAdapter().getCount());
		View first = lv.getAdapter().getView(0, null, lv);
		assertEquals("待签收", text(first, R.id.tv_h_zhangtai));
		assertEquals("2024-05-21 08:05:00", text(first, R.id.tv_time_1));
		assertEquals("张伟  接收了订单", text(first, R.id.tv_leirong));
		assertEquals("待接收", text(lv.getAdapter().getView(1, null, lv), R.id.tv_h_zhangtai));
	}

	@Test
	public void copyOrderListsEveryGood() {
		toSign();
		row(2).findViewById(R.id.tv_fuzhi).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog shows the same goods text as the sign screen.
		assertEquals("农夫山泉18.9L*1,\n 怡宝18.9L*2", text(dialog.getWindow().getDecorView(), R.id.tv_orderdet));
		dialog.findViewById(R.id.btn_fzdd).performClick();
		String copied = ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
		// The copied text holds labelled lines for the goods, the payment type and whether there
		// are buckets, and it ends with the remark. Copying also toasts and closes the dialog.
		assertTrue(copied, copied.contains("商品详情:农夫山泉18.9L*1,\n 怡宝18.9L*2\n"));
		assertTrue(copied, copied.contains("支付类型:到后付票\n   是否有桶:否"));
		assertTrue(copied, copied.endsWith("备注:电梯停用请走楼梯"));
		assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void callCustomer() {
		toSign();
		row(2).findViewById(R.id.tvcall).performClick();
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The customer's phone goes into an ACTION_DIAL intent as a tel: URI, which opens the
		// dialer without placing the call.
		assertEquals("tel:15000000002", dial.getDataString());
	}
}
