package com.app.watercarriage.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.watercarriage.R;
import com.app.watercarriage.base.BaseActivity;
import com.app.watercarriage.bean.TimeOutOrder;
import com.app.watercarriage.bean.User;
import com.app.watercarriage.manager.BaseApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 超时订单：登录用户在time1到time2之间的超时订单
 */
public class TimeOutOrderActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton ibtn_back;
	private TextView tv_title;
	private ListView lv_timeoutorder;
	private ArrayList<TimeOutOrder> list;
	private String time1;
	private String time2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time_out_order);
		time1 = getIntent().getStringExtra("time1");
		time2 = getIntent().getStringExtra("time2");
		ibtn_back = (ImageButton) findViewById(R.id.ibtn_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		lv_timeoutorder = (ListView) findViewById(R.id.lv_timeoutorder);
		tv_title.setText("超时订单");
		ibtn_back.setOnClickListener(this);
		getData();
	}

	private void getData() {
		showProgressDialog();
		RequestQueue requestQueue = BaseApplication.getRequestQueue();
		StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, "http://api.example/Distribution/WaterOrderList.ashx", new Response.Listener<String>() {

			@Override
			public void onResponse(String json) {
				removeProgressDialog();
				try {
					JSONObject jsonObject = new JSONObject(json);
					if (jsonObject.getString("status").equals("1")) {
						list = new Gson().fromJson(jsonObject.getJSONArray("MSG").toString(), new TypeToken<List<TimeOutOrder>>(){}.getType());
						lv_timeoutorder.setAdapter(new MyAdapter());
					} else {
						showToast("暂无数据");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				removeProgressDialog();
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				User user = ((BaseApplication) getApplicationContext()).getLoginUser();
				map.put("uid", user.getU_Userid());
				map.put("action", "userlist");
				map.put("time1", time1);
				map.put("time2", time2);
				return map;
			}
		};
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(stringRequest);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_back:
			finish();
			break;
		}
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public TimeOutOrder getItem(int position) {
			return list.get(position);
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
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			TimeOutOrder too = list.get(position);
			holder.tv_code.setText("" + too.getORDERCODE());
			holder.tv_xdsj.setText("" + too.getCREATEDATE());
			holder.tv_wcsj.setText("" + too.getCREATETIME());
			holder.tv_pssc.setText("" + too.getPSTIME());
			return convertView;
		}
	}

	private class ViewHolder {
		private TextView tv_code;// 订单编号
		private TextView tv_xdsj;// 下单时间
		private TextView tv_wcsj;// 完成时间
		private TextView tv_pssc;// 配送时长
	}
}
