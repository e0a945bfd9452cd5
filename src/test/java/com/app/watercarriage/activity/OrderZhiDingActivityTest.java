/*
 * Covers the management path from the 我的 grid. A courier is refused. A manager gets the
 * per-courier order overview of station S1, checks every courier in, opens one courier's orders
 * across three tabs with paging, assigns an order to another courier, and finally opens a station
 * user's figures. Each step waits on the list or toast it expects because loads finish later than
 * the clicks. server.data is read only under its lock. openManagement, row and pullUp are the
 * shared steps.
 */
package com.app.watercarriage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.watercarriage.AppTestBase;
import com.app.watercarriage.R;
import com.app.watercarriage.bean.ZhiYuanOrder;
import com.app.watercarriage.view.PullToRefreshLayout;
import com.google.gson.JsonElement;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class OrderZhiDingActivityTest extends AppTestBase {

	@Test
	public void courierHasNoRightToManage() {
		// openManagement only clicks, so the refusal is shown by the toast and by no activity
		// having been started.
		MainActivity main = openManagement(loginToMain("13800000001", "abc123"));
		waitForToast("您没有权限");
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void managerSeesCouriersTheirOrdersAssignsOneAndOpensAStationUsersFigures() {
		MainActivity main = loginToMain("13900000001", "admin888");
		openManagement(main);
		// The activity starts later than the click, so its start is polled for before next takes
		// it.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		OrderZhiDingActivity zd = next(main, OrderZhiDingActivity.class);
		ListView couriers = (ListView) zd.findViewById(R.id.orderlist1);
		// The count leaves out footer views, because only the three courier rows are compared.
		waitFor(() -> couriers.getAdapter() != null && couriers.getCount() - couriers.getFooterViewsCount() == 3);
		// Each row string is the name, the phone and then the three counts from tv_dqscount,
		// tv_cscount and tv_cuishuicount, joined by single spaces.
		assertEquals("张伟 13800000001 4 1 1", row(couriers, 0, R.id.tv_zyname, R.id.tv_zyphone, R.id.tv_dqscount, R.id.tv_cscount, R.id.tv_cuishuicount));
		assertEquals("李强 13800000002 1 0 1", row(couriers, 1, R.id.tv_zyname, R.id.tv_zyphone, R.id.tv_dqscount, R.id.tv_cscount, R.id.tv_cuishuicount));
		assertEquals("王芳 13800000003 1 1 0", row(couriers, 2, R.id.tv_zyname, R.id.tv_zyphone, R.id.tv_dqscount, R.id.tv_cscount, R.id.tv_cuishuicount));

		// 一键签到 under the list checks in every courier of the station
		couriers.findViewById(R.id.tv_yijianqiandao1).performClick();
		waitForToast("签到成功");
		// Every S1 user's STATE must read "1" after the check-in.
		synchronized (server) {
			for (JsonElement e : server.data.getAsJsonArray("users")) {
				if (e.getAsJsonObject().get("STATIONID").getAsString().equals("S1")) {
					assertEquals("1", e.getAsJsonObject().get("STATE").getAsString());
				}
			}
		}

		// Row 0 is courier 1001, whose ZhiYuanOrder arrives in ZhanYuanOrderActivity as the
		// zhanyuan extra.
		couriers.performItemClick(null, 0, 0);
		ZhanYuanOrderActivity zy = next(zd, ZhanYuanOrderActivity.class);
		assertEquals("1001", ((ZhiYuanOrder) zy.getIntent().getSerializableExtra("zhanyuan")).getU_USERID());
		// The title joins the name and the phone with no separator.
		assertEquals("张伟13800000001", ((TextView) zy.findViewById(R.id.tv_title)).getText().toString());
		ListView orders = (ListView) zy.findViewById(R.id.water);
		// The first two tabs both list four orders, so the first row's code tells which tab's data
		// is showing.
		waitFor(() -> orders.getAdapter().getCount() == 4 && row(orders, 0, R.id.tvnumber).equals("SP202405210004"));
		zy.findViewById(R.id.rb_zydd_1).performClick();
		waitFor(() -> orders.getAdapter().getCount() == 4 && row(orders, 0, R.id.tvnumber).equals("TH202405210007"));
		zy.findViewById(R.id.rb_zydd_2).performClick();
		// The third tab loads five orders at first. The first pullUp adds one, ending with
		// DS202405200009. The second pullUp finds nothing left and toasts instead.
		waitFor(() -> orders.getAdapter().getCount() == 5);
		pullUp(zy);
		waitFor(() -> orders.getAdapter().getCount() == 6 && row(orders, 5, R.id.tvnumber).equals("DS202405200009"));
		pullUp(zy);
		waitForToast("已获取全部任务");
		assertEquals(6, orders.getAdapter().getCount());

		zy.findViewById(R.id.rb_zydd_0).performClick();
		waitFor(() -> orders.getAdapter().getCount() == 4);
		assertEquals("DS202405210001", row(orders, 3, R.id.tvnumber));
		// Counted here and compared below, after the courier picker, the assignment and the
		// reload.
		long threads = dispatchers();
		// Row 3 of the first tab is DS202405210001, and its btn_okjiedan opens the 指派 dialog.
		orders.getAdapter().getView(3, null, orders).findViewById(R.id.btn_okjiedan).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView courier = (TextView) dialog.findViewById(R.id.tv_content);
		// Clicking tv_content opens a popup list of couriers that fills later, so three rows are
		// awaited before picking row 1.
		courier.performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView users = (ListView) pop.getContentView();
		waitFor(() -> users.getAdapter() != null && users.getAdapter().getCount() == 3);
		users.performItemClick(null, 1, 1);
		// The picked courier shows as the name, three spaces and the phone.
		assertEquals("李强   13800000002", courier.getText().toString());
		dialog.findViewById(R.id.btn_qrzd).performClick();
		waitForToast("指派成功");
		// Assigning writes the picked user id as TRANSPORTER and moves the order to Order_15.
		assertEquals("1002", order("DS202405210001").get("TRANSPORTER").getAsString());
		assertEquals("Order_15", order("DS202405210001").get("CURRENTPHASE").getAsString());
		// the list then shows the courier's remaining orders of the tab
		waitFor(() -> orders.getAdapter().getCount() == 3);
		assertEquals("DS202405210002", row(orders, 2, R.id.tvnumber));
		assertEquals("the courier list, 指派 and the reload start no request queue of their own", threads, dispatchers());
		// the next order's 指派 dialog, confirmed before a courier is picked, assigns nobody: not the one picked before
		orders.getAdapter().getView(2, null, orders).findViewById(R.id.btn_okjiedan).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_qrzd).performClick();
		waitForToast("请选择站员");
		// DS202405210002 still belongs to 1001, so the earlier choice of 1002 was not carried into
		// this dialog.
		assertEquals("1001", order("DS202405210002").get("TRANSPORTER").getAsString());

		// tv_title_r opens the list of all station users. Row 1 is 李强, and clicking it passes user
		// id 1002 to DataActivity as uid.
		zd.findViewById(R.id.tv_title_r).performClick();
		AllZhanYuanActivity all = next(zd, AllZhanYuanActivity.class);
		ListView staff = (ListView) all.findViewById(R.id.lv_all);
		waitFor(() -> staff.getAdapter() != null && staff.getAdapter().getCount() == 3);
		assertEquals("李强 13800000002", row(staff, 1, R.id.tv_zyname_1, R.id.tv_zyphone_1));
		staff.performItemClick(null, 1, 1);
		assertEquals("1002", next(all, DataActivity.class).getIntent().getStringExtra("uid"));
	}

	/**
	 * Switches to the 我的 tab and idles the main looper so the tab's grid is in place. Checks that
	 * grid position 2 is labelled 管理中心, clicks it, and returns the same activity so calls can be
	 * chained.
	 */
	private static MainActivity openManagement(MainActivity main) {
		main.findViewById(R.id.ll_myself).performClick();
		shadowOf(main.getMainLooper()).idle();
		GridView grid = (GridView) main.findViewById(R.id.gv_slfe);
		assertEquals("管理中心", row(grid, 2, R.id.tv_icon_name));
		grid.performItemClick(null, 2, 2);
		return main;
	}

	/**
	 * Binds a fresh view for position and joins the texts of the given TextViews with single
	 * spaces. With one id the result is just that view's text.
	 */
	private static String row(AbsListView list, int position, int... ids) {
		View v = list.getAdapter().getView(position, null, list);
		StringBuilder sb = new StringBuilder();
		for (int id : ids) {
			sb.append(sb.length() > 0 ? " " : "").append(((TextView) v.findViewById(id)).getText());
		}
		return sb.toString();
	}

	// after the last load's result has shown for a second, scrolls the list to its end and drags it up past the load-more footer
	private static void pullUp(ZhanYuanOrderActivity zy) {
		PullToRefreshLayout rl = (PullToRefreshLayout) zy.findViewById(R.id.rl_water);
		ListView list = (ListView) zy.findViewById(R.id.water);
		shadowOf(zy.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Selecting the last row and then scrolling by far more than the list's height leaves the
		// list at its very end before the drag.
		list.setSelection(list.getCount() - 1);
		shadowOf(zy.getMainLooper()).idle();
		list.scrollListBy(10000);
		shadowOf(zy.getMainLooper()).idle();
		// The three events share one timestamp and move the pointer at x=10 from y=400 to y=0, a
		// 400-pixel upward drag released at its top.
		long t = SystemClock.uptimeMillis();
		rl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
		rl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 0, 0));
		rl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 0, 0));
	}
}
