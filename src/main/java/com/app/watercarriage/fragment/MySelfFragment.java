/*
 * Shows the logged-in user's page: a greeting, a check-in/check-out button and a grid of six
 * shortcuts. Tapping the button runs sign(), which posts the opposite of the current
 * AssessmentState. Only when the server answers status 1 does it chain getAssessmentState() to
 * read back the real state, restyle the button and post SUCCESS to mHandler for a toast. Grid taps
 * open other activities; the management entry first asks the server, through isjingli(), whether
 * the user is a manager. All requests go through the shared Volley queue with a 50-second timeout.
 */
package com.app.watercarriage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.watercarriage.R;
import com.app.watercarriage.activity.DataActivity;
import com.app.watercarriage.activity.MainActivity;
import com.app.watercarriage.activity.MessageActivity;
import com.app.watercarriage.activity.OrderZhiDingActivity;
import com.app.watercarriage.activity.SettingActivity;
import com.app.watercarriage.activity.WebActivity;
import com.app.watercarriage.bean.SelfGvItem;
import com.app.watercarriage.bean.User;
import com.app.watercarriage.manager.BaseApplication;
import com.app.watercarriage.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MySelfFragment extends Fragment {
	private View view;
	private ImageView iv_touxiang;
	private TextView tv_day, tv_sendwatercount, tv_distance, tv_time,tv_userimpression,tv_name;
	private ImageView iv_xing1, iv_xing2, iv_xing3, iv_xing4, iv_xing5;

	private Button btn_qiandao;
	private GridView gv_slfe;
	private MainActivity activity;
	/**
	 * Last known check state: 1 means checked in, any other value checked out. It starts as 1 in
	 * onCreateView and is overwritten by the server's msg field. It decides both the state that
	 * sign() sends and which toast SUCCESS shows.
	 */
	private int AssessmentState;
	private Intent intent;

	/**
	 * SUCCESS, FAILD and EXCEPTION each map to one toast in mHandler.
	 */
	private static final int SUCCESS = 1;
	private static final int FAILD = 2;
	private static final int TIMEOUT = 3;
	private static final int EXCEPTION = 4;

	/**
	 * Created on the main thread, so toasts posted from the Volley callbacks show there. SUCCESS
	 * reads AssessmentState when it is handled, so it must be posted only after getAssessmentState
	 * has stored the new value.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case SUCCESS:
				if (AssessmentState == 1) {
					ToolsUtils.showToast(getActivity(), "签到成功");
				} else {
					ToolsUtils.showToast(getActivity(), "签退成功");
				}
				break;
			case FAILD:
				ToolsUtils.showToast(getActivity(), "操作失败");
				break;
			case EXCEPTION:
				ToolsUtils.showToast(getActivity(), "请求异常");
				break;
			}
		}
	};
	/**
	 * Parallel to mItems: index i of both arrays forms grid entry i, and that order must match the
	 * cases in onItemClick.
	 */
	private int[] mImageIds = new int[] { R.drawable.icon_data,
			R.drawable.icon_xiaoxi, R.drawable.icon_manage,
			R.drawable.icon_setting, R.drawable.icon_download,
			R.drawable.icon_code };

	private String[] mItems = new String[] { "数据统计", "消息中心", "管理中心", "设置中心",
			"APP下载", "扫码下单" };
	/**
	 * Filled by initdata and null until then, so the adapter must not be set before initdata runs.
	 */
	private ArrayList<SelfGvItem> mList;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_myself, null);
		iv_touxiang = (ImageView) view.findViewById(R.id.iv_touxiang);

		tv_day = (TextView) view.findViewById(R.id.tv_day);
		tv_distance = (TextView) view.findViewById(R.id.tv_distance);
		tv_sendwatercount = (TextView) view.findViewById(R.id.tv_sendwatercount);
		tv_time = (TextView) view.findViewById(R.id.tv_time);
		iv_xing1 = (ImageView) view.findViewById(R.id.iv_xing1);
		iv_xing2 = (ImageView) view.findViewById(R.id.iv_xing2);
		iv_xing3 = (ImageView) view.findViewById(R.id.iv_xing3);
		iv_xing4 = (ImageView) view.findViewById(R.id.iv_xing4);
		iv_xing5 = (ImageView) view.findViewById(R.id.iv_xing5);
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		tv_userimpression = (TextView) view.findViewById(R.id.tv_userimpression);
		btn_qiandao = (Button) view.findViewById(R.id.btn_qiandao);
		btn_qiandao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sign();
			}
		});
		// Must run before setAdapter below, because MyAdapter reads mList for its count and cells.
		initdata();
		gv_slfe = (GridView) view.findViewById(R.id.gv_slfe);
		
		tv_name.setText("欢迎您!"+BaseApplication.getInstance().getLoginUser().getU_Cn_Name());
		
		// Starting at 1 makes the first tap send state 0 in sign(), until getAssessmentState
		// replaces it.
		AssessmentState = 1;
		gv_slfe.setAdapter(new MyAdapter());
		gv_slfe.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent;
				// Positions follow mItems: 0 data, 1 messages, 2 management (gated by isjingli), 3
				// settings. Positions 4 and 5 open WebActivity with a page address that carries
				// the login user id as uid.
				switch (position) {
				case 0:
					intent = new Intent(getActivity(), DataActivity.class);
					startActivity(intent);
					break;
				case 1:
					intent = new Intent(getActivity(),
							MessageActivity.class);
					startActivity(intent);
					break;
				case 2:
					isjingli();
					break;
				case 3:
					intent = new Intent(getActivity(),
							SettingActivity.class);
					startActivity(intent);
					break;
				case 4:
					intent = new Intent(getActivity(),
							WebActivity.class);
					BaseApplication application = BaseApplication.getInstance();
					User user = application.getLoginUser();
					String uerid = user.getU_Userid();
					String url = "http://delivery.example/aspx/reg.aspx?uid="
							+ uerid;
					intent.putExtra("url", url);
					startActivity(intent);
					break;
				case 5:
					intent = new Intent(getActivity(),
							WebActivity.class);
					BaseApplication application1 = BaseApplication.getInstance();
					User user1 = application1.getLoginUser();
					String uerid1 = user1.getU_Userid();
					String url1 = "http://delivery.example/aspx/reg2.html?uid="
							+ uerid1;
					intent.putExtra("url", url1);
					startActivity(intent);
					break;
				}
			}
		});
		return view;
	}

	private void initdata() {
		mList = new ArrayList<SelfGvItem>();
		// The bound 6 must equal the length of both mImageIds and mItems; a shorter array throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 6; i++) {
			SelfGvItem info = new SelfGvItem();
			info.imageId = mImageIds[i];
			info.name = mItems[i];
			mList.add(info);
		}
	}

	/**
	 * Serves mList to the grid; item ids are simply positions.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public SelfGvItem getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh cell is inflated on every call, so nothing carries over from a recycled
			// view.
			View view = View.inflate(getActivity(), R.layout.gv_item_layout,
					null);
			ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
			TextView tvTitle = (TextView) view.findViewById(R.id.tv_icon_name);

			SelfGvItem info = getItem(position);

			ivIcon.setImageResource(info.imageId);
			tvTitle.setText(info.name);
			return view;
		}

	}

	// Asks the server whether the user is a manager; only then opens the management page
	private void isjingli() {
		// Without a network only the notice dialog appears, and no request is made.
		if (!ToolsUtils.isNetworkConnected(getActivity())) {
			ToolsUtils.showNoticeDialog(getActivity());
		} else {
			RequestQueue requestQueue = BaseApplication.getRequestQueue();
			String mGetTakeCodeURL = "http://delivery.example/user/timeoutreport.ashx";
			// Volley sends the map from getParams below as the POST form body.
			StringRequest strRequest = new StringRequest(Request.Method.POST, mGetTakeCodeURL,
					new Listener<String>() {
						@Override
						public void onResponse(String arg0) {
							System.out.println(arg0);
							try {
								JSONObject jsonobj = new JSONObject(arg0
										.toString());
								// getString throws if status is missing, and the catch turns that
								// into the EXCEPTION toast. Only the exact string 1 opens
								// OrderZhiDingActivity; any other value shows the no-permission
								// toast.
								String status = jsonobj.getString("status");
								if ("1".equals(status)) {
									Intent intent = new Intent(getActivity(),OrderZhiDingActivity.class);
									startActivity(intent);	
								}else{
									Toast.makeText(getActivity(), "您没有权限", Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
								mHandler.sendEmptyMessage(EXCEPTION);
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError arg0) {
							mHandler.sendEmptyMessage(EXCEPTION);
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> map = new HashMap<String, String>();
					BaseApplication application = BaseApplication.getInstance();
					User user = application.getLoginUser();
					String cardid = user.getU_Userid();
					map.put("action", "IsManager");
					map.put("uid", cardid);
					System.out.println("Userid=" + cardid);

					return map;
				}
			};
			// 50000 ms timeout per attempt, with Volley's default retry count and backoff
			// multiplier.
			strRequest.setRetryPolicy(new DefaultRetryPolicy(
					50000,
					DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			requestQueue.add(strRequest);
		}
	}

	@Override
	public void onResume() {
		// Each resume restyles the button as checked in with yellow text, whatever AssessmentState
		// holds. The server state shows only after a tap refreshes it through getAssessmentState.
		btn_qiandao.setBackgroundResource(R.drawable.shape_check_in1);
		btn_qiandao.setText("已签到");
		btn_qiandao.setTextColor(btn_qiandao.getResources().getColor(
				R.color.huang));
		// Padding is set after setBackgroundResource because a new background drawable can replace
		// the view's padding.
		btn_qiandao.setPadding(40, 0, 40, 0);
		super.onResume();
	}

	private void sign() {
		// The cast requires the host to be MainActivity. The reference is kept in activity so both
		// callbacks can dismiss the same progress dialog.
		activity = (MainActivity) getActivity();
		activity.showProgressDialog();
		RequestQueue requestQueue = BaseApplication.getRequestQueue();
		String url = "http://delivery.example/Distribution/UserAssessment.ashx";
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						activity.removeProgressDialog();
						try {
							JSONObject obj = new JSONObject(response);
							// optInt yields 0 when status is absent or not numeric, which falls
							// into the FAILD branch.
							int status = obj.optInt("status");
							if (status == 1) {
								// Status 1 only means the toggle was accepted; the new state is
								// read back before any success toast.
								getAssessmentState();
							} else {
								mHandler.sendEmptyMessage(FAILD);
							}
						} catch (JSONException e) {
							mHandler.sendEmptyMessage(EXCEPTION);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						activity.removeProgressDialog();
						mHandler.sendEmptyMessage(EXCEPTION);
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				BaseApplication application = BaseApplication.getInstance();
				User user = application.getLoginUser();
				Map<String, String> map = new HashMap<String, String>();
				// Sends the opposite of the current state. AssessmentState 1 sends state 0, 0
				// sends state 1, and any other value also sends 0.
				if (AssessmentState == 0) {
					map.put("state", "1");
				} else {
					map.put("state", "0");
				}
				map.put("uid", user.getU_Userid());
				return map;
			}
		};

		stringRequest
				.setRetryPolicy(new DefaultRetryPolicy(
						50000,
						DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
						DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(stringRequest);
	}
	
	private void getAssessmentState() {
		// Shows its own progress dialog, separate from the one sign() has already removed.
		activity = (MainActivity) getActivity();
		activity.showProgressDialog();
		RequestQueue requestQueue = BaseApplication.getRequestQueue();
		String url = "http://delivery.example/Distribution/UserAssessmentState.ashx";
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						activity.removeProgressDialog();
						try {
							JSONObject obj = new JSONObject(response);
							int status = obj.optInt("status");
							// A status other than 1 leaves the button and AssessmentState
							// unchanged and shows no toast.
							if (status == 1) {
								// msg becomes the new state, and a missing msg gives 0, which
								// shows checked out. Example: msg 1 gives the checked-in style and
								// the check-in toast. msg 0 gives the checked-out style with white
								// text and the check-out toast.
								AssessmentState = obj.optInt("msg");
								if (AssessmentState == 1) {
									btn_qiandao.setBackgroundResource(R.drawable.shape_check_in1);
									btn_qiandao.setText("已签到");
								} else {
									btn_qiandao.setBackgroundResource(R.drawable.shape_check_out);
									btn_qiandao.setText("已签退");
									btn_qiandao.setTextColor(btn_qiandao
											.getResources().getColor(
													R.color.white));
								}
								// Posted after AssessmentState is set, so the handler picks the
								// matching toast.
								mHandler.sendEmptyMessage(SUCCESS);
							}
						} catch (JSONException e) {
							mHandler.sendEmptyMessage(EXCEPTION);
						}
					}
				}, new Response.ErrorListener() {
					// A network error here only dismisses the dialog; no toast is shown.
					@Override
					public void onErrorResponse(VolleyError error) {
						activity.removeProgressDialog();
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				BaseApplication application = BaseApplication.getInstance();
				User user = application.getLoginUser();
				Map<String, String> map = new HashMap<String, String>();
				map.put("uid", user.getU_Userid());
				return map;
			}
		};

		stringRequest
				.setRetryPolicy(new DefaultRetryPolicy(
						50000,
						DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
						DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(stringRequest);
	}
}
