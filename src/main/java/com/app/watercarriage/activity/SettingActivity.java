/*
 * Settings screen that shows the installed version name and cache size and routes taps to password
 * change, cache clearing, switching user, exiting and a server version check. onCreate wires every
 * row to the activity itself, and onClick dispatches on the view id. Logging out comes in two
 * strengths: switching user resets only the "islogin" flag in the "LOGIN" preferences, while
 * exiting clears that file entirely; both then call AppExit. The version check compares the
 * server's first version entry with the installed versionCode and hands newer builds to
 * UpdateManager.
 */
package com.app.watercarriage.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.watercarriage.R;
import com.app.watercarriage.base.BaseActivity;
import com.app.watercarriage.bean.AppVersionInfo;
import com.app.watercarriage.bean.UpdateManager;
import com.app.watercarriage.manager.AppManager;
import com.app.watercarriage.manager.BaseApplication;
import com.app.watercarriage.manager.DataCleanManager;
import com.app.watercarriage.utils.ToolsUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements OnClickListener {
	private ImageButton ibtn_back;

	private RelativeLayout rl_changepassword;
	private RelativeLayout rl_wipecache;
	private TextView tv_wipecache;
	private TextView tv_title;
	private RelativeLayout rl_changeuser;
	private RelativeLayout rl_appexit;
	private TextView banbenhao;
	private RelativeLayout rl_banbeihao;
	/**
	 * Set from the first entry of the version-check reply; aVersionCode holds the installed
	 * versionCode read at the same time.
	 */
	private AppVersionInfo versionInfo;
	private int aVersionCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		ibtn_back = (ImageButton) findViewById(R.id.ibtn_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		rl_changepassword = (RelativeLayout) findViewById(R.id.rl_changepassword);
		tv_wipecache = (TextView) findViewById(R.id.tv_wipecache);
		rl_wipecache = (RelativeLayout) findViewById(R.id.rl_wipecache);
		rl_changeuser = (RelativeLayout) findViewById(R.id.rl_changeuser);
		rl_appexit = (RelativeLayout) findViewById(R.id.rl_appexit);
		banbenhao = (TextView) findViewById(R.id.tv_banbenhao);
		rl_banbeihao = (RelativeLayout) findViewById(R.id.rl_banbeihao);
		PackageManager manager = getPackageManager();
		PackageInfo info;
		try {
			// Flag 0 asks for no extra package data, since only versionName is needed; a
			// versionName of 1.2 shows as "V1.2".
			info = manager.getPackageInfo(getPackageName(), 0);

			banbenhao.setText("V" + info.versionName);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		ibtn_back.setOnClickListener(this);
		rl_changepassword.setOnClickListener(this);
		rl_wipecache.setOnClickListener(this);
		rl_changeuser.setOnClickListener(this);
		rl_appexit.setOnClickListener(this);
		rl_banbeihao.setOnClickListener(this);
		// Any failure while measuring the cache is only logged, leaving the text view with its
		// layout default.
		try {
			tv_wipecache.setText(DataCleanManager
					.getTotalCacheSize(getApplicationContext()) + "");
		} catch (Exception e) {

			e.printStackTrace();
		}
		tv_title.setText("我的设置");

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ibtn_back:
			finish();
			break;
		case R.id.rl_changepassword:
			Intent intent = new Intent(this, ChangPasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_wipecache:
			// The cache is cleared first and then measured again, so the label shows what remains;
			// if measuring throws, "0.00KB" is shown instead.
			DataCleanManager.clearAllCache(getApplicationContext());
			ToolsUtils.showToast(getApplicationContext(), "清理成功");
			try {
				tv_wipecache.setText(DataCleanManager
						.getTotalCacheSize(getApplicationContext()));
			} catch (Exception e) {
				tv_wipecache.setText("0.00KB");
				e.printStackTrace();
			}
			break;
		case R.id.rl_changeuser:
			Intent loginintent = new Intent(this, LoginActivity.class);
			SharedPreferences sp = getSharedPreferences("LOGIN",
					Context.MODE_PRIVATE);
			// Only islogin is set to false and other values in "LOGIN" are kept; commit writes
			// synchronously, before AppExit runs and the login screen starts.
			sp.edit().putBoolean("islogin", false).commit();
			AppManager.getInstance().AppExit(getApplicationContext());
			startActivity(loginintent);
			break;
		case R.id.rl_appexit:
			// One listener serves both buttons; only BUTTON_POSITIVE, bound by setButton, acts,
			// while setButton2 binds the negative button, which just closes the dialog.
			DialogInterface.OnClickListener ll = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case AlertDialog.BUTTON_POSITIVE:
						SharedPreferences sp = getSharedPreferences("LOGIN",
								Context.MODE_PRIVATE);
						// clear removes every key in "LOGIN", unlike switching user, before
						// AppExit is called.
						sp.edit().clear().commit();
						AppManager.getInstance().AppExit(
								getApplicationContext());

						break;

					default:
						break;
					}

				}
			};

			AlertDialog isExit = new AlertDialog.Builder(SettingActivity.this)
					.create();
			isExit.setTitle("系统提示");
			isExit.setMessage("确定要退出吗");
			isExit.setButton("确定", ll);
			isExit.setButton2("取消", ll);

			isExit.show();
			break;
		case R.id.rl_banbeihao:
			showProgressDialog();
			final RequestQueue queue = BaseApplication
					.getRequestQueue();
			// The URL-only StringRequest constructor issues a GET, with the fixed query parameter
			// carried in the URL.
			final StringRequest request = new StringRequest(
					"http://peisong.example/user/GetVer.ashx?IsPs=1", new Listener<String>() {
						@Override
						public void onResponse(String response) {
							removeProgressDialog();

							try {
								JSONObject json = new JSONObject(response
										.toString());
								String status = json.getString("status");
								if ("1".equals(status)) {
									Gson gson = new Gson();
									JSONArray arr = json.optJSONArray("msg");

									List<AppVersionInfo> list = gson
											.fromJson(
													arr.toString(),
													new TypeToken<List<AppVersionInfo>>() {
													}.getType());

									// Only the first entry is used; an empty array makes get(0)
									// throw and a missing "msg" leaves arr null, and both end in
									// the outer catch with an error toast.
									versionInfo = list.get(0);
									PackageManager manager = getPackageManager();
									try {
										PackageInfo info = manager
												.getPackageInfo(getPackageName(), 0);
										aVersionCode = info.versionCode;

										// An update is offered only when the server number is
										// strictly greater, for example server 12 against
										// installed 10; equal or lower shows an up-to-date toast.
										if (versionInfo.getVerNo() > aVersionCode) {
											UpdateManager updateManager = new UpdateManager(
													SettingActivity.this,
													SettingActivity.this);

											updateManager
													.checkUpdate(
															versionInfo
																	.getVerPath(),
															versionInfo
																	.getRemark());

										} else {
											showToastMsg("已是最新版本!");
										}

									} catch (NameNotFoundException e) {
										e.printStackTrace();
									}

								}

							} catch (Exception e) {
								e.printStackTrace();
								showToastMsg("请求异常");
							}

						}
					}, new ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Network errors only dismiss the progress dialog.
							removeProgressDialog();

						}
					}) {

			};
			// 50-second timeout with the default retry count and no growth of the timeout between
			// retries.
			request.setRetryPolicy(new DefaultRetryPolicy(50000,
					DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
			queue.add(request);

			break;
		default:
			break;
		}

	}

}
