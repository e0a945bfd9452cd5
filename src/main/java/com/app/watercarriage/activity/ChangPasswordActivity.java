/*
 * Lets the logged-in user change their password. commit validates the three fields in a fixed
 * order and shows a toast for the first check that fails. Only when all checks pass does it post
 * the old and new passwords. The reply's numeric status decides the outcome: success and request
 * errors are sent as message codes through mHandler, which shows a toast and, on success, closes
 * the screen.
 */
package com.app.watercarriage.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.watercarriage.R;
import com.app.watercarriage.base.BaseActivity;
import com.app.watercarriage.bean.User;
import com.app.watercarriage.manager.BaseApplication;
import com.app.watercarriage.utils.ToolsUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 个人信息-密码修改页
 */

public class ChangPasswordActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageButton btnBack;
	private Button btnCommit;
	private EditText etOldPsw, etNewPsw, etNewPswRepeat;

	/**
	 * These are message codes for mHandler, which acts only on SUCCESS and EXCEPTION.
	 */
	private static final int SUCCESS = 1;
	private static final int FAILD = 2;
	private static final int TIMEOUT = 3;
	private static final int EXCEPTION = 4;
	private SharedPreferences sp = null;
	/**
	 * The Handler is created with the activity on the main thread, so its toasts and finish run on
	 * the main looper after the posting callback returns.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				showToastMsg("修改成功");
				finish();
				break;
			case EXCEPTION:
				showToastMsg("请求异常");
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chang_password);
		initView();
		setLintener();
	}

	public void initView() {
		sp = getSharedPreferences("LOGIN",
				Context.MODE_PRIVATE);
		btnBack = (ImageButton) findViewById(R.id.ibtn_back);
		etOldPsw = (EditText) findViewById(R.id.et_primary_code);
		etNewPsw = (EditText) findViewById(R.id.et_new_password);
		etNewPswRepeat = (EditText) findViewById(R.id.et_confirm_password);
		btnCommit = (Button) findViewById(R.id.btn_changepsw_commit);
	}

	private void setLintener() {
		btnBack.setOnClickListener(this);
		btnCommit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_changepsw_commit:
			commit();
			break;

		case R.id.ibtn_back:
			finish();
			break;
		default:
			break;
		}
	}

	private void commit() {
		String oldPsw = etOldPsw.getText().toString().trim();
		String newPsw = etNewPsw.getText().toString().trim();
		String newPswRepeat = etNewPswRepeat.getText().toString().trim();
		// The checks run top to bottom, and each failure stops further checks. For example, empty
		// new-password fields are reported before any mismatch, and the network is checked before
		// the format.
		if (!ToolsUtils.isNotNull(oldPsw)) {
			ToolsUtils.showToast(this, "请输入旧密码");
		} else if (!ToolsUtils.isNotNull(newPsw)) {
			ToolsUtils.showToast(this, "请输入新密码");
		} else if (!ToolsUtils.isNotNull(newPswRepeat)) {
			ToolsUtils.showToast(this, "请重复输入新密码");
		} else if (!newPsw.equals(newPswRepeat)) {
			ToolsUtils.showToast(this, "两次密码不一致");
		} else if (!ToolsUtils.isNetworkConnected(this)) {
			ToolsUtils.showToast(this, "请检查网络");
		} else if (ToolsUtils.emailFormat(newPsw, 3)) {
			showProgressDialog();
			RequestQueue requestQueue = BaseApplication
					.getRequestQueue();
			StringRequest stringRequest = new StringRequest(Request.Method.POST,
					"http://delivery.example/Distribution/UpdatePwd.ashx",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							Log.i("---", "---" + response);
							removeProgressDialog();
							try {
								JSONObject jsonObject = new JSONObject(response);
								// optInt returns 0 when "status" is absent or not numeric, so such
								// replies take the else branch and toast whatever "msg" holds.
								int status = jsonObject.optInt("status");
								if (status == 1) {
									mHandler.sendEmptyMessage(SUCCESS);
								} else {
									String msg = jsonObject.optString("msg");
									showToastMsg(msg);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								// Only a reply body that is not valid JSON ends up here. The
								// server's own error messages arrive through the else branch
								// above.
								mHandler.sendEmptyMessage(EXCEPTION);
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError arg0) {
							removeProgressDialog();
							// Network and timeout failures share the EXCEPTION code, so the user
							// sees one generic request-error toast.
							mHandler.sendEmptyMessage(EXCEPTION);
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					// The params are built when Volley prepares the request body, so the user id
					// and field values are read at send time rather than at the moment of the
					// click.
					BaseApplication application = BaseApplication.getInstance();
					User user = application.getLoginUser() ;
					Map<String, String> map = new HashMap<String, String>();
					map.put("uid", user.getU_Userid());
					// The old and new passwords are trimmed here the same way they were for
					// validation, so the checked values match what is sent.
					map.put("oldpass", etOldPsw.getText().toString().trim());
					map.put("pass", etNewPsw.getText().toString().trim());
					return map;
				}
			};
			// The timeout is 50 s with one retry. A multiplier of 1.0 doubles it, so the retry
			// waits up to 100 s.
			stringRequest.setRetryPolicy(new DefaultRetryPolicy(50 * 1000, 1,
					1.0f));
			requestQueue.add(stringRequest);
		} else {
			ToolsUtils.showToast(this, "请输入正确的密码格式");
		}
	}
}
