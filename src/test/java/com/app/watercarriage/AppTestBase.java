/*
 * Base for the app's Robolectric tests. Before each test it starts a DeliveryServer on a free port
 * with stubs/data.json and sets the JVM proxy so the app's HTTP requests reach it. It also empties
 * the app's static fragment map and the list of started screens. Screens started through start()
 * and next() are tracked so destroyFinished() can tear down the finished ones. The waiting helpers
 * idle the main looper in a loop so answers from Volley's background threads get handled, the
 * navigation helpers build on them, and the lookup helpers read server.data under the server's
 * lock.
 */
package com.app.watercarriage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.app.watercarriage.activity.LoginActivity;
import com.app.watercarriage.activity.MainActivity;
import com.app.watercarriage.bean.TaskOrder;
import com.app.watercarriage.fragment.FragmentFactory;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import delivery.DeliveryServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Runs the app against the delivery-server stand-in on a free port, with stubs/data.json. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * A new server is made for each test; tests hold its monitor whenever they read or change its
	 * data, as the helpers below do.
	 */
	protected DeliveryServer server;
	/**
	 * Static, so it is emptied in startServer; otherwise destroyFinished would touch the previous
	 * test's activities.
	 */
	private static final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which port() reads back for the proxy setting.
		server = DeliveryServer.start(0, "stubs/data.json");
		// Java's HTTP connections honour these properties, so plain-HTTP requests go to this
		// server whatever host the app's URLs name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		// the app keeps its tab fragments in a static map; each test starts as a new process would, with none
		Field saved = FragmentFactory.class.getDeclaredField("savedFragment");
		// get(null) reads the static field; setAccessible lets reflection read it whatever its
		// access modifier is.
		saved.setAccessible(true);
		((Map<?, ?>) saved.get(null)).clear();
		screens.clear();
	}

	@After
	public void stopServer() {
		settle(); // answers still on their way land here, not in the next test
		server.stop();
	}

	/** Runs the main looper, while Volley's threads talk to the stand-in, until cond holds. */
	protected static void waitFor(BooleanSupplier cond) {
		// The 10 s deadline fails the test instead of letting a missing answer hang it.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling runs whatever has been posted to the main thread, such as delivered
			// responses, before the condition is checked again.
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			try {
				// The short sleep gives the network threads time to move on between rounds.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Runs the main looper for a while, for requests whose answer changes nothing that a test could wait on. */
	protected static void settle() {
		// Unlike waitFor this always runs the full 500 ms, about 50 rounds of idle and sleep.
		long end = System.currentTimeMillis() + 500;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup() takes the activity through create, start and resume; the controller is kept so
		// destroyFinished can later finish its lifecycle.
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		screens.add(c);
		return c.get();
	}

	/** Destroys the screens that have finished, as Android does. */
	protected static void destroyFinished() {
		for (ActivityController<?> c : screens) {
			// The isDestroyed check stops a second call from destroying the same screen twice.
			if (c.get().isFinishing() && !c.get().isDestroyed()) {
				c.pause().stop().destroy();
			}
		}
	}

	/** Starts the activity that from asked for last, with its intent, and checks that it is of class cls. */
	protected static <T extends Activity> T next(Activity from, Class<T> cls) {
		// getNextStartedActivity consumes the intent, so each started activity can be taken by
		// next() only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return start(cls, intent);
	}

	/** Starts the launcher, lets its version check answer, and logs in as user with pass. */
	protected LoginActivity login(String user, String pass) {
		LoginActivity login = start(LoginActivity.class, new Intent());
		settle();
		submit(login, user, pass);
		return login;
	}

	/** Types user and pass into the login screen and presses 登录. */
	protected static void submit(LoginActivity login, String user, String pass) {
		((EditText) login.findViewById(R.id.et_username)).setText(user);
		((EditText) login.findViewById(R.id.et_password)).setText(pass);
		login.findViewById(R.id.btn_login).performClick();
	}

	protected MainActivity loginToMain(String user, String pass) {
		LoginActivity login = login(user, pass);
		// peek leaves the intent in place, so next() can still consume it.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		MainActivity main = next(login, MainActivity.class);
		// as a user would, let the 送水 tab's first load come in before going on: its tab check asks twice for the
		// list, and each answer is reported to reg.ashx
		waitFor(() -> {
			synchronized (server) {
				// At least two rather than exactly two, so further reports do not stop the wait.
				return server.data.getAsJsonArray("uhis").size() >= 2;
			}
		});
		settle();
		return main;
	}

	/** Opens main's 送水 tab on its to-sign list and waits for its orders: TH…0007, SP…0006, DS…0005, DS…0008. */
	protected static ListView openToSign(MainActivity main) {
		// The fragment in R.id.fl is the tab that is currently shown.
		View view = main.getSupportFragmentManager().findFragmentById(R.id.fl).getView();
		ListView list = (ListView) view.findViewById(R.id.waterlist);
		waitFor(() -> list.getAdapter().getCount() == 4);
		((RadioGroup) view.findViewById(R.id.rg_water_order)).check(R.id.water_order_1);
		// Both lists hold four orders, so the count alone cannot tell the new list from the old
		// one; row 2's code can.
		waitFor(() -> list.getAdapter().getCount() == 4 && code(list, 2).equals("DS202405210005"));
		settle(); // the tab check asks twice too: the second answer lands here, not after a test changes the orders
		return list;
	}

	/** Opens main's 我的 tab and taps its grid item at position. */
	protected static void tapGrid(MainActivity main, int position) {
		main.findViewById(R.id.ll_myself).performClick();
		// Idling lets the tab switch finish before the grid is looked up in the new fragment.
		shadowOf(Looper.getMainLooper()).idle();
		GridView gv = (GridView) main.getSupportFragmentManager().findFragmentById(R.id.fl).getView().findViewById(R.id.gv_slfe);
		// A fresh row view from getView serves as the clicked view, and the position doubles as
		// the row id.
		gv.performItemClick(gv.getAdapter().getView(position, null, gv), position, position);
	}

	/** The order number of the list's row i. */
	protected static String code(ListView list, int i) {
		return ((TaskOrder) list.getAdapter().getItem(i)).getORDERCODE();
	}

	/** The stand-in's record of the order with this code. */
	protected JsonObject order(String code) {
		synchronized (server) {
			for (JsonElement e : server.data.getAsJsonArray("orders")) {
				if (e.getAsJsonObject().get("ORDERCODE").getAsString().equals(code)) {
					return e.getAsJsonObject();
				}
			}
		}
		// Failing with the code names the missing order in the test report.
		throw new AssertionError(code);
	}

	/** The running threads of Volley's network dispatchers; each request queue starts four. */
	protected static long dispatchers() {
		// This counts every live dispatcher thread in the JVM, including those of queues made
		// earlier and never stopped.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
