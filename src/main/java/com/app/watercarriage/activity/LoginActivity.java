/*
 * Drives the login screen: on creation it asks the server for the latest app version, then either
 * hands off to an update flow or, if a previous login was recorded, logs in again automatically.
 * Login checks the two fields and POSTs them with Volley. On status 1 it stores the parsed User on
 * the application object, saves the credentials and the islogin flag to the "LOGIN" preferences,
 * registers a push alias and opens MainActivity. The preferences are the state kept across
 * launches, and push alias registration runs through mHandler so a timed-out attempt can be posted
 * again later.
 */
package com.app.watercarriage.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.watercarriage.R;
import com.app.watercarriage.base.BaseActivity;
import com.app.watercarriage.bean.AppVersionInfo;
import com.app.watercarriage.bean.UpdateManager;
import com.app.watercarriage.bean.User;
import com.app.watercarriage.jpush.ExampleUtil;
import com.app.watercarriage.manager.AppManager;
import com.app.watercarriage.manager.BaseApplication;
import com.app.watercarriage.utils.ToolsUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener{
	private final static int LOGIN_SUCCESS = 1;// 登陆成功
	private final static int LOGIN_FAILD = 2;// 登陆失败
	private final static int LOGIN_TIMEOUT = 3;// 登陆超时
	private final static int LOGIN_EXCEPTION = 4;// 登陆异常
	
	private Button btnlogin;
	private TextView tv_username;
	private EditText et_userName;
	private EditText et_passWord;
	private CheckBox cb_fwtk;//服务条款
	private TextView tv_fwtk;//查看服务条款
	/**
	 * Read from the launching intent and passed on unchanged to MainActivity after a successful
	 * login.
	 */
	private boolean skip;
	/**
	 * Installed versionCode, filled only during the update check and compared against the server's
	 * VerNo.
	 */
	private int appVersionCode;
	/**版本信息**/
	private AppVersionInfo versionInfo;
	
	/**
	 * Null until onCreate assigns it; initView skips prefilling while it is null.
	 */
	private SharedPreferences sp = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Must run before initView and checkUpdataInfo, because both read this store.
		sp = getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
		
		initView();
		onlistener();
		// Runs last so the views and listeners exist before the response callback can call
		// loginUser.
		checkUpdataInfo();
	}
	
	/**
	 * 联网比较版本号信息
	 */
	private void checkUpdataInfo() {
		// Without a connection only a notice dialog appears, so no automatic login is attempted.
		if(!ToolsUtils.isNetworkConnected(this)){
			ToolsUtils.showNoticeDialog(this);
		}else {
			showProgressDialog();
	        RequestQueue requestQueue = BaseApplication.getRequestQueue();
	        StringRequest stringRequest = new StringRequest("http://delivery.example/user/GetVer.ashx?IsPs=1",
	                new Response.Listener<String>() {
	                    @Override
	                    public void onResponse(String content) {
	                    	removeProgressDialog();
	                    	try {
	        					JSONObject json = new JSONObject(content.toString());
	        					System.out.println(json);
	        					// Only status "1" is acted on; any other status leaves the screen
	        					// waiting for a manual login, and a missing status throws into the
	        					// outer catch.
	        					if ("1".equals(json.getString("status"))) {
	        						JSONArray jsonobg = json.optJSONArray("msg");
	        						List<AppVersionInfo> versionList = new Gson().fromJson(jsonobg.toString(), new TypeToken<List<AppVersionInfo>>() {}.getType());
	        						// Only the first element of the msg array is used; an empty
	        						// array throws, the outer catch swallows it, and nothing
	        						// further happens.
	        						versionInfo = versionList.get(0);
	        						
		        					PackageManager manager = getPackageManager(); // 包管理 
		        					System.out.println(versionInfo);
		        					PackageInfo info;
									try {
										info = manager.getPackageInfo(getPackageName(), 0);
										appVersionCode = info.versionCode; // 当前版本的版本号
										// Example: server VerNo 5 and installed 4 starts the
										// update flow and skips auto-login; VerNo 4 against
										// installed 4 takes the else branch.
										if(versionInfo.getVerNo() > appVersionCode){
											// 有更新
											UpdateManager updateManager = new UpdateManager(LoginActivity.this,LoginActivity.this);
											Log.i(">>>>>更新", versionInfo.getVerPath());
											updateManager.checkUpdate(versionInfo.getVerPath(), versionInfo.getRemark());
										}else {
											// islogin is written true only after a successful
											// login, so a first launch never logs in
											// automatically.
											boolean isLogin = sp.getBoolean("islogin", false);
											if(isLogin){
												loginUser();
											}
										}
									} catch (PackageManager.NameNotFoundException e) {
										e.printStackTrace();
									}
	        					}
	        				} catch (Exception e) {
	        					e.printStackTrace();
	        				}
	                    }
	                }, new Response.ErrorListener() {
	                    @Override
	                    public void onErrorResponse(VolleyError arg0) {
	                    	removeProgressDialog();
	                    }
	                }) {};
	        // 50-second initial timeout with one retry.
	        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
	                50000, 1, 1.0f));
	        requestQueue.add(stringRequest); 
		}
	}

	public void initView() {
		skip = getIntent().getBooleanExtra("skip", false);
		btnlogin = (Button) findViewById(R.id.btn_login);
		et_userName = (EditText) findViewById(R.id.et_username);
		et_passWord = (EditText) findViewById(R.id.et_password);
		tv_username = (TextView) findViewById(R.id.tv_username);
		cb_fwtk = (CheckBox) findViewById(R.id.cb_fwtk);
		tv_fwtk = (TextView) findViewById(R.id.tv_fwtk);
		// The terms checkbox starts checked on every launch.
		cb_fwtk.setChecked(true);
		
		// Prefills the fields from the last saved login; missing keys give empty strings, and the
		// display name falls back to a fixed default text.
		if(sp != null){
			String userName = sp.getString("userName", "");
			String passWord = sp.getString("passWord", "");
			String name = sp.getString("name", "好快活");
			tv_username.setText(name);
			et_userName.setText(userName);
			// Puts the cursor after the restored text.
			et_userName.setSelection(userName.length());
			et_passWord.setText(passWord);
			et_passWord.setSelection(passWord.length());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			loginUser();
			break;

        case R.id.tv_fwtk://查看服务条款
            Intent it = new Intent(this, WebActivity.class);
            it.putExtra("url", "http://portal.example/Agreement.html");
            startActivity(it);
            break;
		default:
			break;
		}
	}

	private void onlistener(){
		btnlogin.setOnClickListener(this);
        tv_fwtk.setOnClickListener(this);
	}
	
	/**
	 * Returns true only when both trimmed fields are non-empty and the password passes
	 * ToolsUtils.emailFormat with mode 3; the first failing check shows its toast and the method
	 * returns false.
	 */
	public boolean checkUser() {
		if (et_userName.getText().toString().trim().equals("")) {
			showToastMsg("用户名不能为空");
		} else if (et_passWord.getText().toString().trim().equals("")) {
			showToastMsg("密码不能为空");
		} else if (!ToolsUtils
				.emailFormat(et_passWord.getText().toString().trim(), 3)) {
			showToastMsg("密码格式不正确");
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Called by the login button and by the automatic login after the version check; validation
	 * runs before the progress dialog, so a failed check never shows the dialog.
	 */
	public void loginUser() {
		if(!ToolsUtils.isNetworkConnected(getApplicationContext())){
			ToolsUtils.showNoticeDialog(this);
		}else {
			if (checkUser()) {
				showProgressDialog();
				RequestQueue requestQueue = BaseApplication
						.getRequestQueue();
				StringRequest stringRequest = new StringRequest(Request.Method.POST,
						"http://delivery.example/Distribution/login.ashx",
						new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {
								removeProgressDialog();
								try {
									JSONObject json = new JSONObject(response);
									System.out.println("登录"+json);
									// 登陆成功或者失败

									int status = json.optInt("status");

									// optInt turns a missing or non-numeric status into 0, which
									// takes the failure branch and shows the server's msg text.
									if (status == 1) { // 登录成功
										JSONObject jsonob = json.optJSONObject("msg");
										User user = new Gson().fromJson(jsonob.toString(), User.class);
										// The User is kept on the application object so later
										// screens can still reach it after this activity finishes.
										BaseApplication baseApp = (BaseApplication) LoginActivity.this.getApplicationContext();
										baseApp.setUser(user);
										setAlias(user.getU_Userid());
										// Each key is committed synchronously before MainActivity
										// starts, so islogin is on disk for the next launch's
										// auto-login; the stored values are the untrimmed field
										// text.
										sp.edit().putString("userName", et_userName.getText().toString()).commit();
										sp.edit().putString("passWord", et_passWord.getText().toString()).commit();
										sp.edit().putString("name", user.getU_Cn_Name()).commit();
										sp.edit().putBoolean("islogin", true).commit();
										
										Intent intent = new Intent(LoginActivity.this,MainActivity.class);
										intent.putExtra("skip", skip);
										startActivity(intent);
										// Finishing removes this screen, so Back in MainActivity
										// does not return here.
										finish();
									} else {
										String msg = json.optString("msg");
										showToastMsg(msg);
									}
								} catch (JSONException e1) {
									e1.printStackTrace();
									mHandler.sendEmptyMessage(LOGIN_EXCEPTION);
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								removeProgressDialog();
								mHandler.sendEmptyMessage(LOGIN_EXCEPTION);
							}
						}) {
					@Override
					protected Map<String, String> getParams() {
						Map<String, String> map = new HashMap<String, String>();
						map.put("userName", et_userName.getText().toString().trim());
						map.put("pass", et_passWord.getText().toString().trim());
						return map;
					}
				};

				stringRequest.setRetryPolicy(new DefaultRetryPolicy(
						50000, 1, 1.0f));
				requestQueue.add(stringRequest);
			}
		}
	}
	
	/**
	 * Handler
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOGIN_EXCEPTION:
				showToastMsg("登录异常!!!!!");
				break;

			case MSG_SET_ALIAS:
				// msg.obj carries the alias string; tags are passed as null.
				JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
				break;
			}
		}
	};

    @Override
    protected void onResume() {
        super.onResume();
    	// Static flag reflecting whether this screen is visible, set here and cleared in onPause.
    	isForeground = true;
        JPushInterface.onResume(this);
    }
    @Override
    protected void onPause() {
    	super.onPause();
    	isForeground = false;
        JPushInterface.onPause(this);
    }
    

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back both finishes this screen and asks AppManager to exit the whole app.
		AppManager.getInstance().AppExit(getApplicationContext());
	}
	
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	
	public static boolean isForeground = false;
	

    /**
     * Message code shared by setAlias and the retry path; distinct from LOGIN_EXCEPTION (4), so
     * handleMessage can tell them apart.
     */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Receives the result of each alias registration: 0 only logs, 6002 schedules the same alias
     * again, and any other code is logged as an error and toasted.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
            case 0:
                logs = "Set tag and alias success";
                Log.i(TAG, logs);
                break;
                
            case 6002:
                logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                Log.i(TAG, logs);
                // 延迟 60 秒来调用 Handler 设置别名
                if (ExampleUtil.isConnected(getApplicationContext())) {
                    // 1000 * 60 = 60 000 ms; the alias passed back is the one already processed by
                    // setAlias, and no retry is scheduled without a connection.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                } else {
                    Log.i(TAG, "No network");
                }
                ExampleUtil.showToast(logs, getApplicationContext());
                break;
            
            default:
                logs = "Failed with errorCode = " + code;
                Log.e(TAG, logs);
                ExampleUtil.showToast(logs, getApplicationContext());
            }
        }
        
    };
    
    /**
     * Validation runs on the original alias before ToolsUtils.replace is applied with "-" and "";
     * an invalid alias only shows a toast and nothing is posted.
     */
    private void setAlias(String alias){
        if (!ExampleUtil.isValidTagAndAlias(alias)) {
        	Toast.makeText(this, "格式错误", Toast.LENGTH_SHORT).show();
            return;
        }

        // 调用 Handler 来异步设置别名
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, ToolsUtils.replace("-", "", alias)));
    }
}
