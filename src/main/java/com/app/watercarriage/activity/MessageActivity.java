/*
 * Shows the logged-in user's message list, fetched by a form POST through the shared Volley queue,
 * and lets the user delete messages in bulk. onCreate binds the views and calls getMessageList. A
 * successful reply builds a MessageAdapter over messagesList and adds a long-press listener that
 * opens the delete bar through deleteMenu. The delete button joins the checked rows' IDs into one
 * comma-separated string for deleteItem, and a server success calls deleteSuccess to drop those
 * rows locally. The adapter's check map is keyed by positions in messagesList, so the list and the
 * adapter must keep the same order between selecting and deleting.
 */
package com.app.watercarriage.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.watercarriage.R;
import com.app.watercarriage.adapter.MessageAdapter;
import com.app.watercarriage.base.BaseActivity;
import com.app.watercarriage.bean.User;
import com.app.watercarriage.manager.BaseApplication;
import com.app.watercarriage.utils.ToolsUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends BaseActivity 
{

	/**
	 * Codes sent as Message.what to mHandler, which shows a toast for EXCEPTION and does nothing
	 * for the others.
	 */
	private static final int SUCCESS = 1;
	private static final int FAILD = 2;
	private static final int TIMEOUT = 3;
	private static final int EXCEPTION = 4;
	private ImageButton ibtn_back;
	private TextView tv_title;
	private ListView lv_message;
	/**
	 * Backing list of the adapter; check-map keys are indexes into it, and both the delete button
	 * and deleteSuccess read it by position.
	 */
	private ArrayList<com.app.watercarriage.bean.Message> messagesList;
	private MessageAdapter adapter;
	/**
	 * Select-all box in the delete bar; its checked state decides whether delete sends every row's
	 * ID and whether deleteSuccess empties the whole list.
	 */
	public CheckBox chk_all;
	TextView viewNoData;
	/**
	 * Delete bar; GONE means the screen is not in delete mode, which is the only state in which a
	 * long press opens it.
	 */
	private RelativeLayout mDeleteView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		ibtn_back = (ImageButton) findViewById(R.id.ibtn_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		lv_message = (ListView) findViewById(R.id.lv_message);
		chk_all = (CheckBox) findViewById(R.id.chk_message_deleteAll);
		mDeleteView = (RelativeLayout) findViewById(R.id.rl_message);
		viewNoData = (TextView) findViewById(R.id.view_my_message_nodata);
		ibtn_back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
		tv_title.setText("消息中心");
		getMessageList();
	}
	
	/**
	 * Offline, it shows a toast and sends nothing, so messagesList keeps its earlier value, which
	 * is null before the first request.
	 */
	private void getMessageList(){
		if(!ToolsUtils.isNetworkConnected(MessageActivity.this)){
			ToolsUtils.showToast(MessageActivity.this, "请检查网络");
		}else {
			showProgressDialog();
			messagesList = new ArrayList<com.app.watercarriage.bean.Message>();
			RequestQueue requestQueue=BaseApplication.getRequestQueue();
			StringRequest stringRequest=new StringRequest(Request.Method.POST,"http://delivery.example/Distribution/MessageList.ashx",new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					Log.i("---","---"+response);
					// The dialog is dismissed before parsing, so it closes even when the reply is
					// not valid JSON.
					removeProgressDialog();
					try {
						JSONObject json=new JSONObject(response);
						int status=json.optInt("status");
							// With status 1, the msg field holds an array of messages; with any
							// other status, msg is read as text and shown to the user.
							if(status==1){
								messagesList = new Gson().fromJson(json.optJSONArray("msg").toString(),new TypeToken<List<com.app.watercarriage.bean.Message>>() {}.getType());
								adapter = new MessageAdapter(MessageActivity.this,messagesList,MessageActivity.this);
								lv_message.setAdapter(adapter);
								// The listener returns false, so the long press is not reported as
								// consumed.
								lv_message.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
									@Override
									public boolean onItemLongClick(AdapterView<?> arg0, View arg1,int pos, long arg3) {
										if (mDeleteView.getVisibility() == View.GONE) {
											deleteMenu(pos);
										}
										return false;
									}
								});
								adapter.notifyDataSetChanged();
							}else{
								String msg=json.optString("msg");
								showToastMsg(msg);
							}
					} catch (JSONException e) {
						e.printStackTrace();
						// Malformed replies and network errors both end in the same "request
						// exception" toast through mHandler.
						mHandler.sendEmptyMessage(EXCEPTION);
					}
				}
			},new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError arg0) {
					removeProgressDialog();
					mHandler.sendEmptyMessage(EXCEPTION);
				}
			}){
				@Override
				protected Map<String, String> getParams() {
					BaseApplication application=BaseApplication.getInstance();
					User user=application.getLoginUser();
					Map<String,String> map=new HashMap<>();
					map.put("ID",user.getU_Userid());
					map.put("type","peisong");
					return map;
				}
			};
			// The first attempt times out after 50000 ms; one retry is allowed, and a multiplier
			// of 1.0 doubles its timeout to 100000 ms.
			stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
			requestQueue.add(stringRequest);
		}
		
	}
	private void deleteMenu(final int pos) {
		adapter.isDeleteShow(true);
		adapter.checkAll(false);
		adapter.checkItem(pos, true);
		adapter.notifyDataSetChanged();
		mDeleteView.setVisibility(View.VISIBLE);
		// setOnClickListener replaces any earlier listener, so opening the menu again does not
		// stack handlers.
		TextView btn_delete = (TextView) findViewById(R.id.tv_message_delete);
		TextView btn_del_cancel = (TextView) findViewById(R.id.tv_message_del_cancel);
		chk_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean flag = chk_all.isChecked();
				adapter.checkAll(flag);
				adapter.notifyDataSetChanged();
			}
		});
		btn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HashMap<Integer, Boolean> checkMap = (HashMap<Integer, Boolean>) adapter.getCheckMap();
				StringBuffer sb = new StringBuffer();
				if (chk_all.isChecked()) {
					for (int i = 0, len = adapter.getCount(); i < len; i++) {
						sb.append(messagesList.get(i).getID());
						sb.append(",");
					}
				} else {
					for (Map.Entry<Integer, Boolean> en : checkMap.entrySet()) {
						if (en.getValue()) {
							Integer key = en.getKey();
							sb.append(messagesList.get(key).getID());
							sb.append(",");
						}
					}
					// Only the manual-selection path refuses an empty selection; the select-all
					// path goes straight on.
					if (sb.length()<=0) {
						showToastMsg("请选择要删除的消息");
						return;
					}
				}
				sb.deleteCharAt(sb.length() - 1);
				deleteItem(sb.toString());
			}
		});
		btn_del_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				adapter.isDeleteShow(false);
				adapter.checkAll(false);
				chk_all.setChecked(false);
				adapter.notifyDataSetChanged();
				mDeleteView.setVisibility(View.GONE);
			}
		});
	}
	
	// 删除
	private void deleteItem(String ids) {
		if (!ToolsUtils.isNetworkConnected(MessageActivity.this)) {
			ToolsUtils.showToast(MessageActivity.this, "请检查网络");
		} else {
			RequestQueue requestQueue = BaseApplication
					.getRequestQueue();
			final StringRequest request = new StringRequest(Request.Method.POST,
					"http://delivery.example/Distribution/MessageList.ashx",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String arg0) {
							try {
								JSONObject json = new JSONObject(arg0);
								int status = json.optInt("status");
								if (status > 0) {
									showToast("删除成功");
									deleteSuccess();
								}

							} catch (JSONException e) {
								e.printStackTrace();
								showToast("请求异常");
							}

						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError arg0) {
							showToast("网络访问失败");
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					BaseApplication application = BaseApplication.getInstance();
					User user = application.getLoginUser();
					Map<String, String> map = new HashMap<String, String>();
					map.put("action", "del");
					map.put("uid", user.getU_Userid());
					map.put("ID", ids);
					return map;
				}
			};
			request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
			requestQueue.add(request);
		}
	}
	
	// 删除成功回调
		public void deleteSuccess() {
			if (!chk_all.isChecked()) {
				HashMap<Integer, Boolean> checkMap = (HashMap<Integer, Boolean>) adapter.getCheckMap();
				List<Integer> checked = new ArrayList<Integer>();
				for (Map.Entry<Integer, Boolean> en : checkMap.entrySet()) {
					if (en.getValue()) {
						checked.add(en.getKey());
					}
				}
				// 从大到小按位置删除，避免前面的删除使后面的位置错位
				Collections.sort(checked, Collections.reverseOrder());
				for (int index : checked) {
					// index is an int, so List.remove(int) deletes by position rather than calling
					// remove(Object).
					messagesList.remove(index);
				}
				chk_all.setChecked(false);
				adapter.isDeleteShow(false);
				adapter.checkAll(false);
				adapter.notifyDataSetChanged();
			} else {
				// The select-all path empties the list and shows the no-data text.
				messagesList.removeAll(messagesList);
				viewNoData.setVisibility(View.VISIBLE);
			}
			adapter.notifyDataSetChanged();
			// Hiding the bar leaves delete mode, so a later long press can open deleteMenu again.
			mDeleteView.setVisibility(View.GONE);
		}
	
	/**
	 * The EXCEPTION code shows the request-exception toast; every other code is ignored.
	 */
	private Handler mHandler = new Handler() {// 处理消息的方法是在主线程中被调用的，因此可以直接在其中更新界面

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:// 服务器请求数据ok
				
				break;
			case EXCEPTION:// 服务器请求数据出现异常
				showToastMsg("请求异常");
				break;
			default:
				break;
			}
		}
	};

}
