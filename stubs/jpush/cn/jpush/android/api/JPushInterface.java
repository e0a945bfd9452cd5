// Stand-in for the push SDK (cn.jpush.android.api.JPushInterface), which can't be had. It keeps the
// alias the app registers and answers the callback on the main thread; it sends and receives no pushes.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
	private static String alias;

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
			final TagAliasCallback callback) {
		JPushInterface.alias = alias;
		// Reports code 0 without contacting any server; the real SDK registers the alias remotely
		// and can fail.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.gotResult(0, alias, tags);
			}
		});
	}

	/** The alias last registered. */
	public static String getAlias() {
		return alias;
	}
}
