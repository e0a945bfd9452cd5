/*
 * Covers the login screen from start to MainActivity. It checks that empty fields are refused,
 * that a missing network offers the wireless settings, and that a saved login goes on by itself
 * when the server's version is equal. A newer version instead offers an update whose download is
 * handed to the installer. The terms link and a normal login follow, the latter saving the
 * credentials and setting the push alias, and last come refused passwords. saveLogin writes the
 * preferences the screen reads when it starts.
 */
package com.app.watercarriage.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.app.watercarriage.AppTestBase;
import com.app.watercarriage.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

	@Test
	public void emptyUserNameIsRefusedWithoutARequest() {
		LoginActivity login = login("", "abc123");
		// Settling gives any request time to answer, so the missing next activity shows none was
		// made.
		settle();
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void withoutANetworkTheStartOffersTheNetworkSettings() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the screen opens its no-network dialog at start; its positive
		// button must open the wireless settings.
		shadowOf(cm).setActiveNetworkInfo(null);
		LoginActivity login = start(LoginActivity.class, new Intent());
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(login.getMainLooper()).idle();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(login).getNextStartedActivity().getAction());
	}

	@Test
	public void anEqualVersionWithASavedLoginLogsInByItself() {
		saveLogin();
		LoginActivity login = start(LoginActivity.class, new Intent());
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		next(login, MainActivity.class);
		// The login screen finishes once it has moved on to the main screen.
		assertTrue(login.isFinishing());
	}

	@Test
	public void aNewerVersionOffersTheUpdateAndInstallsTheDownloadedApk() throws Exception {
		saveLogin();
		synchronized (server) {
			JsonObject ver = server.data.getAsJsonArray("versions").get(0).getAsJsonObject();
			// Raising the server's first version record to 2 makes it newer, and its remark
			// becomes the dialog's text.
			ver.addProperty("VerNo", 2);
			ver.addProperty("remark", "新版本");
		}
		LoginActivity login = start(LoginActivity.class, new Intent());
		// The wait is for a dialog holding the update button, since another dialog may be the
		// latest one first.
		waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.btn_soft_up_ok) != null);
		Dialog update = ShadowDialog.getLatestDialog();
		assertEquals("新版本", ((TextView) update.findViewById(R.id.tv_soft_dialog_content)).getText().toString());
		update.findViewById(R.id.btn_soft_up_ok).performClick();
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent install = shadowOf(login).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent names a file on disk, and its bytes must be those the download wrote.
		assertEquals("apk 1.0 2", new String(Files.readAllBytes(Paths.get(install.getData().getPath())), UTF_8));
		// the saved login waits for the update
		settle();
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void termsLinkThenLogInSavesTheLoginAndSetsThePushAlias() {
		synchronized (server) {
			for (JsonElement u : server.data.getAsJsonArray("users")) {
				if (u.getAsJsonObject().get("U_Userid").getAsString().equals("1001")) {
					// With the id a-1001 the alias comes out as a1001, so the check at the end
					// shows the dash is left out.
					u.getAsJsonObject().addProperty("U_Userid", "a-1001");
				}
			}
		}
		LoginActivity login = start(LoginActivity.class, new Intent());
		settle();
		login.findViewById(R.id.tv_fwtk).performClick();
		WebActivity web = next(login, WebActivity.class);
		// The terms link must pass this URL as the url extra, and the web view must load it.
		String url = "http://portal.example/Agreement.html";
		assertEquals(url, web.getIntent().getStringExtra("url"));
		assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

		submit(login, "13800000001", "abc123");
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		next(login, MainActivity.class);
		// A successful login stores islogin, userName and passWord in the LOGIN preferences.
		SharedPreferences sp = login.getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
		assertTrue(sp.getBoolean("islogin", false));
		assertEquals("13800000001", sp.getString("userName", ""));
		assertEquals("abc123", sp.getString("passWord", ""));
		assertEquals("a1001", JPushInterface.getAlias());
	}

	@Test
	public void badPasswordsAreRefused() {
		// Each case is the password and its toast: blank is refused, abc12 fails the format check,
		// and abc124 is refused as wrong.
		String[][] cases = { { "", "密码不能为空" }, { "abc12", "密码格式不正确" }, { "abc124", "密码错误" } };
		for (String[] c : cases) {
			LoginActivity login = login("13800000001", c[0]);
			waitForToast(c[1]);
			// Settling lets a late answer land before checking that no activity was started.
			settle();
			assertNull(shadowOf(login).getNextStartedActivity());
		}
	}

	private static void saveLogin() {
		// commit() writes synchronously, so the login screen started next already sees the saved
		// values.
		RuntimeEnvironment.getApplication().getSharedPreferences("LOGIN", Context.MODE_PRIVATE).edit()
				.putBoolean("islogin", true).putString("userName", "13800000001").putString("passWord", "abc123").commit();
	}
}
