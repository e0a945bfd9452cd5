/*
 * Logs in as 13800000001 and reaches the change-password screen through grid item 3 of 我的 and the
 * settings screen. One test changes the password and proves it by logging in again through the
 * settings screen's change-user entry, where the old password now fails. The other submits blank,
 * mismatched and badly formed inputs and a wrong old password, then checks that the server's
 * stored password is unchanged.
 */
package com.app.watercarriage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.app.watercarriage.AppTestBase;
import com.app.watercarriage.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ChangPasswordActivityTest extends AppTestBase {
	/**
	 * Kept by open() so the first test can leave from the settings screen after the change.
	 */
	private SettingActivity setting;

	@Test
	public void changesThePasswordThatTheNextLoginNeeds() {
		ChangPasswordActivity c = open();
		submit(c, "abc123", "new12345", "new12345");
		waitForToast("修改成功");
		assertTrue(c.isFinishing());

		setting.findViewById(R.id.rl_changeuser).performClick();
		LoginActivity login = next(setting, LoginActivity.class);
		// The login screen shows a dialog when it starts; typing waits until that dialog has
		// closed.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		submit(login, "13800000001", "abc123");
		waitForToast("密码错误");
		// No started activity means the old password no longer logs in.
		assertNull(shadowOf(login).getNextStartedActivity());
		submit(login, "13800000001", "new12345");
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		next(login, MainActivity.class);
	}

	@Test
	public void refusesEmptyMismatchedMalformedAndAWrongOldPassword() {
		ChangPasswordActivity c = open();
		// Each row holds old, new and repeated password and the toast expected. The toast is read
		// right after the click without waiting, so these checks happen before any answer could
		// arrive.
		String[][] cases = { { "", "", "", "请输入旧密码" }, { "abc123", "", "", "请输入新密码" }, { "abc123", "new12345", "", "请重复输入新密码" },
				{ "abc123", "new12345", "new12346", "两次密码不一致" }, { "abc123", "new_123", "new_123", "请输入正确的密码格式" } };
		for (String[] k : cases) {
			submit(c, k[0], k[1], k[2]);
			assertEquals(k[3], ShadowToast.getTextOfLatestToast());
		}
		submit(c, "abc999", "new12345", "new12345");
		waitForToast("原密码错误");
		assertFalse(c.isFinishing());
		synchronized (server) {
			// The first user record is the one that logged in, and its password is still the
			// original.
			assertEquals("abc123", server.data.getAsJsonArray("users").get(0).getAsJsonObject().get("U_Password").getAsString());
		}
	}

	private ChangPasswordActivity open() {
		MainActivity main = loginToMain("13800000001", "abc123");
		tapGrid(main, 3);
		setting = next(main, SettingActivity.class);
		setting.findViewById(R.id.rl_changepassword).performClick();
		return next(setting, ChangPasswordActivity.class);
	}

	private static void submit(ChangPasswordActivity c, String old, String pass, String again) {
		((EditText) c.findViewById(R.id.et_primary_code)).setText(old);
		((EditText) c.findViewById(R.id.et_new_password)).setText(pass);
		((EditText) c.findViewById(R.id.et_confirm_password)).setText(again);
		c.findViewById(R.id.btn_changepsw_commit).performClick();
	}
}
