/*
 * Shows a list of staff members fetched from the server and opens a detail screen for the tapped
 * one. onCreate binds the views and then calls getdata. getdata posts a Volley request whose
 * listener parses the JSON reply into mlist with Gson and attaches the inner adapter. The adapter
 * reads mlist directly, so it is attached only after mlist holds data. Tapping a row looks up the
 * same index in mlist and passes that entry's user id to DataActivity.
 */
package com.app.watercarriage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.watercarriage.R;
import com.app.watercarriage.base.BaseActivity;
import com.app.watercarriage.bean.User;
import com.app.watercarriage.bean.ZhiYuanOrder;
import com.app.watercarriage.manager.BaseApplication;
import com.app.watercarriage.utils.ToolsUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllZhanYuanActivity extends BaseActivity {
	private ImageButton ibtn_back;
	private TextView tv_title;
	private ListView lv_all;
	private RequestQueue requestQueue;
	/**
	 * Stays null until a successful reply with a non-empty "msg" array arrives, and it backs both
	 * the adapter and the row-click lookup.
	 */
	private ArrayList<ZhiYuanOrder>mlist;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_zhan_yuan);
		requestQueue = BaseApplication.getRequestQueue();
		ibtn_back = (ImageButton) this.findViewById(R.id.ibtn_back);
		tv_title=(TextView)findViewById(R.id.tv_title);
		lv_all=(ListView)findViewById(R.id.lv_all);
		// The request runs asynchronously, so the list fills in after onCreate has returned.
		getdata();
		lv_all.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the clicked row's position, which matches the index in mlist because the
				// adapter maps positions one-to-one.
				String userid=mlist.get(arg2).getU_USERID();
				Intent intent=new Intent(getApplicationContext(),DataActivity.class);
				intent.putExtra("uid", userid);
				startActivity(intent);
			}
		});
		tv_title.setText("站员列表");
		ibtn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	private void getdata(){
		// With no connection, only the notice dialog is shown and no request is queued.
		if (!ToolsUtils.isNetworkConnected(this)) {
			ToolsUtils.showNoticeDialog(this);// 请求网络
		} else {
			showProgressDialog();
			final StringRequest strRequest = new StringRequest(Request.Method.POST,
					"http://delivery.example/Distribution/WaterOrderList.ashx", new Response.Listener<String>() {

						@Override
						public void onResponse(String arg0) {
							removeProgressDialog();
							try {
								JSONObject jsonObject = new JSONObject(arg0
										.toString());
								// The status is compared as the string "1", so any other value,
								// including a missing list, leaves the screen unchanged.
								String code = jsonObject.getString("status");
								if (code.equals("1")) {
									Gson gson = new Gson();
									JSONArray jsonArray = jsonObject.optJSONArray("msg");
									// A missing or empty "msg" array skips both the assignment and
									// the adapter, so the ListView keeps whatever it showed
									// before.
									if (jsonArray != null && jsonArray.length() > 0) {
										mlist = gson.fromJson(jsonArray.toString() ,
												new TypeToken<List<ZhiYuanOrder>>(){}.getType()) ;
										lv_all.setAdapter(new adapter());
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
								showToast("获取列表失败");
							}

						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError arg0) {
							// A network failure only dismisses the progress dialog, so the list
							// simply stays empty.
							removeProgressDialog();
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					final BaseApplication application = (BaseApplication) getApplicationContext();
					
					final User user = application.getLoginUser() ;
					params.put("action","managelist");
					params.put("uid",user.getU_Userid());
					// The page index is fixed at "1", so only the first page of results is ever
					// requested.
					params.put("pageindex", "1");
					return params;
				}
			};
			// Volley sets a 50 s timeout and one retry. With a backoff multiplier of 1.0, the
			// retry's timeout grows by 50 s × 1.0, giving 100 s.
			strRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
			requestQueue.add(strRequest);
		}
	}

	/**
	 * Row count, items and row text all come from mlist at call time, and the item id is simply
	 * the position.
	 */
	class adapter extends BaseAdapter{

		@Override
		public int getCount() {
			return mlist.size();
		}

		@Override
		public Object getItem(int position) {
			return mlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder=null;
			// Rows are inflated once and their TextViews are cached in a Holder tag. Recycled
			// views reuse the holder so findViewById is skipped.
			if (convertView == null) {
				holder = new Holder();
				convertView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.water, null);
				holder.tv_zyname = (TextView) convertView
						.findViewById(R.id.tv_zyname_1);
				holder.tv_zyphone = (TextView) convertView
						.findViewById(R.id.tv_zyphone_1);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			ZhiYuanOrder zhiYuanOrder=mlist.get(position);
			holder.tv_zyname.setText(zhiYuanOrder.getU_CN_NAME());
			// The phone column shows the login name field of the entry.
			holder.tv_zyphone.setText(zhiYuanOrder.getU_LOGINNAME());
			return convertView;
		}
	}
	public  class Holder{
		public TextView tv_zyname,tv_zyphone;
	}
}
