/*
 * Opens the figures screen from grid item 0 of 我的 and checks that today shows zeros and an empty
 * list. Then it goes through the title's right button to the range screen, picks 2024-05-20 for
 * both ends, and checks every figure and list of that day. Finally it opens the overtime list from
 * the overtime entry. The helpers read a screen's text, set a date through the picker dialog, and
 * join a list row's texts after checking the row count.
 */
package com.app.watercarriage.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.watercarriage.AppTestBase;
import com.app.watercarriage.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DataActivityTest extends AppTestBase {

	@Test
	public void figuresOfADayWithDoneOrdersAndItsOvertimeOrders() {
		MainActivity main = loginToMain("13800000001", "abc123");
		tapGrid(main, 0);
		DataActivity today = next(main, DataActivity.class);
		// no order is done today: zeros and empty lists
		waitFor(() -> "(0单)".equals(text(today, R.id.tv_dzp_order)));
		assertEquals("0单", text(today, R.id.tv_csddcount));
		assertEquals(0, ((ListView) today.findViewById(R.id.lv_dhdd)).getAdapter().getCount());

		today.findViewById(R.id.tv_right).performClick();
		DataStatisticsActivity range = next(today, DataStatisticsActivity.class);
		pick(range, R.id.calendarLeft);
		// Both ends get the same date, so the range covers a single day.
		pick(range, R.id.calendarRight);
		assertEquals("2024-05-20", text(range, R.id.calendarRight));
		range.findViewById(R.id.btn_find).performClick();
		DataActivity data = next(range, DataActivity.class);
		// The two dates are joined with 到 into the time extra the figures screen is started with.
		assertEquals("2024-05-20到2024-05-20", data.getIntent().getStringExtra("time"));
		waitFor(() -> "(2单)".equals(text(data, R.id.tv_dzp_order)));
		assertEquals("2024-05-20到2024-05-20", text(data, R.id.tv_data));
		int[] ids = { R.id.tv_count, R.id.tv_dzpzengpiao_count, R.id.tv_dzpgoupaio_count, R.id.tv_zzp_order, R.id.tv_zhizhi_count,
				R.id.tv_shoupiao_count, R.id.tv_money, R.id.tv_dh_order, R.id.tv_count_dh, R.id.tv_csddcount, R.id.tv_yajin, R.id.tv_shoutong };
		String[] want = { "5", "2", "3", "(1单)", "3", "2", "1", "(2单)", "5", "2单", "押桶金额:  50", "收桶数量:  5" };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(want[i], text(data, ids[i]));
		}
		assertEquals("农夫山泉18.9L 4 1 3", row(data, R.id.lv_dzp, 0, 2));
		// The trailing spaces come from row fields that exist but are empty: each still adds a
		// separator, so two empty time fields end the text with two spaces.
		assertEquals("怡宝18.9L 3  ", row(data, R.id.lv_zzp, 0, 1));
		assertEquals("纸巾 4", row(data, R.id.lv_dhdd, 0, 2));

		data.findViewById(R.id.ll_csdd).performClick();
		TimeOutOrderActivity timeout = next(data, TimeOutOrderActivity.class);
		// The overtime screen gets only the start date of the range, under time2.
		assertEquals("2024-05-20", timeout.getIntent().getStringExtra("time2"));
		// The adapter is set only once the answer arrives, so a null adapter means not loaded yet.
		waitFor(() -> ((ListView) timeout.findViewById(R.id.lv_timeoutorder)).getAdapter() != null);
		// With two rows checked, row 0 carries order code, order time, completion time and an
		// overtime of 95 minutes.
		assertEquals("DS202405200010 2024-05-20 09:00:00 2024-05-20 10:35:00 95分钟", row(timeout, R.id.lv_timeoutorder, 0, 2));
		assertEquals("SP202405200012", row(timeout, R.id.lv_timeoutorder, 1, 2).split(" ")[0]);
	}

	private static void pick(DataStatisticsActivity range, int id) {
		range.findViewById(id).performClick();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months start at 0, so 4 is May and the date becomes 2024-05-20.
		d.updateDate(2024, 4, 20);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs whatever the confirm button posted before the next dialog is opened.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The texts of a list's row, space-joined, after checking the row count. */
	private static String row(android.app.Activity a, int list, int position, int count) {
		ListView lv = (ListView) a.findViewById(list);
		assertEquals(count, lv.getAdapter().getCount());
		View v = lv.getAdapter().getView(position, null, lv);
		StringBuilder sb = new StringBuilder();
		// Each list's row layout has only some of these ids; the missing ones are null and
		// skipped, so one helper serves every list.
		for (int id : new int[] { R.id.tv_code, R.id.tv_codedh, R.id.tv_xdtime, R.id.tv_xdtimedh, R.id.tv_wctime, R.id.tv_pstime }) {
			TextView t = (TextView) v.findViewById(id);
			if (t != null) {
				sb.append(sb.length() > 0 ? " " : "").append(t.getText());
			}
		}
		return sb.toString();
	}
}
