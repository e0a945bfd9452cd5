package com.app.watercarriage.jpush;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class ExampleUtil {

	/**
	 * 别名只能含汉字、字母、数字和 _-!@#$&*+=.|
	 */
	public static boolean isValidTagAndAlias(String s) {
		return s != null && s.matches("^[\u4e00-\u9fa50-9a-zA-Z_!@#$&*+=.|-]+$");
	}

	public static boolean isConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void showToast(String toast, Context context) {
		Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
	}
}
