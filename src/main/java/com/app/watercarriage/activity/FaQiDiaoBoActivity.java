/*
 * Lets the user fill in a transfer form of twelve quantity counters and submit it, with the water
 * station it belongs to, to the delivery server. onCreate binds the views, routes every button to
 * onClick and then calls getWaterStationName, which posts the logged-in user id and stores the
 * returned station's id in szid while enabling or disabling the commit button. Each minus/plus
 * pair in onClick changes one int counter and writes it into its EditText. commitorder later reads
 * the EditTexts, not the counters, so text typed by hand is what gets sent.
 */
package com.app.watercarriage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.watercarriage.R;
import com.app.watercarriage.base.BaseActivity;
import com.app.watercarriage.bean.WaterStationName;
import com.app.watercarriage.manager.BaseApplication;
import com.app.watercarriage.utils.ToolsUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One listener serves every button; onClick tells them apart by view id, so any new button needs
 * both a setOnClickListener call and a case there.
 */
public class FaQiDiaoBoActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Each counter has a pair of buttons: by the code in onClick, the jiashao button lowers it by
	 * one and the zengjia button raises it by one.
	 */
	private ImageButton ibtn_KQ_sanjialun_jiashao,ibtn_KQ_sanjialun_zengjia,ibtn_KQ_wujialun_jiashao,ibtn_KQ_wujialun_zengjia,
	ibtn_CJ_wujialun_jiashao,ibtn_CJ_wujialun_zengjia,ibtn_ziyongshui_jiashao,ibtn_ziyongshui_zengjia;
	private ImageButton ibtn_shoutao_jiashao,ibtn_shoutao_zengjia,ibtn_jiaotao_jiashao,ibtn_jiaotao_zengjia,ibtn_mabu_jiashao,ibtn_mabu_zengjia;
	private ImageButton ibtn_back,ibtn_wjlttcjs_jiashao,ibtn_wjlttcjs_zengjia,ibtn_hdlcjs_jiashao,ibtn_hdlcjs_zengjia,ibtn_sjlkwzs_jiashao,
	ibtn_sjlkwzs_zengjia,ibtn_wjlkwzs_jiashao,ibtn_wjlkwzs_zengjia,ibtn_st_jiashao,ibtn_st_zengjia;
	/**
	 * These fields show the counts and are editable; commitorder reads their text, so they, not
	 * the int counters, decide what is submitted.
	 */
	private EditText tv_KQ_sanjialun_count,tv_KQ_wujialun_count,tv_CJ_wujialun_count,tv_ziyongshui_count;
	private EditText tv_shoutao_count,tv_jiaotao_count,tv_mabu_count;
	private EditText tv_wjlttcjs_count,tv_hdlcjs_count,tv_sjlkwzs_count,tv_wjlkwzs_count,tv_st_count;
	private Button btn_commit;
	/**
	 * Counters behind the EditTexts, all starting at 0; only the minus/plus buttons change them,
	 * and the minus guard keeps each at 0 or above.
	 */
	private int kqsjlcount = 0,kqwjlcount = 0,cjwjlcount = 0,ziyongshuicount = 0,shoutaocount=0,jiaotaocount=0,mabucount=0;
	private int wjlttcjscount=0,hdlcjscount=0,sjlkwzscount=0,wjlkwzscount=0,stcount=0;
	private TextView tv_SZname;
	/**
	 * Station id from the lookup response, sent as waterStationId on commit.
	 */
	private String szid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every id looked up below must exist in this layout, or findViewById gives null and the
		// setOnClickListener calls that follow throw.
		setContentView(R.layout.activity_fa_qi_diao_bo);
		ibtn_back = (ImageButton) findViewById(R.id.ibtn_back_fqdb);
		tv_SZname = (TextView) findViewById(R.id.tv_SZname);
		ibtn_KQ_sanjialun_jiashao = (ImageButton) findViewById(R.id.ibtn_KQ_sanjialun_jiashao);
		ibtn_KQ_sanjialun_zengjia = (ImageButton) findViewById(R.id.ibtn_KQ_sanjialun_zengjia);
		tv_KQ_sanjialun_count = (EditText) findViewById(R.id.tv_KQ_sanjialun_count);
		ibtn_KQ_wujialun_jiashao = (ImageButton) findViewById(R.id.ibtn_KQ_wujialun_jiashao);
		ibtn_KQ_wujialun_zengjia = (ImageButton) findViewById(R.id.ibtn_KQ_wujialun_zengjia);
		tv_KQ_wujialun_count = (EditText) findViewById(R.id.tv_KQ_wujialun_count);
		ibtn_CJ_wujialun_jiashao = (ImageButton) findViewById(R.id.ibtn_CJ_wujialun_jiashao);
		ibtn_CJ_wujialun_zengjia = (ImageButton) findViewById(R.id.ibtn_CJ_wujialun_zengjia);
		tv_CJ_wujialun_count = (EditText) findViewById(R.id.tv_CJ_wujialun_count);
		ibtn_ziyongshui_jiashao = (ImageButton) findViewById(R.id.ibtn_ziyongshui_jiashao);
		ibtn_ziyongshui_zengjia = (ImageButton) findViewById(R.id.ibtn_ziyongshui_zengjia);
		tv_ziyongshui_count = (EditText) findViewById(R.id.tv_ziyongshui_count);
		ibtn_shoutao_jiashao = (ImageButton) findViewById(R.id.ibtn_shoutao_jiashao);
		ibtn_shoutao_zengjia = (ImageButton) findViewById(R.id.ibtn_shoutao_zengjia);
		tv_shoutao_count = (EditText) findViewById(R.id.tv_shoutao_count);
		ibtn_jiaotao_jiashao = (ImageButton) findViewById(R.id.ibtn_jiaotao_jiashao);
		ibtn_jiaotao_zengjia = (ImageButton) findViewById(R.id.ibtn_jiaotao_zengjia);
		tv_jiaotao_count = (EditText) findViewById(R.id.tv_jiaotao_count);
		ibtn_mabu_jiashao = (ImageButton) findViewById(R.id.ibtn_mabu_jiashao);
		ibtn_mabu_zengjia = (ImageButton) findViewById(R.id.ibtn_mabu_zengjia);
		tv_mabu_count = (EditText) findViewById(R.id.tv_mabu_count);
		ibtn_wjlttcjs_jiashao = (ImageButton) findViewById(R.id.ibtn_wjlttcjs_jiashao);
		ibtn_wjlttcjs_zengjia = (ImageButton) findViewById(R.id.ibtn_wjlttcjs_zengjia);
		tv_wjlttcjs_count = (EditText) findViewById(R.id.tv_wjlttcjs_count);
		ibtn_hdlcjs_jiashao = (ImageButton) findViewById(R.id.ibtn_hdlcjs_jiashao);
		ibtn_hdlcjs_zengjia = (ImageButton) findViewById(R.id.ibtn_hdlcjs_zengjia);
		tv_hdlcjs_count = (EditText) findViewById(R.id.tv_hdlcjs_count);
		ibtn_sjlkwzs_jiashao = (ImageButton) findViewById(R.id.ibtn_sjlkwzs_jiashao);
		ibtn_sjlkwzs_zengjia = (ImageButton) findViewById(R.id.ibtn_sjlkwzs_zengjia);
		tv_sjlkwzs_count = (EditText) findViewById(R.id.tv_sjlkwzs_count);
		ibtn_wjlkwzs_jiashao = (ImageButton) findViewById(R.id.ibtn_wjlkwzs_jiashao);
		ibtn_wjlkwzs_zengjia = (ImageButton) findViewById(R.id.ibtn_wjlkwzs_zengjia);
		tv_wjlkwzs_count = (EditText) findViewById(R.id.tv_wjlkwzs_count);
		ibtn_st_jiashao = (ImageButton) findViewById(R.id.ibtn_st_jiashao);
		ibtn_st_zengjia = (ImageButton) findViewById(R.id.ibtn_st_zengjia);
		tv_st_count = (EditText) findViewById(R.id.tv_st_count);
		btn_commit = (Button) findViewById(R.id.btn_commit);
		
		ibtn_KQ_sanjialun_jiashao.setOnClickListener(this);
		ibtn_KQ_sanjialun_zengjia.setOnClickListener(this);
		ibtn_KQ_wujialun_jiashao.setOnClickListener(this);
		ibtn_KQ_wujialun_zengjia.setOnClickListener(this);
		ibtn_CJ_wujialun_jiashao.setOnClickListener(this);
		ibtn_CJ_wujialun_zengjia.setOnClickListener(this);
		ibtn_ziyongshui_jiashao.setOnClickListener(this);
		ibtn_ziyongshui_zengjia.setOnClickListener(this);
		ibtn_shoutao_jiashao.setOnClickListener(this);
		ibtn_shoutao_zengjia.setOnClickListener(this);
		ibtn_jiaotao_jiashao.setOnClickListener(this);
		ibtn_jiaotao_zengjia.setOnClickListener(this);
		ibtn_mabu_jiashao.setOnClickListener(this);
		ibtn_mabu_zengjia.setOnClickListener(this);
		btn_commit.setOnClickListener(this);
		ibtn_back.setOnClickListener(this);
		ibtn_wjlttcjs_jiashao.setOnClickListener(this);
		ibtn_wjlttcjs_zengjia.setOnClickListener(this);
		ibtn_hdlcjs_jiashao.setOnClickListener(this);
		ibtn_hdlcjs_zengjia.setOnClickListener(this);
		ibtn_wjlkwzs_jiashao.setOnClickListener(this);
		ibtn_wjlkwzs_zengjia.setOnClickListener(this);
		ibtn_sjlkwzs_jiashao.setOnClickListener(this);
		ibtn_sjlkwzs_zengjia.setOnClickListener(this);
		ibtn_st_jiashao.setOnClickListener(this);
		ibtn_st_zengjia.setOnClickListener(this);
		// Runs last, after btn_commit is bound, because both the no-network branch and the
		// response callbacks call setClickable on it.
		getWaterStationName();
	}
	/**
	 * With no network, or when the lookup fails, this shows a toast. szid then stays null and
	 * the commit button is made unclickable.
	 */
	private void getWaterStationName(){
		// With no connection nothing is sent, so szid is never filled in this run.
		if (!ToolsUtils.isNetworkConnected(this)) {
			ToolsUtils.showToast(this, "请检查网络");
			btn_commit.setClickable(false);
		} else {
			// Shared Volley queue from the application; the listeners below run on the main
			// thread, which is why they can touch views directly.
			RequestQueue mQueue=BaseApplication.getRequestQueue();
			StringRequest request=new StringRequest(Request.Method.POST,
					"http://delivery.example//Distribution/GetWaterStation.ashx", new Response.Listener<String>() {

						@Override
						public void onResponse(String arg0) {
							try {
								JSONObject jb=new JSONObject(arg0);
								// optInt gives 0 when "status" is missing, so such a reply counts
								// as not successful.
								int status=jb.optInt("status");
								// getJSONArray throws if "msg" is absent or not an array, which
								// lands in the catch below; optJSONObject(0) gives null for an
								// empty array, the "no bound station" case.
								JSONObject b=jb.getJSONArray("msg").optJSONObject(0);
							    if(b== null){
							    	
									showToast("您没有绑定水站");
									btn_commit.setClickable(false);
								}else {
								// A first element with a status other than 1 changes nothing: no
								// toast, no change to the button, and szid stays as it was.
								if (status==1) {
									Gson gson=new Gson();
									// The same first element is parsed again, this time by Gson
									// into WaterStationName, to read its NAME and ID.
									WaterStationName water=gson.fromJson(jb.optJSONArray("msg").optJSONObject(0).toString(), WaterStationName.class);
									// Appending "" turns a null name into the text "null" rather
									// than failing.
									tv_SZname.setText(water.getNAME()+"");
									btn_commit.setClickable(true);
									szid = water.getID();
								}
								}
							} catch (JSONException e) {
								// A malformed reply is treated like a server failure: toast, and
								// the commit button is made unclickable.
								e.printStackTrace();
								showToast("服务器忙!!!");
								btn_commit.setClickable(false);
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError arg0) {
							// Timeouts and HTTP errors, after the retry, end here with the same
							// outcome as a parse failure.
							showToast("服务器忙!!!");
							btn_commit.setClickable(false);
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					// Volley calls this when it builds the POST body, so the user id is read at
					// send time, not when the request is created.
					Map<String, String> map = new HashMap<String, String>();
					map.put("userId", ((BaseApplication) getApplicationContext())
							.getLoginUser().getU_Userid());
					return map;
				}
			};
			// 50 s timeout with one retry; under Volley's default multiplier the retry's timeout
			// doubles, so a dead server can hold the request for about 150 s in all.
			request.setRetryPolicy(new DefaultRetryPolicy(50000, 1,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			mQueue.add(request);
		}
	}
	/**
	 * 按钮的点击
	 */
	@Override
	public void onClick(View v) {
		// Each decrement case follows one pattern: at 0 it only shows a toast and leaves the count
		// alone; otherwise it lowers the counter and rewrites the field. Example: count 1, tap
		// minus, count 0 and field "0"; tap again, toast only.
		switch (v.getId()) {
		case R.id.ibtn_back_fqdb:
			finish();
			break;
		// The field is rewritten from the counter, so any value typed into it is replaced by
		// counter minus one (or left alone at 0).
		case  R.id.ibtn_KQ_sanjialun_jiashao:
			if (kqsjlcount == 0) {
				showToast("最少一桶哦");
			}else {
				kqsjlcount = kqsjlcount-1;
				tv_KQ_sanjialun_count.setText(kqsjlcount+"");
			}
			break;
		case R.id.ibtn_KQ_sanjialun_zengjia:
			// Increments have no upper bound and, like decrements, overwrite whatever was typed
			// into the field.
			kqsjlcount = kqsjlcount+1;
			tv_KQ_sanjialun_count.setText(kqsjlcount+"");
			break;
		case R.id.ibtn_KQ_wujialun_jiashao:
			if (kqwjlcount == 0) {
				showToast("最少一桶哦");
			}else {
				kqwjlcount = kqwjlcount-1;
				tv_KQ_wujialun_count.setText(kqwjlcount+"");
			}
			break;
		case R.id.ibtn_KQ_wujialun_zengjia:
			kqwjlcount = kqwjlcount+1;
			tv_KQ_wujialun_count.setText(kqwjlcount+"");
			break;
		case R.id.ibtn_CJ_wujialun_jiashao:
			if (cjwjlcount == 0) {
				showToast("最少一桶哦");
			}else {
				cjwjlcount = cjwjlcount-1;
				tv_CJ_wujialun_count.setText(cjwjlcount+"");
			}
			break;
		case R.id.ibtn_CJ_wujialun_zengjia:
			cjwjlcount = cjwjlcount+1;
			tv_CJ_wujialun_count.setText(cjwjlcount+"");
			break;
		case R.id.ibtn_wjlttcjs_jiashao:
			if (wjlttcjscount == 0) {
				showToast("最少一桶哦");
			}else {
				wjlttcjscount = wjlttcjscount-1;
				tv_wjlttcjs_count.setText(wjlttcjscount+"");
			}
			break;
		case R.id.ibtn_wjlttcjs_zengjia:
			wjlttcjscount = wjlttcjscount+1;
			tv_wjlttcjs_count.setText(wjlttcjscount+"");
			break;
		case R.id.ibtn_hdlcjs_jiashao:
			if (hdlcjscount == 0) {
				showToast("最少一桶哦");
			}else {
				hdlcjscount = hdlcjscount-1;
				tv_hdlcjs_count.setText(hdlcjscount+"");
			}
			break;
		case R.id.ibtn_hdlcjs_zengjia:
			hdlcjscount = hdlcjscount+1;
			tv_hdlcjs_count.setText(hdlcjscount+"");
			break;
		case R.id.ibtn_sjlkwzs_jiashao:
			if (sjlkwzscount == 0) {
				showToast("最少一桶哦");
			}else {
				sjlkwzscount = sjlkwzscount-1;
				tv_sjlkwzs_count.setText(sjlkwzscount+"");
			}
			break;
		case R.id.ibtn_sjlkwzs_zengjia:
			sjlkwzscount = sjlkwzscount+1;
			tv_sjlkwzs_count.setText(sjlkwzscount+"");
			break;
		case R.id.ibtn_wjlkwzs_jiashao:
			if (wjlkwzscount == 0) {
				showToast("最少一桶哦");
			}else {
				wjlkwzscount = wjlkwzscount-1;
				tv_wjlkwzs_count.setText(wjlkwzscount+"");
			}
			break;
		case R.id.ibtn_wjlkwzs_zengjia:
			wjlkwzscount = wjlkwzscount+1;
			tv_wjlkwzs_count.setText(wjlkwzscount+"");
			break;
		case R.id.ibtn_st_jiashao:
			if (stcount == 0) {
				showToast("最少一桶哦");
			}else {
				stcount = stcount-1;
				tv_st_count.setText(stcount+"");
			}
			break;
		case R.id.ibtn_st_zengjia:
			stcount = stcount+1;
			tv_st_count.setText(stcount+"");
			break;
		case R.id.ibtn_ziyongshui_jiashao:
			if (ziyongshuicount == 0) {
				showToast("最少一桶哦");
			}else {
				ziyongshuicount = ziyongshuicount-1;
				tv_ziyongshui_count.setText(ziyongshuicount+"");
			}
			break;
		case R.id.ibtn_ziyongshui_zengjia:
			ziyongshuicount = ziyongshuicount+1;
			tv_ziyongshui_count.setText(ziyongshuicount+"");
			break;
		case R.id.ibtn_shoutao_jiashao:
			if (shoutaocount == 0) {
				showToast("最少一桶哦");
			}else {
				shoutaocount = shoutaocount-1;
				tv_shoutao_count.setText(shoutaocount+"");
			}
			break;
		case R.id.ibtn_shoutao_zengjia:
			shoutaocount = shoutaocount+1;
			tv_shoutao_count.setText(shoutaocount+"");
			break;
		case R.id.ibtn_jiaotao_jiashao:
			if (jiaotaocount == 0) {
				showToast("最少一桶哦");
			}else {
				jiaotaocount = jiaotaocount-1;
				tv_jiaotao_count.setText(jiaotaocount+"");
			}
			break;
		case R.id.ibtn_jiaotao_zengjia:
			jiaotaocount = jiaotaocount+1;
			tv_jiaotao_count.setText(jiaotaocount+"");
			break;
		case R.id.ibtn_mabu_jiashao:
			if (mabucount == 0) {
				showToast("最少一桶哦");
			}else {
				mabucount = mabucount-1;
				tv_mabu_count.setText(mabucount+"");
			}
			break;
		case R.id.ibtn_mabu_zengjia:
			mabucount = mabucount+1;
			tv_mabu_count.setText(mabucount+"");
			break;
		case R.id.btn_commit:
			// setResult(20) and finish() run when the server has taken the request, so the caller
			// gets code 20 only then; on a failure the form stays open.
			commitorder();
			break;
		default:
			break;
		}
		
	}
	private void commitorder(){
		// All twelve values are captured now into finals because getParams runs later, when Volley
		// sends the request; they stay strings and are sent exactly as typed, empty ones included.
		final String KQ_sanjialun = tv_KQ_sanjialun_count.getText().toString().trim();
		final String KQ_wujialun = tv_KQ_wujialun_count.getText().toString().trim();
		final String CJ_wujialun = tv_CJ_wujialun_count.getText().toString().trim();
		final String wjlttcjs = tv_wjlttcjs_count.getText().toString().trim();
		final String hdlcjs = tv_hdlcjs_count.getText().toString().trim();
		final String sjlkwzs = tv_sjlkwzs_count.getText().toString().trim();
		final String wjlkwzs = tv_wjlkwzs_count.getText().toString().trim();
		final String st = tv_st_count.getText().toString().trim();
		final String ziyongshui = tv_ziyongshui_count.getText().toString().trim();
		final String shoutao = tv_shoutao_count.getText().toString().trim();
		final String jiaotao = tv_jiaotao_count.getText().toString().trim();
		final String mabu = tv_mabu_count.getText().toString().trim();
		// Pattern gives year, month and day with Chinese unit characters, two spaces, then 24-hour
		// time; the result goes out as djrq.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss");   
		Date   curDate   =   new Date(System.currentTimeMillis());//获取当前时间   
		final String str = formatter.format(curDate);
		// The dialog stays until one of the two listeners below removes it; each removes it first,
		// before anything else.
		showProgressDialog();
		RequestQueue mQueue=BaseApplication.getRequestQueue();
		StringRequest request=new StringRequest(Request.Method.POST,
				"http://delivery.example/", new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						removeProgressDialog();
						try {
							// Only status 1 counts as accepted; a missing status reads as 0 and
							// falls through to the toast.
							if (new JSONObject(arg0).optInt("status") == 1) {
								setResult(20);
								finish();
								return;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Reached both for a non-1 status and for a reply that is not JSON, so the
						// user sees one message for either.
						showToast("服务器忙!!!");
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						 // Network or HTTP failure: the dialog is closed and the form stays filled
						 // in, so the user can press commit again.
						 removeProgressDialog();
						 showToast("服务器忙!!!");
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				// Each server key gets the text of one field; several keys carry a 3 or 5 suffix
				// matching the counter they come from.
				Map<String, String> map=new HashMap<String, String>();
				map.put("kqs3", KQ_sanjialun);
				map.put("kqs5", KQ_wujialun);
				map.put("cjs5", CJ_wujialun);
				map.put("ttcjs5", wjlttcjs);
				map.put("hdlcjs", hdlcjs);
				map.put("kwzs3", sjlkwzs);
				map.put("kwzs5", wjlkwzs);
				map.put("", st);
				map.put("zys", ziyongshui);
				map.put("st", shoutao);
				map.put("jt", jiaotao);
				map.put("mb", mabu);
				// szid is whatever the station lookup stored; if that lookup did not succeed it is
				// still null here.
				map.put("waterStationId", szid);
				map.put("djrq", str);
				map.put("userId", ((BaseApplication)getApplicationContext()).getLoginUser().getU_Userid());
				// Tells the shared endpoint this POST creates a record.
				map.put("action", "add");
				return map;
			}
		};
		// Same timeout and retry as the station lookup, so a retried POST may reach the server
		// twice.
		request.setRetryPolicy(new DefaultRetryPolicy(50000, 1,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mQueue.add(request);
	}
}
