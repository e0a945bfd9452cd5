/*
 * Checks that confirming SijijiedanActivity finishes it at once with result code 10. The car
 * number, with its surrounding spaces trimmed, later reaches the first transfers entry in
 * server.data.
 */
package com.app.watercarriage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.app.watercarriage.AppTestBase;
import com.app.watercarriage.R;
import com.google.gson.JsonObject;

import org.junit.Test;

public class SijijiedanActivityTest extends AppTestBase {

	@Test
	public void confirmPutsTheCarNumberOnTheRequest() {
		MainActivity main = loginToMain("13800000001", "abc123");
		SijijiedanActivity a = start(SijijiedanActivity.class, new Intent(main, SijijiedanActivity.class));
		((EditText) a.findViewById(R.id.tv_carnum)).setText(" 京B54321 ");
		a.findViewById(R.id.btn_qrps).performClick();
		assertEquals(10, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
		// The transfer entry is updated after the screen has closed, so CARNUM is polled under the
		// server's lock.
		JsonObject t = server.data.getAsJsonArray("transfers").get(0).getAsJsonObject();
		waitFor(() -> {
			synchronized (server) {
				return "京B54321".equals(t.get("CARNUM").getAsString());
			}
		});
	}
}
