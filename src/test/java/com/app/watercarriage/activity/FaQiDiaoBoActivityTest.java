package com.app.watercarriage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.app.watercarriage.AppTestBase;
import com.app.watercarriage.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Exercises the transfer-request form, opened from main's requisition entry and its new-request
 * button. The form looks up the user's station and allows commit only when that succeeds. The main
 * test sets each of twelve counters to a different count and checks the stored transfer record
 * field by field. The others cover a user without a station and a stopped server, which must fail
 * both the commit and the next lookup.
 */
public class FaQiDiaoBoActivityTest extends AppTestBase {
	// minus, plus and count field of each counter, and the key that the request sends it under
	private static final int[][] COUNTERS = {
			{ R.id.ibtn_KQ_sanjialun_jiashao, R.id.ibtn_KQ_sanjialun_zengjia, R.id.tv_KQ_sanjialun_count },
			{ R.id.ibtn_KQ_wujialun_jiashao, R.id.ibtn_KQ_wujialun_zengjia, R.id.tv_KQ_wujialun_count },
			{ R.id.ibtn_CJ_wujialun_jiashao, R.id.ibtn_CJ_wujialun_zengjia, R.id.tv_CJ_wujialun_count },
			{ R.id.ibtn_wjlttcjs_jiashao, R.id.ibtn_wjlttcjs_zengjia, R.id.tv_wjlttcjs_count },
			{ R.id.ibtn_hdlcjs_jiashao, R.id.ibtn_hdlcjs_zengjia, R.id.tv_hdlcjs_count },
			{ R.id.ibtn_sjlkwzs_jiashao, R.id.ibtn_sjlkwzs_zengjia, R.id.tv_sjlkwzs_count },
			{ R.id.ibtn_wjlkwzs_jiashao, R.id.ibtn_wjlkwzs_zengjia, R.id.tv_wjlkwzs_count },
			{ R.id.ibtn_st_jiashao, R.id.ibtn_st_zengjia, R.id.tv_st_count },
			{ R.id.ibtn_ziyongshui_jiashao, R.id.ibtn_ziyongshui_zengjia, R.id.tv_ziyongshui_count },
			{ R.id.ibtn_shoutao_jiashao, R.id.ibtn_shoutao_zengjia, R.id.tv_shoutao_count },
			{ R.id.ibtn_jiaotao_jiashao, R.id.ibtn_jiaotao_zengjia, R.id.tv_jiaotao_count },
			{ R.id.ibtn_mabu_jiashao, R.id.ibtn_mabu_zengjia, R.id.tv_mabu_count } };
	/**
	 * KEYS[i] is the field of the stored transfer in which counter i's count must appear.
	 */
	private static final String[] KEYS = { "kqs3", "kqs5", "cjs5", "ttcjs5", "hdlcjs", "kwzs3", "kwzs5", "", "zys", "st", "jt", "mb" };

	/**
	 * Kept so reopen() can start a second form from the same main screen.
	 */
	private MainActivity main;

	private FaQiDiaoBoActivity openForm(String user) {
		main = loginToMain(user, "abc123");
		main.findViewById(R.id.ll_requisition).performClick();
		// Lets the requisition screen's own requests answer before the form is opened.
		settle();
		return reopen();
	}

	private FaQiDiaoBoActivity reopen() {
		main.findViewById(R.id.btn_faqidiaobodan).performClick();
		return next(main, FaQiDiaoBoActivity.class);
	}

	@Test
	public void countsAreSubmittedWithTheStation() {
		FaQiDiaoBoActivity form = openForm("13800000001");
		TextView name = (TextView) form.findViewById(R.id.tv_SZname);
		// The station name appears only when the lookup answers, and commit is expected to be
		// clickable by then.
		waitFor(() -> "城东水站".equals(name.getText().toString()));
		assertTrue(form.findViewById(R.id.btn_commit).isClickable());
		// counter i gets i + 1: minus at 0 stays and says so, plus twice, minus once, then plus i times
		for (int i = 0; i < COUNTERS.length; i++) {
			// Resetting makes the toast check below refer to this counter's minus press, not an
			// earlier one.
			ShadowToast.reset();
			form.findViewById(COUNTERS[i][0]).performClick();
			assertEquals("最少一桶哦", ShadowToast.getTextOfLatestToast());
			// At zero the field stays empty rather than showing 0.
			assertEquals("", ((EditText) form.findViewById(COUNTERS[i][2])).getText().toString());
			form.findViewById(COUNTERS[i][1]).performClick();
			form.findViewById(COUNTERS[i][1]).performClick();
			form.findViewById(COUNTERS[i][0]).performClick();
			for (int n = 0; n < i; n++) {
				form.findViewById(COUNTERS[i][1]).performClick();
			}
			// For counter 3: plus twice and minus once give 1, then three more plus presses give
			// 4, which is i + 1.
			assertEquals(String.valueOf(i + 1), ((EditText) form.findViewById(COUNTERS[i][2])).getText().toString());
		}
		form.findViewById(R.id.btn_commit).performClick();
		waitFor(form::isFinishing);
		// The form returns result code 20 to main after a successful commit.
		assertEquals(20, shadowOf(form).getResultCode());
		waitFor(() -> {
			synchronized (server) {
				// The test waits for two transfer records and takes the second one as the request
				// just sent.
				return server.data.getAsJsonArray("transfers").size() == 2;
			}
		});
		JsonObject t = server.data.getAsJsonArray("transfers").get(1).getAsJsonObject();
		for (int i = 0; i < KEYS.length; i++) {
			// The key is the failure message, so a mismatch names the field.
			assertEquals(KEYS[i], String.valueOf(i + 1), t.get(KEYS[i]).getAsString());
		}
		// The record carries the looked-up station S1 and the logged-in user 1001.
		assertEquals("S1", t.get("waterStationId").getAsString());
		assertEquals("1001", t.get("userId").getAsString());
	}

	@Test
	public void userWithoutStationCannotCommit() {
		FaQiDiaoBoActivity form = openForm("13800000009");
		waitForToast("您没有绑定水站");
		assertFalse(form.findViewById(R.id.btn_commit).isClickable());
	}

	@Test
	public void failedCommitKeepsTheFormAndFailedLookupDisablesCommit() {
		FaQiDiaoBoActivity form = openForm("13800000001");
		waitFor(() -> "城东水站".equals(((TextView) form.findViewById(R.id.tv_SZname)).getText().toString()));
		// With the server gone every request fails, and the app answers each failure with 服务器忙!!!.
		server.stop();
		form.findViewById(R.id.btn_commit).performClick();
		waitForToast("服务器忙!!!");
		assertFalse(form.isFinishing());
		// Result code 0 means the form set no result.
		assertEquals(0, shadowOf(form).getResultCode());
		// Without the reset, the first failure's toast would satisfy the next wait at once.
		ShadowToast.reset();
		FaQiDiaoBoActivity again = reopen();
		waitForToast("服务器忙!!!");
		// A failed station lookup leaves commit disabled.
		assertFalse(again.findViewById(R.id.btn_commit).isClickable());
	}

	// a user moves on once the first tab's lists have come (its answers need the tab still shown)
}
