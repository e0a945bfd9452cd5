package com.app.watercarriage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.watercarriage.AppTestBase;
import com.app.watercarriage.R;
import com.app.watercarriage.bean.TaskOrder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the order screen that the 送水 tab's tvwatering button opens. A customer is searched by
 * phone or name, the order form appears with their default water, a water type is picked from a
 * popup list, and the count, payment and bucket choices are set before submitting. The tests check
 * the order and ticket records stored on the server and, after a ticket order, the courier's
 * refreshed list. The helpers share the fields set by open(), and reopen() reuses the tab view
 * after a search has closed the screen.
 */
public class FindUserActivityTest extends AppTestBase {
	private MainActivity main;
	private View view;
	private ListView list;
	private FindUserActivity find;

	/** Logs in as courier 1001 and opens FindUserActivity from the 送水 tab. */
	private void open() {
		main = loginToMain("13800000001", "abc123");
		view = main.getSupportFragmentManager().findFragmentById(R.id.fl).getView();
		list = (ListView) view.findViewById(R.id.waterlist);
		// Waiting for the tab's four orders lets its first load finish before another screen opens
		// over it.
		waitFor(() -> list.getAdapter().getCount() == 4);
		reopen();
	}

	private void reopen() {
		view.findViewById(R.id.tvwatering).performClick();
		find = next(main, FindUserActivity.class);
	}

	private void search(String keyword) {
		((EditText) find.findViewById(R.id.et_find_user)).setText(keyword);
		click(R.id.tv_search_user);
	}

	/** Searches a customer and waits for the order form. */
	private void customer(String keyword) {
		search(keyword);
		// The form is shown only when the customer's answer has arrived.
		waitFor(() -> find.findViewById(R.id.ll_sashuixiangqing).getVisibility() == View.VISIBLE);
	}

