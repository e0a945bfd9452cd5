/*
 * Shows a manager's list of ZhiYuanOrder rows fetched by a POST with action "managelist", and lets
 * the manager open one row or send a single "UserAss" request for every listed user at once.
 * getdata fills mlist, attaches a fresh MyAdapter and rebuilds uids, the comma-joined user ids
 * that the footer's click hands to signall. Both sign and signall call getdata again after a
 * successful reply, so the list and uids are refreshed from the server rather than edited locally.
 * All requests use the application-wide Volley queue and show the progress dialog until a reply or
 * error arrives.
 */
package com.app.watercarriage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.watercarriage.R;
import com.app.watercarriage.adapter.WaterAdapter;
import com.app.watercarriage.base.BaseActivity;
import com.app.watercarriage.bean.TaskOrder;
import com.app.watercarriage.bean.User;
import com.app.watercarriage.bean.ZhiYuanOrder;
import com.app.watercarriage.manager.BaseApplication;
import com.app.watercarriage.utils.ToolsUtils;
import com.app.watercarriage.view.PullableListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderZhiDingActivity extends BaseActivity {
	private ImageButton ibtn_back;
	private PullableListView mListView1;
	private WaterAdapter mAdapter;
	private RequestQueue requestQueue;
	private ArrayList<TaskOrder> list;
	/**
	 * Filled only by getdata from the server reply; MyAdapter and the item click read it by
	 * position, so it must be set before the adapter is attached.
	 */
	private ArrayList<ZhiYuanOrder> mlist;
	private TextView tv_title;
	private TextView tv_yijianqiandao;
	private Holder holder = null;
	private int AssessmentState;
	private LinearLayout ll_tou;
	private TextView tv_title_r;
	/**
	 * Comma-joined U_USERID values of the list last loaded, for example "a,b,c"; null until the
	 * first successful load.
	 */
	private String uids;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_zhi_ding);

		tv_title = (TextView) findViewById(R.id.tv_title);
		ibtn_back = (ImageButton) findViewById(R.id.ibtn_back);
		mListView1 = (PullableListView) findViewById(R.id.orderlist1);
		ll_tou = (LinearLayout) findViewById(R.id.ll_tou);
		tv_title_r = (TextView) findViewById(R.id.tv_title_r);

		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		View vv = inflater.inflate(R.layout.listview_jiao, null);
		tv_yijianqiandao = (TextView) vv.findViewById(R.id.tv_yijianqiandao1);
		// The footer holds the sign-all button and is added with isSelectable false, so tapping it
		// does not fire the item listener and every position passed to onItemClick stays inside
		// mlist.
		mListView1.addFooterView(vv, null, false);
		requestQueue = BaseApplication.getRequestQueue();
		tv_title.setText("订单管理");

		ibtn_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		ll_tou.setVisibility(View.VISIBLE);

		mListView1.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped ZhiYuanOrder is passed whole as a Serializable extra under
				// "zhanyuan"; position maps straight onto mlist because the footer is the only
				// extra row and it is not clickable.
				Intent intent = new Intent(getApplicationContext(),
						ZhanYuanOrderActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("zhanyuan", mlist.get(position));
				intent.putExtras(b);
				startActivity(intent);

			}
		});

		tv_yijianqiandao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends uids as built by the last successful getdata, so the request covers
				// exactly the users currently shown.
				signall(uids);

			}
		});

		tv_title_r.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						AllZhanYuanActivity.class);
				startActivity(intent);
			}
		});
		getdata();

	}

	@Override
	protected void onResume() {

		// Reloads every time the screen returns to the foreground, so the list reflects the server
		// again after another screen is closed.
		getdata();
		super.onResume();
	}

	private void getdata() {
		// Without a connection only a notice dialog is shown; no request is queued and no progress
		// dialog is opened.
		if (!ToolsUtils.isNetworkConnected(OrderZhiDingActivity.this)) {
			ToolsUtils.showNoticeDialog(OrderZhiDingActivity.this);
		} else {

			showProgressDialog();
			String url = "http://peisong.example/Distribution/WaterOrderList.ashx";

			StringRequest strRequest = new StringRequest(Method.POST, url,

			new Listener<String>() {

				@Override
				public void onResponse(String response) {

					removeProgressDialog();
					System.out.println("yuiiuyiuyiu=" + response);
					try {
						JSONObject json = new JSONObject(response.toString());
						String status = json.getString("status");
						// Status is compared as the string "1"; any other value, or a missing or
						// non-array "msg", leaves mlist, the adapter and uids as they were.
						if (status.equals("1")) {
							Gson gson = new Gson();

							JSONArray arr = json.optJSONArray("msg");
							if (arr != null) {
								mlist = gson.fromJson(arr.toString(),
										new TypeToken<List<ZhiYuanOrder>>() {
										}.getType());
								ll_tou.setVisibility(View.VISIBLE);
								MyAdapter myAdapter = new MyAdapter();
								// A new adapter is attached each time mlist is replaced, so the
								// list view always reads the fresh list rather than the old one.
								mListView1.setAdapter(myAdapter);

								StringBuffer sb = new StringBuffer();

								// Puts a comma only between items: ids "a", "b", "c" give "a,b,c",
								// a single id gives "a", and an empty list gives "".
								for (int i = 0; i < mlist.size(); i++) {
									String u_userid = mlist.get(i).getU_USERID();
									if (i == mlist.size() - 1) {
										sb.append(u_userid);
									} else {
										sb.append(u_userid + ",");
									}
								}
								uids = sb.toString();
							}

						}

					} catch (Exception e) {
						// Any parse failure, including a missing "status" key or a malformed body,
						// ends here and shows a failure toast.
						e.printStackTrace();
						showToastMsg("获取列表失败");
					}

				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					// Network errors only dismiss the progress dialog; nothing is shown to the
					// user and the old list stays.
					removeProgressDialog();

				}
			}) {

				@Override
				protected Map<String, String> getParams() {
					Map<String, String> map = new HashMap<String, String>();
					// Parameters are built when Volley sends the request, so the logged-in user is
					// read at that moment; pageindex is fixed at "1", so only the first page is
					// ever requested.
					BaseApplication app = (BaseApplication) getApplicationContext();
					User user = app.getLoginUser();
					map.put("action", "managelist");
					map.put("uid", user.getU_Userid());
					map.put("pageindex", "1");

					return map;
				}
			};
			// 50-second timeout with Volley's default retry count; a backoff multiplier of 1 keeps
			// the timeout the same on each retry instead of growing it.
			strRequest.setRetryPolicy(new DefaultRetryPolicy(50000,
					DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
			requestQueue.add(strRequest);
		}

	}

	/**
	 * Posts one user id with action "UserAss" and the current manager's id; on status 1 it shows
	 * the server's message and reloads through getdata, otherwise it shows a generic failure
	 * toast.
	 */
	private void sign(final String uid) {

		showProgressDialog();
		RequestQueue requestQueue = BaseApplication.getRequestQueue();
		String url = "http://peisong.example/Distribution/UserAssessment.ashx";
		StringRequest strRequst = new StringRequest(Method.POST, url,
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						removeProgressDialog();

						try {
							JSONObject json = new JSONObject(response);
							// optInt yields 0 when "status" is missing or not numeric, so such
							// replies take the failure branch instead of throwing.
							int status = json.optInt("status");
							if (status == 1) {
								showToastMsg(json.getString("msg"));
								getdata();

							} else {
								showToastMsg("操作失败");
							}

						} catch (JSONException e) {
							showToastMsg("操作失败");
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						removeProgressDialog();

					}
				}

		) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				BaseApplication app = BaseApplication.getInstance();
				User user = app.getLoginUser();
				// AssessmentState 0 sends state "1", any other value sends "0".
				if (AssessmentState == 0) {
					map.put("state", "1");
				} else {
					map.put("state", "0");
				}

				map.put("uid", uid);
				map.put("action", "UserAss");
				map.put("managerid", user.getU_Userid());
				return map;
			}
		};
		strRequst.setRetryPolicy(new DefaultRetryPolicy(50000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
		requestQueue.add(strRequst);
	}

	/**
	 * Same request as sign, but uid is the comma-joined list from uids and state is always "1", so
	 * one call covers every listed user.
	 */
	private void signall(final String uid) {

		showProgressDialog();
		RequestQueue requestQueue = BaseApplication.getRequestQueue();
		String url = "http://peisong.example/Distribution/UserAssessment.ashx";
		StringRequest strRequst = new StringRequest(Method.POST, url,
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						removeProgressDialog();

						try {
							JSONObject json = new JSONObject(response);
							int status = json.optInt("status");
							if (status == 1) {
								showToastMsg(json.getString("msg"));
								getdata();

							} else {
								showToastMsg("操作失败");
							}

						} catch (JSONException e) {
							showToastMsg("操作失败");
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						removeProgressDialog();

					}
				}

		) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				BaseApplication app = BaseApplication.getInstance();
				User user = app.getLoginUser();
				map.put("state", "1");
				map.put("uid", uid);
				map.put("action", "UserAss");
				map.put("managerid", user.getU_Userid());
				return map;
			}
		};
		strRequst.setRetryPolicy(new DefaultRetryPolicy(50000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
		requestQueue.add(strRequst);
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// mlist is assigned before this adapter is created, so the count is never read while
			// mlist is null.
			return mlist.size();
		}

		@Override
		public ZhiYuanOrder getItem(int position) {
			return mlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// View-holder reuse: a new row inflates water_item once and caches its views in a
			// Holder stored as the tag, and recycled rows fetch that Holder back; holder is an
			// activity field overwritten on every call, so it only means something within one
			// getView.
			if (convertView == null) {
				holder = new Holder();
				LayoutInflater inflater = LayoutInflater
						.from(getApplicationContext());
				convertView = inflater.inflate(R.layout.water_item, null);

				holder.tv_zyname = (TextView) convertView
						.findViewById(R.id.tv_zyname);
				holder.tv_zyphone = (TextView) convertView
						.findViewById(R.id.tv_zyphone);
				holder.tv_dqscount = (TextView) convertView
						.findViewById(R.id.tv_dqscount);
				holder.tv_cscount = (TextView) convertView
						.findViewById(R.id.tv_cscount);
				holder.tv_cuishuicount = (TextView) convertView
						.findViewById(R.id.tv_cuishuicount);

				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			// Text comes straight from the ZhiYuanOrder getters: name, login name, and the three
			// count fields ORDERNUM, TIMEOUTNUM and CUINUM.
			ZhiYuanOrder zhiyuan = mlist.get(position);

			holder.tv_zyname.setText(zhiyuan.getU_CN_NAME());
			holder.tv_zyphone.setText(zhiyuan.getU_LOGINNAME());
			holder.tv_dqscount.setText(zhiyuan.getORDERNUM());
			holder.tv_cscount.setText(zhiyuan.getTIMEOUTNUM());
			holder.tv_cuishuicount.setText(zhiyuan.getCUINUM());

			return convertView;
		}
	}

	/**
	 * Caches one row's views; getView never binds tv_qiandao.
	 */
	public class Holder {
		public TextView tv_zyname;
		public TextView tv_zyphone;
		public TextView tv_dqscount;
		public TextView tv_cscount;
		public TextView tv_cuishuicount;
		public TextView tv_qiandao;

	}
}
