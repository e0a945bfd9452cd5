/*
 * Checks the settings screen reached from the 我的 grid: the version label, the cache size and wipe,
 * switching user, the version check and exit. main is set by the first login in a test and is
 * reused by openSettings and prefs. A test that logs in itself must therefore assign main before
 * opening settings. prefs reads the LOGIN preferences, where the tests look at islogin.
 */
package com.app.watercarriage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.app.watercarriage.AppTestBase;
import com.app.watercarriage.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class SettingActivityTest extends AppTestBase {
	private MainActivity main;

	@Test
	public void showsTheVersionAndWipesTheCache() throws Exception {
		main = loginToMain("13800000001", "abc123");
		settle();
		// Writes 1024 × 1024 zero bytes into the cache directory so the shown size is about 1.0MB.
		// The pattern allows 1.00 to 1.09MB for anything else the cache holds.
		File junk = new File(main.getCacheDir(), "junk");
		try (FileOutputStream out = new FileOutputStream(junk)) {
			out.write(new byte[1024 * 1024]);
		}
		SettingActivity s = openSettings();
		assertEquals("V1.0", text(s, R.id.tv_banbenhao));
		assertTrue(text(s, R.id.tv_wipecache), text(s, R.id.tv_wipecache).matches("1\\.0\\dMB"));
		s.findViewById(R.id.rl_wipecache).performClick();
		waitForToast("清理成功");
		// After the wipe the size reads 0.00KB and the file itself is gone.
		assertEquals("0.00KB", text(s, R.id.tv_wipecache));
		assertFalse(junk.exists());
	}

	@Test
	public void changeUserClosesTheScreensAndOpensLoginWithoutLoggingIn() {
		SettingActivity s = openSettings();
		// getBoolean defaults to true here, so the check passes only if islogin was stored as
		// false.
		s.findViewById(R.id.rl_changeuser).performClick();
		assertFalse(prefs().getBoolean("islogin", true));
		LoginActivity login = next(s, LoginActivity.class);
		// its version check answered, it would log in here if islogin held
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// The login screen started nothing by itself, so it did not log in automatically.
		assertNull(shadowOf(login).getNextStartedActivity());
		// The previous user's phone stays filled in.
		assertEquals("13800000001", ((EditText) login.findViewById(R.id.et_username)).getText().toString());
		// the screens of the user before are closed, so the next user's 我的 tab is his
		destroyFinished();
		// Logging in as 13800000002 must then show 李强's name and a grid of six items.
		submit(login, "13800000002", "abc123");
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		main = next(login, MainActivity.class);
		settle();
		main.findViewById(R.id.ll_myself).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("欢迎您!李强", text(main, R.id.tv_name));
		assertEquals(6, ((GridView) main.findViewById(R.id.gv_slfe)).getAdapter().getCount());
	}

	@Test
	public void checkVersionSaysLatestOrOffersTheUpdate() {
		SettingActivity s = openSettings();
		// The first check finds no newer version. Raising VerNo of the first versions entry to 2
		// makes the second check offer the update.
		s.findViewById(R.id.rl_banbeihao).performClick();
		waitForToast("已是最新版本!");
		synchronized (server) {
			server.data.getAsJsonArray("versions").get(0).getAsJsonObject().addProperty("VerNo", 2);
		}
		s.findViewById(R.id.rl_banbeihao).performClick();
		// The update dialog appears only after the check completes, so it is polled for until the
		// latest dialog carries btn_soft_up_ok.
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_soft_up_ok) != null);
		Dialog update = ShadowDialog.getLatestDialog();
		assertTrue(update.isShowing());
		assertEquals("首个版本", ((TextView) update.findViewById(R.id.tv_soft_dialog_content)).getText().toString());
	}

	@Test
	public void exitAsksThenClearsTheLoginAndClosesEveryScreen() {
		SettingActivity s = openSettings();
		s.findViewById(R.id.rl_appexit).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出吗", shadowOf(ask).getMessage().toString());
		// The negative button only closes the dialog: the screen stays open and islogin is still
		// true.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ask.isShowing());
		assertFalse(s.isFinishing());
		assertTrue(prefs().getBoolean("islogin", false));

		s.findViewById(R.id.rl_appexit).performClick();
		// The positive button empties the LOGIN preferences and finishes both the settings screen
		// and main.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(prefs().getAll().isEmpty());
		assertTrue(s.isFinishing());
		assertTrue(main.isFinishing());
	}

	/**
	 * Logs in only while main is still null, then taps grid item 3 of main and takes the
	 * SettingActivity it started.
	 */
	private SettingActivity openSettings() {
		if (main == null) {
			main = loginToMain("13800000001", "abc123");
		}
		tapGrid(main, 3);
		return next(main, SettingActivity.class);
	}

	private SharedPreferences prefs() {
		return main.getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
	}

	private static String text(Activity s, int id) {
		return ((TextView) s.findViewById(id)).getText().toString();
	}
}
