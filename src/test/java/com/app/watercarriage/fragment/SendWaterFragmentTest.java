/*
 * Tests the courier's delivery list, the SendWaterFragment MainActivity shows after login, against
 * the in-memory DeliveryServer. It covers the three phase tabs, pulling to load more and to
 * refresh, the tab's timer, and taking, refusing and handing over orders. Each test calls open()
 * first, which fills the shared view and list fields that codes(), row(), tab(), drag() and
 * longPress() read. Server records are edited inside synchronized(server), the lock
 * DeliveryServer.handle also holds, so an edit never interleaves with a request being answered.
 */
package com.app.watercarriage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import com.app.watercarriage.AppTestBase;
import com.app.watercarriage.R;
import com.app.watercarriage.bean.TaskOrder;
import com.google.gson.JsonObject;

import delivery.DeliveryServer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SendWaterFragmentTest extends AppTestBase {
	/**
	 * The codes the offered (type 1, Order_15) and carried (type 3, Order_6) tabs show courier
	 * 1001 at first, in the server's newest-CREATEDATE-first order.
	 */
	private static final List<String> OFFERED = List.of("SP202405210004", "DS202405210003", "DS202405210002", "DS202405210001");
	private static final List<String> CARRIED = List.of("TH202405210007", "SP202405210006", "DS202405210005", "DS202405210008");

	private View view;
	private ListView list;

	/** Logs in as courier 1001 and waits for the offered tab that SendWaterFragment opens with. */
	private void open() {
		open(OFFERED);
	}

	private void open(List<String> first) {
		SendWaterFragment f = (SendWaterFragment) loginToMain("13800000001", "abc123").getSupportFragmentManager().findFragmentById(R.id.fl);
		view = f.getView();
		list = (ListView) view.findViewById(R.id.waterlist);
		waitFor(() -> codes().equals(first));
		// onResume's RadioGroup.check() asks for the list twice: let the second answer land too
		settle();
	}

	/** The order numbers of the rows as the list shows them. */
	private List<String> codes() {
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			l.add(((TextView) row(i).findViewById(R.id.tvnumber)).getText().toString());
		}
		return l;
	}

	private View row(int i) {
		// Builds a fresh row view from the adapter instead of reading the ListView's children, so
		// rows off screen can be read and clicked too.
		return list.getAdapter().getView(i, null, list);
	}

	private void tab(int id) {
		view.findViewById(id).performClick();
	}

	private static String phase(JsonObject o) {
		return o.get("CURRENTPHASE").getAsString();
	}

	/** A finger on the list, dragged by dy and lifted, through the PullToRefreshLayout as a user's gesture. */
	private void drag(float dy) {
		View rl = view.findViewById(R.id.rl_send_water);
		long t = SystemClock.uptimeMillis();
		// Starts mid-height and moves in ten steps of dy/10, 10 ms apart; dy = -600 moves 60 px up
		// per step (load more), positive dy pulls down (refresh).
		float y = rl.getHeight() / 2f;
		rl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
		for (int i = 1; i <= 10; i++) {
			rl.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y + dy * i / 10, 0));
		}
		rl.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 50, y + dy, 0));
	}

	/** Scrolls the row at position into view and holds a finger on it until the list takes it for a long press. */
	private void longPress(int position) {
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		View rl = view.findViewById(R.id.rl_send_water);
		// A visible row's child index is its position minus the first visible position; 10 px
		// below its top puts the touch inside that row.
		float y = list.getChildAt(position - list.getFirstVisiblePosition()).getTop() + 10;
		long t = SystemClock.uptimeMillis();
		rl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
		// Advancing the main looper past the long-press and tap timeouts, plus 50 ms, lets the
		// list's pending long-press check fire before the finger lifts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 50));
		rl.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 50, y, 0));
	}

	/** Scrolls the list to its end, as a fling would. */
	private void scrollToEnd() {
		// Thirty scrolls of 300 px (9000 px) replace a fling; a ListView stops scrolling at its
		// end, so any excess does nothing.
		for (int i = 0; i < 30; i++) {
			list.scrollListBy(300);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void tabsShowEachPhaseAndPullLoadsPagesAndRefreshes() {
		open();
		tab(R.id.water_order_1);
		waitFor(() -> codes().equals(CARRIED));
		tab(R.id.water_order_2);
		List<String> done = List.of("TH202405200014", "SP202405200012", "DS202405200013", "DS202405200011", "DS202405200010");
		waitFor(() -> codes().equals(done));

		// pulling up at the list's end loads page 2, then page 3 is empty: all loaded
		scrollToEnd();
		drag(-600);
		List<String> all = new ArrayList<String>(done);
		all.add("DS202405200009");
		waitFor(() -> codes().equals(all));
		// A second of looper time lets the previous pull's delayed work finish before the next
		// gesture starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		scrollToEnd();
		ShadowToast.reset();
		drag(-600);
		waitForToast("已获取全部任务");
		assertEquals(all, codes());

		// pulling down at the top reloads page 1, with what the server holds now
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		synchronized (server) {
			// Order_9 is one of the phases the done tab (type 4) lists, so the refresh must bring
			// this order in, and since it loads page 1 only, the row from page 2 drops out.
			order("DS202405210001").addProperty("CURRENTPHASE", "Order_9");
		}
		drag(600);
		List<String> after = new ArrayList<String>(done.subList(0, 4));
		after.add(0, "DS202405210001");
		waitFor(() -> codes().equals(after));
	}

	@Test
	public void theFirstLoadMoreOfTheOpeningTabAppendsPageTwo() {
		synchronized (server) {
			// DeliveryServer.page reads pageSize on every request, so with 2 the opening tab shows
			// only the first two offered orders and the pull must append the other two.
			server.data.addProperty("pageSize", 2);
		}
		open(OFFERED.subList(0, 2));
		scrollToEnd();
		drag(-600);
		waitFor(() -> codes().equals(OFFERED));
	}

	@Test
	public void eachPullSaysHowItsOwnRequestEnded() {
		open();
		int port = server.port();
		// With the server stopped the load-more request fails and its footer must say so; a new
		// server on the same port, assigned to the shared field, then answers the refresh.
		server.stop();
		scrollToEnd();
		drag(-600);
		waitFor(() -> text(view, R.id.loadstate_tv).equals("加载失败"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		try {
			server = DeliveryServer.start(port, "stubs/data.json");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		drag(600);
		waitFor(() -> text(view, R.id.state_tv).equals("刷新成功"));
	}

	@Test
	public void leavingTheTabStopsItsTimer() {
		open();
		Activity main = (Activity) view.getContext();
		// java.util.Timer names its thread Timer- plus a number by default; leaving the tab and
		// coming back must not leave one more running than before.
		long timers = timers();
		main.findViewById(R.id.ll_myself).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.ll_sendwater).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A cancelled Timer's thread ends a moment later, hence waiting rather than asserting at
		// once.
		waitFor(() -> timers() == timers);
	}

	private static long timers() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
	}

	@Test
	public void aTabWithoutOrdersShowsNoData() {
		open();
		synchronized (server) {
			for (String c : CARRIED) {
				// With every carried order given to 1002, courier 1001 holds none in Order_6, so
				// the carried tab's first page comes back empty.
				order(c).addProperty("TRANSPORTER", "1002");
			}
		}
		ShadowToast.reset();
		tab(R.id.water_order_1);
		waitForToast("已获取全部任务");
		assertEquals(View.VISIBLE, view.findViewById(R.id.order_nodata).getVisibility());
		assertEquals(View.INVISIBLE, list.getVisibility());
	}

	@Test
	public void takingAnOfferedOrderCarriesIt() {
		open();
		long threads = dispatchers();
		row(OFFERED.indexOf("DS202405210001")).findViewById(R.id.btn_okjiedan).performClick();
		waitForToast("接单成功");
		// The server moved the order from Order_15 to Order_6, so it leaves the offered tab and
		// must show up in the carried tab.
		assertEquals("Order_6", phase(order("DS202405210001")));
		waitFor(() -> codes().equals(OFFERED.subList(0, 3)));
		assertEquals("接单 and its reload start no request queue of their own", threads, dispatchers());
		tab(R.id.water_order_1);
		waitFor(() -> codes().contains("DS202405210001"));
	}

	@Test
	public void reservedOrdersWaitForTheirTimeAndTakenOrdersAreRefused() {
		synchronized (server) {
			order("DS202405210003").addProperty("ISSHOW", "0");
			// These edits make DS…0003 an order whose time has not yet come; the refusal happens
			// in the app, so after settling neither order's phase has changed on the server.
			order("DS202405210003").addProperty("REPORTSTARTTIME", "(明天)09:00");
		}
		open();
		row(OFFERED.indexOf("DS202405210002")).findViewById(R.id.btn_okjiedan).performClick();
		assertEquals("到14:30后才能接单", ShadowToast.getTextOfLatestToast());
		row(OFFERED.indexOf("DS202405210003")).findViewById(R.id.btn_okjiedan).performClick();
		assertEquals("到明天9:30后才能接单", ShadowToast.getTextOfLatestToast());
		settle();
		assertEquals("Order_15", phase(order("DS202405210002")));
		assertEquals("Order_15", phase(order("DS202405210003")));

		// an order that another courier took meanwhile: the server's reason, and the list as it is now
		synchronized (server) {
			// Once the order belongs to 1002, the server's receive check refuses it; the app must
			// show that reply's msg and reload, so the order drops out of 1001's list.
			order("SP202405210004").addProperty("TRANSPORTER", "1002");
		}
		row(OFFERED.indexOf("SP202405210004")).findViewById(R.id.btn_okjiedan).performClick();
		waitForToast("订单已被接收或不存在");
		waitFor(() -> codes().equals(OFFERED.subList(1, 4)));
	}

	/** Long-presses the carried order DS…0005: the dialog lists the station's other couriers. */
	private ListView couriers() {
		open();
		tab(R.id.water_order_1);
		waitFor(() -> codes().equals(CARRIED));
		longPress(CARRIED.indexOf("DS202405210005"));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		// The server lists the users of the courier's station other than its manager and the
		// courier himself, in record order.
		ListView men = (ListView) d.getWindow().findViewById(R.id.lv_dialog_task);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < men.getAdapter().getCount(); i++) {
			names.add(((TextView) men.getAdapter().getView(i, null, men).findViewById(R.id.tv_class_name_haha)).getText().toString());
		}
		assertEquals(List.of("李强", "王芳"), names);
		return men;
	}

	@Test
	public void longPressHandsACarriedOrderToAnotherCourier() {
		ListView men = couriers();
		men.performItemClick(men.getAdapter().getView(0, null, men), 0, 0);
		waitFor(() -> codes().equals(List.of("TH202405210007", "SP202405210006", "DS202405210008")));
		assertEquals("1002", order("DS202405210005").get("TRANSPORTER").getAsString());
		assertTrue(!ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void afterARowReloadsTheListTapAndLongPressActOnTheOrderInTheRow() {
		open();
		tab(R.id.water_order_1);
		waitFor(() -> codes().equals(CARRIED));
		row(CARRIED.indexOf("SP202405210006")).findViewById(R.id.btn_okjiedan).performClick();
		List<String> left = List.of("TH202405210007", "DS202405210005", "DS202405210008");
		waitFor(() -> codes().equals(left));
		list.performItemClick(row(1), 1, 1);
		Intent sign = shadowOf((Activity) view.getContext()).getNextStartedActivity();
		assertEquals("DS202405210005", ((TaskOrder) sign.getSerializableExtra("order")).getORDERCODE());
		longPress(2);
		ListView men = (ListView) ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.lv_dialog_task);
		men.performItemClick(men.getAdapter().getView(0, null, men), 0, 0);
		waitFor(() -> codes().equals(left.subList(0, 2)));
		assertEquals("1002", order("DS202405210008").get("TRANSPORTER").getAsString());
	}

	@Test
	public void handingOverAnOrderSignedMeanwhileShowsTheServersReason() {
		ListView men = couriers();
		synchronized (server) {
			// Order_9 makes the server's transfer refuse the order; that reply carries its reason
			// under mag rather than msg, and TRANSPORTER stays 1001.
			order("DS202405210005").addProperty("CURRENTPHASE", "Order_9");
		}
		men.performItemClick(men.getAdapter().getView(1, null, men), 1, 1);
		waitForToast("该订单不在您的派送中");
		assertEquals("1001", order("DS202405210005").get("TRANSPORTER").getAsString());
	}
}
