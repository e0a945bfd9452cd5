/*
 * Loads order and bucket statistics for one user over a date range and shows them as summary
 * counts and three lists. onCreate reads an optional range string ("time") and user id ("uid")
 * from the intent, binds the views and calls getData. getData posts a form request built by
 * getParams; on a status of "1", it writes the summary fields and parses three JSON arrays with
 * Gson into dzplist, zzplist and dhlist. It then sends SUCCESS to mHandler, which attaches one
 * adapter per list. The same start/end pair is forwarded to TimeOutOrderActivity when ll_csdd is
 * tapped, while tv_right hands the uid to DataStatisticsActivity and closes this screen.
 */
package com.app.watercarriage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.watercarriage.R;
import com.app.watercarriage.base.BaseActivity;
import com.app.watercarriage.bean.DhOrder;
import com.app.watercarriage.bean.DzpOrder;
import com.app.watercarriage.bean.User;
import com.app.watercarriage.bean.ZzpOrder;
import com.app.watercarriage.manager.BaseApplication;
import com.app.watercarriage.utils.ToolsUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DataActivity extends BaseActivity implements View.OnClickListener{

	private ImageButton ibtn_back;
	private TextView tv_title;
	private TextView tv_data;
	private ListView lv_dzp;
	/**
	 * dzplist, zzplist and dhlist stay null until a successful response is parsed; the adapters
	 * that read them are only created after that, in mHandler.
	 */
	private ArrayList<DzpOrder> dzplist;
	private TextView tv_dzp_order;
	private TextView tv_count;
	private TextView tv_dzpzengpiao_count;
	private TextView tv_dzpgoupaio_count;
	private ListView lv_zzp;
	private ArrayList<ZzpOrder> zzplist;
	private ArrayList<DhOrder> dhlist;
	private TextView tv_zzp_order;
	private TextView tv_zhizhi_count;
	private TextView tv_shoupiao_count;
	private TextView tv_money;
	private TextView tv_money2;
	private ListView lv_dhdd;
	private TextView tv_dh_order;
	private TextView tv_count_dh;
	private TextView tv_dh_shuibi_count;
	private TextView tv_dh_zengpin_count;
	private LinearLayout ll_csdd;
	private TextView tv_csddcount;
	private TextView tv_yatong;
	private TextView tv_putong;
	private TextView tv_tuitong;
	private TextView tv_shoutong;
	private TextView tv_zengtong;
	private TextView tv_loutong;
	private TextView tv_huantong;
	private TextView tv_yajin;
	private TextView tv_right;
	/**
	 * Holds the start and end of the requested range, taken from the intent's time string. It is
	 * only assigned when a time was passed, and callers read indexes 0 and 1, so the string must
	 * contain the "到" separator exactly where the range splits.
	 */
	private String[] split;
	/**
	 * Today's date in yyyy-MM-dd form; it is used as both ends of the range when no time was
	 * passed, so the query then covers a single day.
	 */
	private String str;
	private String time;
	private String uid;
	private TextView tv_jpcjs_count;
	private TextView tv_count_dzp_sjlkq;
	private TextView tv_count_dzp_wjlkq;
	private TextView tv_count_dzp_wjlqj;
	private TextView tv_zengpiao_dzp_sjlkq;
	private TextView tv_zengpiao_dzp_wjlkq;
	private TextView tv_goupiao_dzp_wjlkq;
	private TextView tv_name_sjlkqs;
	private TextView tv_name_wjlkqs;
	private TextView tv_name_jpcjs;
	private TextView tv_sjlkq_count;
	private TextView tv_wjlkqs_count;
	private TextView tv_name_sjlkwzs;
	private TextView tv_name_wjlkwzs;
	private TextView tv_name_tts;
	private TextView tv_name_hdls;
	private TextView tv_sjlkwzs_count;
	private TextView tv_wjlkwzs_count;
	private TextView tv_zhizhi_count2;
	private TextView tv_hdls_count;
	private TextView tv_tts_count;
	private TextView tv_name_dzp_wjlkq;
	private TextView tv_name_dzp_wjlqj;
	private TextView tv_name_dzp_sjlkq;
	private TextView tv_goupiao_wjlqj;
	private TextView tv_zengpiao_wjlqj;
	private TextView tv_goupiao_dzp_sjlkq;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data);
		// Either extra may be absent; every later use checks for null, or uses
		// ToolsUtils.isNotNull, before relying on it.
		time = getIntent().getStringExtra("time");
		uid = getIntent().getStringExtra("uid");
		if (time!=null&&time!="") {
			// For example, "A到B" splits into ["A", "B"], which become time1 and time2.
			split = time.split("到");

		}
		ibtn_back = (ImageButton) findViewById(R.id.ibtn_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_data = (TextView) findViewById(R.id.tv_data);
		tv_right = (TextView) findViewById(R.id.tv_right);
		lv_dzp = (ListView) findViewById(R.id.lv_dzp);
		tv_dzp_order = (TextView) findViewById(R.id.tv_dzp_order);
		tv_count = (TextView) findViewById(R.id.tv_count);
		tv_dzpzengpiao_count = (TextView) findViewById(R.id.tv_dzpzengpiao_count);
		tv_dzpgoupaio_count = (TextView) findViewById(R.id.tv_dzpgoupaio_count);
		lv_zzp = (ListView) findViewById(R.id.lv_zzp);
		tv_zzp_order = (TextView) findViewById(R.id.tv_zzp_order);
		tv_zhizhi_count = (TextView) findViewById(R.id.tv_zhizhi_count);
		tv_shoupiao_count = (TextView) findViewById(R.id.tv_shoupiao_count);
		tv_money = (TextView) findViewById(R.id.tv_money);
		lv_dhdd = (ListView) findViewById(R.id.lv_dhdd);
		tv_dh_order = (TextView) findViewById(R.id.tv_dh_order);
		tv_count_dh = (TextView) findViewById(R.id.tv_count_dh);
		ll_csdd = (LinearLayout) findViewById(R.id.ll_csdd);
		tv_csddcount = (TextView) findViewById(R.id.tv_csddcount);
		tv_yatong = (TextView) findViewById(R.id.tv_yatong);
		tv_putong = (TextView) findViewById(R.id.tv_putong);
		tv_tuitong = (TextView) findViewById(R.id.tv_tuitong);
		tv_shoutong = (TextView) findViewById(R.id.tv_shoutong);
		tv_zengtong = (TextView) findViewById(R.id.tv_zengtong);
		tv_loutong = (TextView) findViewById(R.id.tv_loutong);
		tv_huantong = (TextView) findViewById(R.id.tv_huantong);
		tv_yajin = (TextView) findViewById(R.id.tv_yajin);
		tv_title.setText("数据查询");
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		// java.sql.Date extends java.util.Date, so SimpleDateFormat can format it directly.
		Date curDate = new Date(System.currentTimeMillis());
		str = formatter.format(curDate);
		if (time!=null&&time!="") {
			tv_data.setText(time);
		}else {
			tv_data.setText(str);
		}
		ibtn_back.setOnClickListener(this);
		ll_csdd.setOnClickListener(this);
		tv_right.setOnClickListener(this);
		// Called last because the response handler writes into the views bound above.
		getData();
	}

	private void getData(){
		// The dialog is closed on both the success path and the error path of the request.
		showProgressDialog();
		RequestQueue requestQueue = BaseApplication.getRequestQueue();
		StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, "http://api.example/Distribution/WaterOrderList.ashx", new Response.Listener<String>() {

			@Override
			public void onResponse(String json) {
				removeProgressDialog();
				try {
					JSONObject jsonObject = new JSONObject(json.toString());
					System.out.println("數據來了"+jsonObject);
					// Any status other than "1" is treated as "no data", and none of the views are
					// updated.
					if (jsonObject.getString("status").equals("1")) {
						// Each order count is shown in brackets followed by the 单 unit, for
						// example "(5单)", while the other totals are shown as bare strings.
						tv_dzp_order.setText("("+jsonObject.getString("DZPDD")+"单)");
						tv_count.setText(""+jsonObject.getString("DZPFHL"));
						tv_dzpzengpiao_count.setText(""+jsonObject.getString("SDZZPSL"));
						tv_dzpgoupaio_count.setText(""+jsonObject.getString("SDZPSL"));
						tv_zzp_order.setText("("+jsonObject.getString("ZZPDD")+"单)");
						tv_zhizhi_count.setText(""+jsonObject.getString("ZZPFHL"));
						tv_shoupiao_count.setText(""+jsonObject.getString("SZZPSL"));
						tv_money.setText(""+jsonObject.getString("SXJSL"));
						tv_dh_order.setText("("+jsonObject.getString("DHDD")+"单)");
						tv_count_dh.setText(""+jsonObject.getString("SDHSSL"));
						// The TypeToken keeps the generic element type, so Gson builds lists of
						// DhOrder, DzpOrder and ZzpOrder instead of untyped maps.
						dhlist = new Gson().fromJson(jsonObject.getJSONArray("DHSSL").toString(), new TypeToken<List<DhOrder>>(){}.getType());
						dzplist = new Gson().fromJson(jsonObject.getJSONArray("DZPSSL").toString(), new TypeToken<List<DzpOrder>>(){}.getType());
						zzplist = new Gson().fromJson(jsonObject.getJSONArray("ZZPSSL").toString(), new TypeToken<List<ZzpOrder>>(){}.getType());
						// Sent only after all three lists are assigned, so the handler never
						// builds an adapter over a null list. The Handler is created on the UI
						// thread, so the adapters are attached on a later pass of the main looper.
						mHandler.sendEmptyMessage(SUCCESS);
						// The timed-out order count is the length of the MSG array, not a number
						// field.
						tv_csddcount.setText(jsonObject.getJSONArray("MSG").length()+"单");
						tv_yatong.setText("压桶数量:  "+jsonObject.getString("YTSL"));
						tv_yajin.setText("押桶金额:  "+jsonObject.getString("YTJE"));
						tv_tuitong.setText("退桶数量:  "+jsonObject.getString("TTSL"));
						tv_shoutong.setText("收桶数量:  "+jsonObject.getString("STSL"));
						tv_zengtong.setText("赠桶数量:  "+jsonObject.getString("ZTSL"));
						tv_loutong.setText("漏桶数量:  "+jsonObject.getString("LTSL"));
						tv_huantong.setText("换桶数量:  "+jsonObject.getString("HTSL"));
						tv_putong.setText("铺桶数量:  "+jsonObject.getString("PTSL"));
					}else {
						showToast("暂无数据");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showToast("请求异常");
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				removeProgressDialog();
				showToast("网络访问失败");

			}
		}){ 
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				BaseApplication bapp = (BaseApplication) getApplicationContext();
				User user = bapp.getLoginUser();
				// uid passed in the intent, otherwise the logged-in user's id
				if (ToolsUtils.isNotNull(uid)) {
					map.put("uid", uid);
				}else {
					map.put("uid", user.getU_Userid());
				}

				map.put("action", "userlist");
				// Same range rule as onCreate: the split start and end when a time was passed,
				// otherwise today for both ends.
				if (time!=null&&time!="") {
					map.put("time1", split[0]);
					map.put("time2", split[1]);
				}else {
					map.put("time1", str);
					map.put("time2", str);
				}
				System.out.println("用户ID="+uid);
				return map;
			};	
		};
		// Each attempt may wait up to 50,000 ms before timing out, and Volley's default retry
		// count and backoff multiplier are kept.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,  
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)); 
		requestQueue.add(stringRequest);

	}

	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Each SUCCESS message creates fresh adapters over the lists, so a new response
			// replaces whatever the ListViews showed before.
			switch (msg.what) {
			case SUCCESS:
				MyAdapter myAdapter = new MyAdapter();
				lv_dzp.setAdapter(myAdapter);
				myAdapter.notifyDataSetChanged();
				MyAdapterzzp myAdapterzzp = new MyAdapterzzp();
				lv_zzp.setAdapter(myAdapterzzp);
				myAdapter.notifyDataSetChanged();
				MyAdapterDh myAdapterdh = new MyAdapterDh();
				lv_dhdd.setAdapter(myAdapterdh);
				myAdapterdh.notifyDataSetChanged();
				break;

			default:
				break;
			}
		};
	};
	/**
	 * The message code shared by the response listener and mHandler.
	 */
	private static final int SUCCESS = 1;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_back:
			finish();
			break;
		// Passes the same start/end pair that the request used, so the timed-out order screen
		// shows the same range.
		case R.id.ll_csdd:
			Intent intent = new Intent(this, TimeOutOrderActivity.class);
			if (time!=null&&time!="") {
				intent.putExtra("time1", split[0]);
				intent.putExtra("time2", split[1]);
			}else {
				intent.putExtra("time1", str);
				intent.putExtra("time2", str);
			}
			startActivity(intent);
			break;
		case R.id.tv_right:
			Intent intent2 = new Intent(this, DataStatisticsActivity.class);
			// This activity finishes after starting the statistics screen, so going back from it
			// does not return here.
			intent2.putExtra("uid", uid);
			startActivity(intent2);
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Adapter for the dhlist rows, each showing an item's COMNAME and CNUMBER in the dh_out_order
	 * layout.
	 */
	class MyAdapterDh extends BaseAdapter{

		@Override
		public int getCount() {
			return dhlist.size();
		}

		@Override
		public DhOrder getItem(int position) {
			return dhlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolderdh holder;
			if (convertView == null) {
				holder = new ViewHolderdh();
				convertView = View.inflate(getApplicationContext(), R.layout.dh_out_order, null);
				holder.tv_code = (TextView) convertView.findViewById(R.id.tv_codedh);
				holder.tv_xdsj = (TextView) convertView.findViewById(R.id.tv_xdtimedh);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolderdh) convertView.getTag();
			}
			DhOrder too = dhlist.get(position);
			holder.tv_code.setText(""+too.getCOMNAME());
			holder.tv_xdsj.setText(""+too.getCNUMBER());
			return convertView;
		}

	}
	/**
	 * Reuses the time_out_order layout and ViewHolder from MyAdapter. ZzpOrder supplies only two
	 * values here, so the last two cells are set to empty text.
	 */
	class MyAdapterzzp extends BaseAdapter{

		@Override
		public int getCount() {
			return zzplist.size();
		}

		@Override
		public ZzpOrder getItem(int position) {
			return zzplist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holderzzp;
			if (convertView == null) {
				holderzzp = new ViewHolder();
				convertView = View.inflate(getApplicationContext(), R.layout.time_out_order, null);
				holderzzp.tv_code = (TextView) convertView.findViewById(R.id.tv_code);
				holderzzp.tv_xdsj = (TextView) convertView.findViewById(R.id.tv_xdtime);
				holderzzp.tv_wcsj = (TextView) convertView.findViewById(R.id.tv_wctime);
				holderzzp.tv_pssc = (TextView) convertView.findViewById(R.id.tv_pstime);
				convertView.setTag(holderzzp);
			}else{
				holderzzp = (ViewHolder) convertView.getTag();
			}
			ZzpOrder too = zzplist.get(position);
			holderzzp.tv_code.setText(""+too.getCOMNAME());
			holderzzp.tv_xdsj.setText(""+too.getCNUMBER());
			holderzzp.tv_wcsj.setText("");
			holderzzp.tv_pssc.setText("");
			return convertView;
		}

	}
	private class ViewHolderzzp{
		private TextView tv_code;
		private TextView tv_xdsj;
		private TextView tv_wcsj;
		private TextView tv_pssc;
	}
	private class ViewHolderdh{
		private TextView tv_code;
		private TextView tv_xdsj;
	}
	/**
	 * Adapter for the dzplist rows, filling all four cells of time_out_order with COMNAME,
	 * CNUMBER, HDP and ZCP.
	 */
	class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return dzplist.size();
		}

		@Override
		public DzpOrder getItem(int position) {
			return dzplist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(getApplicationContext(), R.layout.time_out_order, null);
				holder.tv_code = (TextView) convertView.findViewById(R.id.tv_code);
				holder.tv_xdsj = (TextView) convertView.findViewById(R.id.tv_xdtime);
				holder.tv_wcsj = (TextView) convertView.findViewById(R.id.tv_wctime);
				holder.tv_pssc = (TextView) convertView.findViewById(R.id.tv_pstime);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			DzpOrder too = dzplist.get(position);
			holder.tv_code.setText(""+too.getCOMNAME());
			holder.tv_xdsj.setText(""+too.getCNUMBER());
			holder.tv_wcsj.setText(""+too.getHDP());
			holder.tv_pssc.setText(""+too.getZCP());
			return convertView;
		}

	}


	/**
	 * Shared by MyAdapter and MyAdapterzzp, since both inflate the same row layout with the same
	 * four TextViews.
	 */
	private class ViewHolder{
		private TextView tv_code;
		private TextView tv_xdsj;
		private TextView tv_wcsj;
		private TextView tv_pssc;
	}
}