	/** Picks the water type at pos from the pop_customersorder list. */
	private void water(int pos) {
		click(R.id.tvshuizhonglei_sashui);
		// The water list lives in the latest popup window the app showed, not in the activity's
		// views.
		ListView lv = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_pop_customersorder);
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
	}

	private void click(int id) {
		find.findViewById(id).performClick();
	}

	private String text(int id) {
		return ((TextView) find.findViewById(id)).getText().toString();
	}

	private JsonArray orders() {
		synchronized (server) {
			// Gson hands back the live array, so later calls see orders added since.
			return server.data.getAsJsonArray("orders");
		}
	}

	private String tickets(String cid) {
		synchronized (server) {
			// Looks up a ticket record by its CID and returns its NUM, failing with the CID when
			// none matches.
			for (int i = 0; i < server.data.getAsJsonArray("tickets").size(); i++) {
				JsonObject t = server.data.getAsJsonArray("tickets").get(i).getAsJsonObject();
				if (t.get("CID").getAsString().equals(cid)) {
					return t.get("NUM").getAsString();
				}
			}
		}
		throw new AssertionError(cid);
	}

	private static String s(JsonObject o, String key) {
		return o.get(key).getAsString();
	}

	@Test
	public void orderPaidByTicketShowsInTheCouriersList() {
		open();
		customer("15000000001");
		assertEquals("15000000001", text(R.id.tvuser_sashui));
		assertEquals("农夫山泉18.9L", text(R.id.tvshuizhonglei_sashui));
		// 15000000001's default water is 农夫山泉, with 5 tickets; picking row 1 switches to 怡宝, which
		// has 1 ticket.
		assertEquals("农夫山泉水票*5", text(R.id.tv_dianzishuipiao));
		water(1);
		assertEquals("怡宝18.9L", text(R.id.tvshuizhonglei_sashui));
		assertEquals("怡宝水票*1", text(R.id.tv_dianzishuipiao));
		click(R.id.ibtn_sashui_zengjia);
		click(R.id.rb_dianzishuipiao);
		click(R.id.rb_yes);
		// One plus press gives a count of 1, paid by ticket, with a bucket (rb_yes).
		click(R.id.btn_sashui_ok);
		waitForToast("下单成功");
		// 444 is the result the screen returns after placing the order, and the form is hidden
		// again.
		assertEquals(444, shadowOf(find).getResultCode());
		assertEquals(View.GONE, find.findViewById(R.id.ll_sashuixiangqing).getVisibility());
		JsonObject o = orders().get(orders().size() - 1).getAsJsonObject();
		assertEquals("孙丽 怡宝18.9L 1 1 1 1001 Order_6", String.join(" ", s(o, "CONTACT"), s(o, "COMNAME"), s(o, "CNUMBER"),
				s(o, "PAYMENTTYPE"), s(o, "ISBUCKET"), s(o, "TRANSPORTER"), s(o, "CURRENTPHASE")));
		// T02 drops from 1 to 0 after one bucket paid by ticket.
		assertEquals("0", tickets("T02"));

		find.finish();
		// The to-sign list now holds five orders, with the new order's code first.
		view.findViewById(R.id.water_order_1).performClick();
		waitFor(() -> list.getAdapter().getCount() == 5 && ((TaskOrder) list.getAdapter().getItem(0)).getORDERCODE().equals(s(o, "ORDERCODE")));
		assertEquals("怡宝18.9L*1", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_Orderdetail)).getText().toString());
	}

	@Test
	public void orderPaidOnDeliveryAndItsChecks() {
		open();
		customer("zhoujie");
		assertTrue(((RadioButton) find.findViewById(R.id.rb_daohoufupiao)).isChecked());
		click(R.id.rb_dianzishuipiao);
		// Ticket payment is refused before a water type is chosen, and the radio button stays
		// unchecked.
		assertEquals("请先选择水票", ShadowToast.getTextOfLatestToast());
		assertFalse(((RadioButton) find.findViewById(R.id.rb_dianzishuipiao)).isChecked());
		click(R.id.btn_sashui_ok);
		assertEquals("请选择水的类型", ShadowToast.getTextOfLatestToast());
		water(2);
		click(R.id.btn_sashui_ok);
		assertEquals("请输入水的数量", ShadowToast.getTextOfLatestToast());
		click(R.id.ibtn_sashui_jiashao);
		assertEquals("最少一桶水哦", ShadowToast.getTextOfLatestToast());
		// The minus button refuses to go below its floor, so the count stays 0.
		assertEquals("0", text(R.id.tv_sashui_count));
		click(R.id.ibtn_sashui_zengjia);
		click(R.id.ibtn_sashui_zengjia);
		// Two plus presses give 2, and rb_no sends the order without a bucket.
		click(R.id.rb_no);
		click(R.id.btn_sashui_ok);
		waitForToast("下单成功");
		JsonObject o = orders().get(orders().size() - 1).getAsJsonObject();
		// the price is that of the count sent, not of the count when the water was picked
		assertEquals("周杰 景田18.9L 2 2 2 0 30", String.join(" ", s(o, "CONTACT"), s(o, "COMNAME"), s(o, "CNUMBER"),
				s(o, "PAYMENTTYPE"), s(o, "WATERTICKETNUM"), s(o, "ISBUCKET"), s(o, "COMMODITYTOTAL")));
	}

	@Test
	public void searchesThatFindNoCustomer() {
		open();
		search("");
		// Blank and # searches are refused at once, before any request, so the toast is read
		// without waiting.
		assertEquals("请输入用户信息", ShadowToast.getTextOfLatestToast());
		search("1500000000#");
		assertEquals("请勿输入特殊字符", ShadowToast.getTextOfLatestToast());
		// Settling shows that nothing follows the refused searches: the screen stays open and the
		// form hidden.
		settle();
		assertFalse(find.isFinishing());
		assertEquals(View.GONE, find.findViewById(R.id.ll_sashuixiangqing).getVisibility());
		search("15099999999");
		waitForToast("未查询到相关用户信息");
		// An unknown customer closes the screen, so reopen() starts a new one for the next search.
		assertTrue(find.isFinishing());
		reopen();
		search("15000000003");
		waitForToast("未查询到收货地址，请完善收货地址.");
		// A customer without a delivery address closes the screen too.
		assertTrue(find.isFinishing());
	}

	@Test
	public void tooFewTicketsRefused() {
		open();
		customer("15000000001");
		water(1);
		click(R.id.ibtn_sashui_zengjia);
		click(R.id.ibtn_sashui_jiashao);
		// At a count of 1 the minus press is refused and the count stays 1, so the next plus gives
		// 2.
		assertEquals("最少一桶水哦", ShadowToast.getTextOfLatestToast());
		click(R.id.ibtn_sashui_zengjia);
		assertEquals("2", text(R.id.tv_sashui_count));
		int before = orders().size();
		click(R.id.btn_sashui_ok);
		waitForToast("水票不足");
		// Two buckets against T02's single ticket are refused: no order is added, the ticket count
		// is unchanged and the form stays open.
		assertEquals(before, orders().size());
		assertEquals("1", tickets("T02"));
		assertEquals(View.VISIBLE, find.findViewById(R.id.ll_sashuixiangqing).getVisibility());
	}
}
