package com.app.watercarriage.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.Toast;

public class ToolsUtils {
	/** 3: 密码，6-16位字母或数字 **/
	private static final String PASSWORD = "^[A-Za-z0-9]{6,16}$";
	/** 7: 搜索关键字，只允许汉字、字母、数字 **/
	private static final String KEYWORD = "^[A-Za-z0-9\u4e00-\u9fa5]+$";

	/**
	 * 网络是否可用
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 无网络时提示设置网络
	 */
	public static void showNoticeDialog(final Context context) {
		new AlertDialog.Builder(context)
				.setTitle("网络提示")
				.setMessage("当前网络不可用，是否设置网络？")
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static boolean isNotNull(String str) {
		return str != null && str.trim().length() > 0;
	}

	/**
	 * 按类型校验格式：3 密码，7 搜索关键字(不含特殊字符)
	 */
	public static boolean emailFormat(String str, int type) {
		switch (type) {
		case 3:
			return str.matches(PASSWORD);
		case 7:
			return str.matches(KEYWORD);
		default:
			return false;
		}
	}

	/**
	 * 把source中的from全部替换成to
	 */
	public static String replace(String from, String to, String source) {
		return source.replace(from, to);
	}
}
