/*
 * Drives the message list of user 1001, reached from the 我的 grid, through its delete mode. It
 * checks both what the list shows and which message ids remain in server.data. A long press enters
 * delete mode, showing the rl_message bar and a check box on each row. tv_message_delete sends the
 * ticked rows, tv_message_del_cancel leaves the mode, and chk_message_deleteAll ticks every row.
 * ids reads the messages under the server's lock, so the assertions see what the app's requests
 * left behind.
 */
package com.app.watercarriage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.app.watercarriage.AppTestBase;
import com.app.watercarriage.R;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MessageActivityTest extends AppTestBase {

	@Test
	public void listsTheUsersMessagesAndDeletesOneThenAll() {
		MessageActivity m = openMessages();
		ListView lv = (ListView) m.findViewById(R.id.lv_message);
		View first = lv.getAdapter().getView(0, null, lv);
		assertEquals("订单消息", ((TextView) first.findViewById(R.id.tv_item_message_type)).getText().toString());
		assertEquals("您有新的订单待接收", ((TextView) first.findViewById(R.id.tv_item_message_content)).getText().toString());

		longPress(lv, 2);
		assertEquals(View.VISIBLE, m.findViewById(R.id.rl_message).getVisibility());
		assertTrue(box(lv, 2).isChecked());
		m.findViewById(R.id.tv_message_delete).performClick();
		waitForToast("删除成功");
		// User 1001 starts with messages 1, 2 and 3, so deleting the third row leaves "1,2" and
		// two rows in the list.
		assertEquals("1,2", ids("1001"));
		assertEquals(2, lv.getAdapter().getCount());
		// A finished delete leaves delete mode and hides the bar again.
		assertEquals(View.GONE, m.findViewById(R.id.rl_message).getVisibility());

		// a second delete sends just the row chosen now
		longPress(lv, 0);
		// Clearing the toasts means the wait below can only succeed on a toast shown by this
		// delete.
		ShadowToast.reset();
		m.findViewById(R.id.tv_message_delete).performClick();
		waitForToast("删除成功");
		assertEquals("2", ids("1001"));
		assertEquals("订单DS202405210008客户催单", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_item_message_content)).getText().toString());

		longPress(lv, 0);
		// With 全选 ticked, the delete covers every remaining row, which here is only message 2.
		m.findViewById(R.id.chk_message_deleteAll).performClick();
		ShadowToast.reset();
		m.findViewById(R.id.tv_message_delete).performClick();
		waitForToast("删除成功");
		assertEquals("", ids("1001"));
		// Message 4 belongs to user 1002 and must survive, so the delete is limited to the
		// logged-in user's messages.
		assertEquals("4", ids("1002"));
		assertEquals(0, lv.getAdapter().getCount());
		// An empty list swaps in the no-data view.
		assertEquals(View.VISIBLE, m.findViewById(R.id.view_my_message_nodata).getVisibility());
	}

	@Test
	public void deleteModeNeedsAChoiceAndCancels() {
		MessageActivity m = openMessages();
		ListView lv = (ListView) m.findViewById(R.id.lv_message);
		CheckBox all = (CheckBox) m.findViewById(R.id.chk_message_deleteAll);
		longPress(lv, 0);
		// Row 0 is already ticked by the long press, so ticking rows 1 and 2 completes the set and
		// 全选 follows. Unticking all three must clear 全选 again.
		box(lv, 1).performClick();
		box(lv, 2).performClick();
		assertTrue("every row ticked ticks 全选", all.isChecked());
		box(lv, 0).performClick();
		box(lv, 1).performClick();
		box(lv, 2).performClick();
		assertEquals(false, all.isChecked());
		m.findViewById(R.id.tv_message_delete).performClick();
		assertEquals("请选择要删除的消息", ShadowToast.getTextOfLatestToast());
		// With nothing ticked the delete only warns. settle then lets any pending work run, so the
		// unchanged ids show that nothing was removed.
		settle();
		assertEquals("1,2,3", ids("1001"));

		m.findViewById(R.id.tv_message_del_cancel).performClick();
		// Cancel hides the bar and the rows' check boxes and removes no row.
		assertEquals(View.GONE, m.findViewById(R.id.rl_message).getVisibility());
		assertEquals(View.GONE, box(lv, 0).getVisibility());
		assertEquals(3, lv.getAdapter().getCount());

		// 全选 ticked and then 取消: the next delete sends just the row that is long-pressed then
		longPress(lv, 0);
		all.performClick();
		m.findViewById(R.id.tv_message_del_cancel).performClick();
		longPress(lv, 1);
		m.findViewById(R.id.tv_message_delete).performClick();
		waitForToast("删除成功");
		assertEquals("1,3", ids("1001"));
		assertEquals(2, lv.getAdapter().getCount());
	}

	/**
	 * Every test starts from the same three messages of user 1001. The adapter is set only after
	 * the list loads, so its arrival is awaited before counting.
	 */
	private MessageActivity openMessages() {
		MainActivity main = loginToMain("13800000001", "abc123");
		tapGrid(main, 1);
		MessageActivity m = next(main, MessageActivity.class);
		ListView lv = (ListView) m.findViewById(R.id.lv_message);
		waitFor(() -> lv.getAdapter() != null);
		assertEquals(3, lv.getAdapter().getCount());
		return m;
	}

	private static void longPress(ListView lv, int position) {
		// Calls the list's long-click listener directly with a freshly bound row view, passing the
		// row index as both position and id.
		lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getAdapter().getView(position, null, lv), position, position);
	}

	/** The delete box of a row as the list binds it now. */
	private static CheckBox box(ListView lv, int position) {
		return (CheckBox) lv.getAdapter().getView(position, null, lv).findViewById(R.id.chk_item_delete);
	}

	/** The stand-in's message ids of a user, comma-joined. */
	private String ids(String user) {
		StringBuilder sb = new StringBuilder();
		// Holding the server's lock keeps this read from overlapping a change made while the app's
		// requests are served.
		synchronized (server) {
			for (JsonElement e : server.data.getAsJsonArray("messages")) {
				if (e.getAsJsonObject().get("USERID").getAsString().equals(user)) {
					// A comma is added only before the second and later ids, so one id gives "2"
					// and none gives an empty string.
					sb.append(sb.length() > 0 ? "," : "").append(e.getAsJsonObject().get("ID").getAsString());
				}
			}
		}
		return sb.toString();
	}
}
