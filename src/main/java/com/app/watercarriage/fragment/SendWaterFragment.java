/*
 * Shows the delivery person's water orders in a pull-to-refresh list with three filter tabs,
 * paging through a server list endpoint. A tab change or pull-down resets page to 1 and calls
 * getWaterList, whose Volley callback replaces or extends mList and posts to mHandler, which
 * advances page and calls bindData to refresh the views. Long-pressing an order the user carries
 * opens a picker of delivery people loaded by getUserList; choosing one transfers the order and
 * reloads. A five-minute Timer runs between onResume and onPause, and a status returned by
 * SignOrderActivity picks the tab on resume.
 */
package com.app.watercarriage.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.watercarriage.R;
import com.app.watercarriage.activity.FindUserActivity;
import com.app.watercarriage.activity.MainActivity;
import com.app.watercarriage.activity.SignOrderActivity;
import com.app.watercarriage.adapter.TransferTaskAdapter;
import com.app.watercarriage.adapter.WaterOrderAdapter;
import com.app.watercarriage.bean.SendMan;
import com.app.watercarriage.bean.TaskOrder;
import com.app.watercarriage.bean.User;
import com.app.watercarriage.manager.BaseApplication;
import com.app.watercarriage.utils.ToolsUtils;
import com.app.watercarriage.view.PullToRefreshLayout;
import com.app.watercarriage.view.PullableListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class SendWaterFragment extends Fragment implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{

	private final static int SUCCESS = 4;
	private final static int SUCCESS_TOW = 5;
	private final static int GET_ALL = 6;//获取全部跟新列表
	private final static int GET_ALL1 = 3;
	private final static int GET_SUCCESS = 1;//获取成功
	private final static int GET_FAILD = 2;//获取失败
	private WaterOrderAdapter mAdapter;
	private TextView view_watering;
	private PullableListView mListView;
	private PullToRefreshLayout rl;
	private MainActivity activity;
	private RequestQueue requestQueue;
	private ArrayList<TaskOrder> mList;
	private RadioGroup rg;
	/**
	 * Filter sent as the "type" parameter: 1, 3 or 4, set from the checked radio button.
	 */
	public int type;
	/**
	 * Next page to request; reset to 1 on tab change or pull-down, and advanced by mHandler after
	 * a page arrives.
	 */
	private int page;
	/**
	 * Outcome of the last list load; it decides whether pullFinish gets 0 (true) or 1 (false).
	 */
	private boolean flag;
	private TextView order_nodata;
	/**
	 * Status string from SignOrderActivity's result, read by onResume to choose which tab to
	 * reopen.
	 */
	private String zhuangtai;//返回值的状态
	/**
	 * Chosen receiver's id for transferTask; set by the picker dialog just before the request is
	 * queued.
	 */
	private String sendManId;
	/**
	 * Code of the long-pressed order to transfer; read later by transferTask's parameters.
	 */
	private String orderNum;
	private List<SendMan> sendManList;
	private AlertDialog dialog;
	private Window window;
	private Timer timer;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sendwater_layout, null);
		requestQueue = BaseApplication.getRequestQueue();
		view_watering = (TextView) view.findViewById(R.id.tvwatering);
		mListView = (PullableListView) view.findViewById(R.id.waterlist);
		rl = (PullToRefreshLayout) view.findViewById(R.id.rl_send_water);
		rg = (RadioGroup) view.findViewById(R.id.rg_water_order);
		order_nodata = (TextView) view.findViewById(R.id.order_nodata);
		
		return view;
	}
	
	@Override
	public void onResume() {
		if (!ToolsUtils.isNetworkConnected(getActivity())) {
			flag = false;
		} else {
			flag = true;
		}
		// Every resume restarts from the first page.
		page = 1;
		type = 1;
		// 清除选中，下面的check()才会触发重新加载
		rg.setOnCheckedChangeListener(null);
		rg.clearCheck();
		rg.setOnCheckedChangeListener(this);
		// "Order_6" reopens the second tab (type 3), "Order_15" the first (type 1) and "Order_9"
		// the third (type 4). Any other non-empty status checks no button, so no load starts on
		// that resume.
		if (ToolsUtils.isNotNull(zhuangtai)) {
			if (zhuangtai.equals("Order_6")) {
				type = 3;
				rg.check(R.id.water_order_1);
				System.out.println("onResume进来了");
			}
			if (zhuangtai.equals("Order_15")) {
				type = 1;
				rg.check(R.id.water_order_0);
			}
			if (zhuangtai.equals("Order_9")) {
				type = 4;
				rg.check(R.id.water_order_2);
			}
		} else {
			rg.check(R.id.water_order_0);
		}
		// Each resume builds a new Timer, and onPause cancels it, so only one keep-alive schedule
		// is active while the fragment is shown.
		startTimer();
		super.onResume();
	}

	@Override
	public void onPause() {
		timer.cancel();
		super.onPause();
	}

	public void startTimer(){
		timer = new Timer();
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				get();
			}
		};
		// First run after five minutes, then every five minutes (300000 ms). run() executes on the
		// Timer's thread, not the UI thread.
		timer.schedule(timerTask, 5*60*1000,5*60*1000);
	}
	/**
	 * 定时发送空请求
	 */
	private void get() {
		StringRequest strRequest = new StringRequest(Request.Method.POST,
				"http://delivery-service.example/user/reg.ashx", new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("action", "empty");

				return map;
			}
		};
		// 50-second timeout, one retry, backoff multiplier 1.0, the same policy used by every
		// request in this class.
		strRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
		requestQueue.add(strRequest);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		mList = new ArrayList<TaskOrder>();
		mAdapter = new WaterOrderAdapter(getActivity(),mList);
		mListView.setAdapter(mAdapter);
		rg.setOnCheckedChangeListener(this);
		view_watering.setOnClickListener(this);
		rl.setOnRefreshListener(new myRefreshListener());
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int postion, long id) {
				// Only orders whose ORDERTYPE equals the water-order label open SignOrderActivity.
				// Request code 100 pairs with onActivityResult, which reads the status when the
				// result code is 10.
				TaskOrder order = (TaskOrder) mAdapter.getItem(postion);
				if(order.getORDERTYPE().equals("订水订单")){
					Intent intent = new Intent(getActivity(),SignOrderActivity.class);
					Bundle b =new Bundle();
					b.putSerializable("order", order);
					intent.putExtras(b);
					startActivityForResult(intent, 100);
				}
			}
		});
		
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int postion, long id) {
				TaskOrder order = (TaskOrder) mAdapter.getItem(postion);
				// Transfer is offered only for orders in phase "Order_6" or "Order_5" whose
				// transporter id, as a string, equals the logged-in user's id.
				if (order.getCURRENTPHASE().equals("Order_6") || order.getCURRENTPHASE().equals("Order_5")) {
					if (String.valueOf(order.getTRANSPORTER()).equals(BaseApplication.getInstance().getLoginUser().getU_Userid())) {
						orderNum = order.getORDERCODE();
						// sendManList stays null until getUserList's response arrives, so a long
						// press before then shows the "no delivery person found" toast.
						if (sendManList != null && sendManList.size() > 0) {
							showDialogTransferTask();
						} else {
							ToolsUtils.showToast(getActivity(), "未查询到派送员");
						}
					}
				}
				// Returning true consumes the long press, so the click listener does not also
				// fire.
				return true;
			}
		});
		// Loads the delivery-person list once per activity creation; the transfer dialog depends
		// on it.
		getUserList();
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 10) {
			// onActivityResult runs before onResume when SignOrderActivity returns, so the status
			// stored here chooses the tab in the same resume.
			zhuangtai = data.getStringExtra("zhuangtai");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 	获取水单列表
	 */
	public void getWaterList(final int page){
		if (!ToolsUtils.isNetworkConnected(getActivity())) {
			ToolsUtils.showNoticeDialog(getActivity());
			// Without a network no request is sent, and the pull gesture is ended with the failure
			// value 1.
			rl.pullFinish(1);
		}else{
			activity = (MainActivity) getActivity();
			activity.showProgressDialog();
			StringRequest strRequest = new StringRequest(Request.Method.POST,"http://delivery-service.example/Distribution/WaterOrderList.ashx", new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					activity.removeProgressDialog();
					try {
						JSONObject json = new JSONObject(response.toString());
						System.out.println(json);
						if(json.getString("status").equals("1")){
							flag = true;
							
							Gson gson = new Gson();
							JSONArray array = json.optJSONArray("msg");
							if(array!=null && array.length()>0){
								// Page 1 replaces mList with the parsed list, and later pages
								// append to it. Because page 1 swaps the list object, bindData
								// passes mList to the adapter through setData.
								ArrayList<TaskOrder> list = gson.fromJson(array.toString(), new TypeToken<List<TaskOrder>>() {}.getType());
								if(page == 1){
									mList= list;
									
								}else{
									mList.addAll(list);
								}
								// arg1 carries the page just loaded, so mHandler can set the next
								// page. For example, loading page 2 leaves page at 3.
								mHandler.obtainMessage(GET_SUCCESS, page, 0).sendToTarget();
							}else{
								// An empty or missing "msg" array means no more rows. mList is
								// left unchanged and page is not advanced.
								mHandler.sendEmptyMessage(GET_ALL);
							}
							mAdapter.notifyDataSetChanged();
							// Only the first tab reports its result through isGetData. Codes A, B
							// and C are sent as "A,B,C"; an empty list or a failure sends a fixed
							// text.
							if(type == 1){
								if(mList.size() != 0){
									StringBuffer sb = new StringBuffer();
									for(int i=0;i<mList.size();i++){
										if(i==mList.size()-1){
											sb.append(mList.get(i).getORDERCODE());
										}else{
											sb.append(mList.get(i).getORDERCODE()+",");
										}
									}
									String ordercode = sb.toString();
									isGetData(ordercode);
								}else{
									isGetData("成功无数据");
								}
							}
						}else{
							flag = false;
							mHandler.sendEmptyMessage(GET_FAILD);
							isGetData("获取数据失败");
						}
					} catch (Exception e) {
						// A parse error only clears flag. No toast or report is sent, and the pull
						// still finishes with 1.
						flag = false;
						e.printStackTrace();
					}
					rl.pullFinish(flag ? 0 : 1);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					flag = false;
					activity.removeProgressDialog();
					mHandler.sendEmptyMessage(GET_FAILD);
					isGetData("服务器连接超时!!!");
					rl.pullFinish(1);
				}
			}){
				@Override
				protected Map<String, String> getParams() {
					Map<String,String> map = new HashMap<String, String>();
					BaseApplication app = (BaseApplication) getActivity().getApplicationContext();
					User user = app.getLoginUser();
					// getParams runs when Volley builds the body, so "type" is the field's value
					// at that moment, while "pageindex" is the page passed to getWaterList.
					map.put("uid", ""+user.getU_Userid());
					map.put("type",String.valueOf(type));
					map.put("pageindex", String.valueOf(page));
					return map;
				}
			};
			strRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
			requestQueue.add(strRequest);
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Changing tabs empties the list and restarts at page 1 before loading the newly selected
		// type.
		mList.clear();
		page =1;
		switch (checkedId) {
		case R.id.water_order_0:
			type = 1;
			break;
		case R.id.water_order_1:
			type = 3;
			break;
		case R.id.water_order_2:
			type = 4;
			break;
		}
		getWaterList(page);
	}
	
	/**
	 * The Handler is created on the main thread, so bindData and the toasts run on the UI thread
	 * even though they are posted from response callbacks.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_SUCCESS:
				// Next page is one past the page just received.
				page = msg.arg1+1;
				bindData();
				break;
			case GET_FAILD:
				ToolsUtils.showToast(getActivity(), "获取列表失败");
				break;
			case GET_ALL:
				bindData();
				ToolsUtils.showToast(getActivity(), "已获取全部任务");
				break;
			}
		}
	};
	
	/**
	 * 	上报获取结果
	 * @param code
	 */
	public void isGetData(final String code){
		StringRequest request = new StringRequest(Request.Method.POST, "http://delivery-service.example/user/reg.ashx", new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				BaseApplication app = (BaseApplication) getActivity().getApplicationContext();
				User user = app.getLoginUser();
				map.put("action", "adduhis");
				map.put("userid", user.getU_Userid());
				map.put("context", code);
				return map;
			}
		};
		request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
		requestQueue.add(request);
	}
	/**
	 *	跳转到查找用户页面
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvwatering:
			Intent intent = new Intent(getActivity(), FindUserActivity.class);
			startActivity(intent);
			break;
		}
	}
	/**
	 * 布局设置
	 */
	public void bindData(){
		// An empty list shows the no-data text and hides the list. Otherwise the list is made
		// visible and the adapter gets the current rows and type.
		if(mList.size()==0){
			order_nodata.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.INVISIBLE);
		}else{
			if(mListView.getVisibility() != View.VISIBLE){
				mListView.setVisibility(View.VISIBLE);
			}
			if(order_nodata.getVisibility() != View.INVISIBLE){
				order_nodata.setVisibility(View.INVISIBLE);
			}
			mAdapter.setData(mList,type);
		}
	}
	
	public void getUserList() {
		if (!ToolsUtils.isNetworkConnected(getActivity())) {
			Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
		} else {
			requestQueue = BaseApplication.getRequestQueue();
			StringRequest request = new StringRequest(Request.Method.POST,"http://delivery-service.example/Distribution/GetUserList.ashx", new Response.Listener<String>() {
				public void onResponse(String response) {
					try {
						JSONObject jsonObject = new JSONObject(response);
						sendManList = new ArrayList<SendMan>();
						// If "msg" is absent, optJSONArray returns null and the toString call
						// throws. The catch swallows it, leaving the empty list assigned just
						// above.
						sendManList = new Gson().fromJson(jsonObject.optJSONArray("msg").toString(), new TypeToken<List<SendMan>>() {}.getType());
						
						BaseApplication app = (BaseApplication) getActivity().getApplicationContext();
						// Shares the delivery-person list with the application object as well as
						// keeping it for the transfer dialog.
						app.setAllUser(sendManList);
					
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, new Response.ErrorListener() {
				public void onErrorResponse(VolleyError error) {
				}
			}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> map = new HashMap<String, String>();
					map.put("uid", BaseApplication.getInstance().getLoginUser().getU_Userid());
					return map;
				}
			};
			request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
			requestQueue.add(request);
		}
	}
	
	private void showDialogTransferTask() {
		dialog = new AlertDialog.Builder(getActivity()).create();
		// The window's content is set after show(), so the dialog displays the custom task layout
		// in place of its default content.
		dialog.show();
		window = dialog.getWindow();
		window.setContentView(R.layout.dialog_task);
		
		ListView lvPop = (ListView) window.findViewById(R.id.lv_dialog_task);
		TransferTaskAdapter adapter = new TransferTaskAdapter(getActivity(), sendManList);
		lvPop.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		lvPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Records the picked receiver before transferTask builds its parameters, which
				// read both sendManId and orderNum.
				sendManId = sendManList.get(position).getU_USERID();
				transferTask();
				dialog.dismiss();
			}
		});
		
	}
	
	private void transferTask() {
		if (!ToolsUtils.isNetworkConnected(getActivity())) {
			Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
		} else {
			// Uses the MainActivity reference that getWaterList stored in the activity field.
			activity.showProgressDialog();
			requestQueue = BaseApplication.getRequestQueue();
			StringRequest stringRequest = new StringRequest(Request.Method.POST,"http://delivery-service.example/Distribution/TransferOrder.ashx", new Response.Listener<String>() {
				public void onResponse(String response) {
					activity.removeProgressDialog();
					try {
						JSONObject json = new JSONObject(response.toString());
						// On success the list reloads from page 1, so the transferred order's new
						// state is shown. Otherwise the server's "mag" text is shown as a toast.
						if(json.getString("status").equals("1")){
							page = 1;
							getWaterList(page);
						}else{
							ToolsUtils.showToast(getActivity(), json.optString("mag"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					activity.removeProgressDialog();
				}
			}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> map = new HashMap<String, String>();
					map.put("auid", BaseApplication.getInstance().getLoginUser()
							.getU_Userid());
					map.put("OrderCode", orderNum);
					map.put("buid", sendManId);
					return map;
				}
			};
			stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
			requestQueue.add(stringRequest);
		}
	}
	
	/**
	 * 下拉刷新和上拉刷新
	 */
	 class myRefreshListener implements PullToRefreshLayout.OnRefreshListener {
		 @Override
		 public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			 // Pull-down clears the rows at once, then reloads from the first page.
			 mList.clear();
			 mAdapter.notifyDataSetChanged();
			 page = 1;
			 getWaterList(page);
		 }
		 
		 @Override
		 public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			 // Pull-up requests the page mHandler set after the previous load, or page 1 again if
			 // the last response had no rows.
			 getWaterList(page);
			 System.out.println(page);
		 }
	 }
	
}
