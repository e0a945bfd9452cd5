/*
 * Lets the logged-in user look up a customer by keyword and then place a water delivery order for
 * that customer. A search posts action "list" to the server, and a successful reply is handed to
 * mHandler. The handler fills member, waterTypesList, receiveList and ticketsList, then preselects
 * a water type that has a matching electronic ticket. The user can pick another type from a popup,
 * change the bucket count, choose the payment and bucket-return radios, and confirm. commitOrder
 * then posts action "addorder" built from the fields the lookup and these choices left behind, so
 * a lookup must succeed before an order can be sent.
 */
package com.app.watercarriage.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.watercarriage.R;
import com.app.watercarriage.adapter.PopWaterTypeAdapter;
import com.app.watercarriage.base.BaseActivity;
import com.app.watercarriage.bean.Member;
import com.app.watercarriage.bean.ReceiveInfo;
import com.app.watercarriage.bean.User;
import com.app.watercarriage.bean.WaterTicket;
import com.app.watercarriage.bean.WaterType;
import com.app.watercarriage.manager.BaseApplication;
import com.app.watercarriage.utils.ToolsUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindUserActivity extends BaseActivity implements
		View.OnClickListener {

	private Button find_user_back;
	private EditText et_find_user;
	private TextView tv_search_user;
	private RequestQueue mRequestQueue;
	private LinearLayout ll_sashuixiangqing;
	/**
	 * CID of the chosen water type, sent as WaterID; null until a type is applied by one of the
	 * setWaterInfo methods.
	 */
	private String waterID;
	/**
	 * "1" means electronic ticket and "2" means pay on delivery; the confirm button sets it again
	 * from the radio state just before sending.
	 */
	private String payType;
	private TextView tvuser_sashui;
	private TextView tvshuizhonglei_sashui;
	private TextView tv_sashui_count;
	private ArrayList<ReceiveInfo> receiveList;
	private ImageButton ibtn_sashui_jiashao;
	private ImageButton ibtn_sashui_zengjia;
	private RadioButton rb_daohoufupiao;
	private RadioButton rb_dianzishuipiao;
	private ImageView iv_delete;
	private RadioButton rb_yes;
	private RadioButton rb_no;
	private Button btn_sashui_ok;
	/**
	 * "1" or "0" from rb_yes or rb_no; it stays "" if neither is checked when confirming.
	 */
	private String isbucket = "";
	private String addressId;
	private String waterCount;
	/**
	 * CID of the chosen electronic ticket, sent as WaterVoteID; cleared to "" whenever a type
	 * without a matching ticket is applied.
	 */
	private String waterVoteID = "";
	private EditText etWaterTypeCount;
	/**
	 * Bucket count mirrored into tv_sashui_count and changed only by the two image buttons; it
	 * starts at 0, so the first increase shows 1.
	 */
	private int sashuicount;
	private ArrayList<WaterTicket> ticketsList;
	private ArrayList<WaterType> waterTypesList;
	private Member member;
	/**
	 * "0" for electronic-ticket orders; for pay on delivery it is the bucket count.
	 */
	private String paperTicketNum;
	private TextView tv_dianzishuipiao;
	private String waterPrice;
	/**
	 * Decimal string of count × MEMBERPRICE, computed with BigDecimal so no rounding happens.
	 */
	private String waterTotalPrice;
	private TextView tvTotalPrice;

	private TextView tvPrice;
	private TextView tvType;
	private PopupWindow popWindow;

	private static final int GET_SUCCESS = 1;
	private static final int GET_FAILD = 2;
	private static final int SIGN_SUCCESS = 3;
	private static final int SIGN_FAILD = 4;

	/**
	 * Runs on the main thread and turns the lookup reply into screen state. The member, water type
	 * and address arrays must each be non-empty, or the activity shows a toast and finishes.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_SUCCESS:
				ll_sashuixiangqing.setVisibility(View.VISIBLE);
				String json1 = (String) msg.obj;
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(json1);
					member = new Member();
					// Only the first entry of "msg" is used as the customer.
					JSONArray jarry = jsonObject.optJSONArray("msg");
					if (jarry != null && 0 < jarry.length()) {
						JSONObject client = jarry.optJSONObject(0);
						member = new Gson().fromJson(client.toString(),
								Member.class);

					} else {
						ToolsUtils.showToast(getApplicationContext(), "未查询到相关用户信息");
						finish();
						return;
					}

					waterTypesList = new ArrayList<WaterType>();
					JSONArray jarry1 = jsonObject.optJSONArray("msg1");
					if (jarry1 != null && 0 < jarry1.length()) {
						waterTypesList = new Gson()
								.fromJson(jarry1.toString(),
										new TypeToken<List<WaterType>>() {
										}.getType());

					} else {
						ToolsUtils.showToast(getApplicationContext(),
								"未查询到相关水信息");
						finish();
						return;
					}

					// A missing address array is parsed as "[]", so an absent array and an empty
					// one both lead to the finish below.
					JSONArray jarry2 = jsonObject.optJSONArray("msg2");
					receiveList = new Gson().fromJson(
							jarry2 == null ? "[]" : jarry2.toString(),
							new TypeToken<List<ReceiveInfo>>() {
							}.getType());

					if (receiveList.size() > 0) {

						// The first address is the one the order is delivered to; its phone is
						// what the screen shows as the user.
						addressId = receiveList.get(0).getID();
						tvuser_sashui.setText(receiveList.get(0).getPHONE());
					} else {
						ToolsUtils.showToast(getApplicationContext(),
								"未查询到收货地址，请完善收货地址.");
						finish();
						return;
					}

					JSONArray jarry3 = jsonObject.optJSONArray("msg3");
					ticketsList = new Gson().fromJson(
							jarry3 == null ? "[]" : jarry3.toString(),
							new TypeToken<List<WaterTicket>>() {
							}.getType());

					if (waterTypesList != null && waterTypesList.size() > 0) {
						if (ticketsList == null) {
							rb_dianzishuipiao.setChecked(false);
							rb_daohoufupiao.setChecked(true);
							return;
						}

						// preselect the first water type that has a matching ticket
						int count = waterTypesList.size();
						int ticketCount = ticketsList.size();
						WaterType waterType = null;
						WaterTicket wat = null;
						// The outer loop walks types in order and skips any whose TICKETID is
						// empty, the text "null" or null; the inner loop stops at the first ticket
						// whose CID equals it. E.g. types [A (no ticket), B (T5)] with tickets
						// [T2, T5] select B with T5.
						for (int i = 0; i < count; i++) {
							WaterType water = waterTypesList.get(i);
							String ticketId = water.getTICKETID();
							if ("".equals(ticketId) || "null".equals(ticketId)
									|| ticketId == null) {
								continue;
							}

							for (int j = 0; j < ticketCount; j++) {
								WaterTicket ticket = ticketsList.get(j);
								if (ticketId.equals(ticket.getCID())) {
									wat = ticket;
									waterType = water;
									break;
								}
							}
							if (wat != null) {
								break;
							}
						}

						// No type pairs with a ticket, so pay on delivery is checked and no type
						// is applied; the user must choose one from the popup before confirming.
						if (wat == null) {
							rb_dianzishuipiao.setChecked(false);
							rb_daohoufupiao.setChecked(true);
							return;
						}

						setWaterInfo(waterType, wat);

					} else {
						showToast("暂时没水");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
			case GET_FAILD:
				ToolsUtils.showToast(getApplicationContext(), "请求失败");
				break;

			}
		}
	};

	/**
	 * Applies a type together with its matching ticket. It records the type's CID and member price
	 * and recomputes the total from the current count text, treating empty as 0. It then shows the
	 * ticket as COMNAME*NUM and checks the electronic-ticket radio. E.g. count "3" and price
	 * "12.50" give "37.50".
	 */
	public void setWaterInfo(WaterType waterType, WaterTicket wat) {
		waterID = waterType.getCID();
		tvshuizhonglei_sashui.setText(waterType.getCOMNAME());
		waterPrice = waterType.getMEMBERPRICE();

		waterCount = tv_sashui_count.getText().toString().trim();
		if (!ToolsUtils.isNotNull(waterCount)) {
			waterCount = "0";
		}
		BigDecimal bigDecimal = new BigDecimal(waterCount);
		BigDecimal bigDecimal2 = new BigDecimal(waterPrice);
		waterTotalPrice = bigDecimal.multiply(bigDecimal2).toString();

		if (!TextUtils.isEmpty(wat.getCOMNAME())) {
			tv_dianzishuipiao.setText(wat.getCOMNAME() + "*" + wat.getNUM());
		}

		waterVoteID = wat.getCID();
		rb_dianzishuipiao.setChecked(true);
		rb_daohoufupiao.setChecked(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_user);
		initview();
	}

	/**
	 * Binds the views and routes the clickable ones to onClick; the request queue is the
	 * application-wide one from BaseApplication.
	 */
	private void initview() {
		find_user_back = (Button) findViewById(R.id.find_user_back);// 上一步
		et_find_user = (EditText) findViewById(R.id.et_find_user);// 输入框
		tv_search_user = (TextView) findViewById(R.id.tv_search_user);// 查询
		ll_sashuixiangqing = (LinearLayout) findViewById(R.id.ll_sashuixiangqing);// 洒水详情受显示与隐藏
		tvuser_sashui = (TextView) findViewById(R.id.tvuser_sashui);// 用户手机号
		tvshuizhonglei_sashui = (TextView) findViewById(R.id.tvshuizhonglei_sashui);
		ibtn_sashui_jiashao = (ImageButton) findViewById(R.id.ibtn_sashui_jiashao);
		ibtn_sashui_zengjia = (ImageButton) findViewById(R.id.ibtn_sashui_zengjia);
		tv_sashui_count = (TextView) findViewById(R.id.tv_sashui_count);// 水数量
		rb_daohoufupiao = (RadioButton) findViewById(R.id.rb_daohoufupiao);// 到后付票
		rb_dianzishuipiao = (RadioButton) findViewById(R.id.rb_dianzishuipiao);// 电子水票
		rb_yes = (RadioButton) findViewById(R.id.rb_yes);// 是回收水桶
		rb_no = (RadioButton) findViewById(R.id.rb_no);// 否回收水桶
		btn_sashui_ok = (Button) findViewById(R.id.btn_sashui_ok);// 确定
		iv_delete = (ImageView) findViewById(R.id.iv_delete);

		tv_dianzishuipiao = (TextView) findViewById(R.id.tv_dianzishuipiao);

		iv_delete.setOnClickListener(this);
		find_user_back.setOnClickListener(this);
		tv_search_user.setOnClickListener(this);
		ibtn_sashui_jiashao.setOnClickListener(this);
		ibtn_sashui_zengjia.setOnClickListener(this);
		tvshuizhonglei_sashui.setOnClickListener(this);
		btn_sashui_ok.setOnClickListener(this);
		mRequestQueue = BaseApplication.getRequestQueue();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.find_user_back:
			finish();
			break;
		// Removes one trailing character from the trimmed text and puts the cursor at the end,
		// e.g. "1380 " becomes "138" with the cursor at 3; empty input is left alone.
		case R.id.iv_delete:// 输入框中的删除图标（X）
			String input = et_find_user.getText().toString().trim();
			if (input.length() != 0) {
				et_find_user.setText(input.substring(0, input.length() - 1));
				et_find_user.setSelection(input.length() - 1);
			}
			break;
		case R.id.tv_search_user:// 查询
			// Empty input gets a prompt. Only input accepted by ToolsUtils.emailFormat with 7
			// starts the lookup; anything else gets the special-characters toast.
			if (!ToolsUtils.isNotNull(et_find_user.getText().toString().trim())) {
				ToolsUtils.showToast(FindUserActivity.this, "请输入用户信息");
			} else if (ToolsUtils.emailFormat(et_find_user.getText().toString()
					.trim(),
					7)) {
				findUserByPhone();
			} else {
				ToolsUtils.showToast(FindUserActivity.this, "请勿输入特殊字符");
			}
			break;
		case R.id.tvshuizhonglei_sashui:

			showPopType();

			break;
		case R.id.ibtn_sashui_jiashao:
			// The count never goes below 1 through this button.
			if (sashuicount <= 1) {
				showToast("最少一桶水哦");
				return;
			} else {
				sashuicount--;
				tv_sashui_count.setText(sashuicount + "");
			}

			break;
		case R.id.ibtn_sashui_zengjia:
			// There is no upper bound on the count.
			sashuicount++;
			tv_sashui_count.setText(sashuicount + "");
			break;
		case R.id.rb_dianzishuipiao:

			if(rb_dianzishuipiao.isChecked()){
				if(!"".equals(waterVoteID)&&!"".equals(tv_dianzishuipiao.getText().toString())){
					payType = "1";
					rb_daohoufupiao.setChecked(false);
				}else{
					rb_dianzishuipiao.setChecked(false);
					showToastMsg("请先选择水票");
				}
				
			}else{
				payType = "0";
			}

			break;
		case R.id.rb_daohoufupiao:
			if(rb_daohoufupiao.isChecked()){
				if(!"".equals(waterID)&&!"".equals(tvshuizhonglei_sashui.getText().toString())){
					
					payType = "2";
					
					rb_dianzishuipiao.setChecked(false);// 电子水票取消选中
				}else{
					rb_daohoufupiao.setChecked(false);// 到后付票取消选中
					showToastMsg("请先选择水");
				}
			}else{
				payType = "0";
			}
			
			break;
		case R.id.btn_sashui_ok:
			// Checks run in order: a type is chosen, the count is non-empty and not "0", a payment
			// radio is checked, then the payment-specific fields. The first failure shows a toast
			// and returns without sending.
			waterCount = tv_sashui_count.getText().toString().trim();

			if (!ToolsUtils.isNotNull(tvshuizhonglei_sashui.getText()
					.toString().trim())
					|| !ToolsUtils.isNotNull(waterID)) {
				ToolsUtils.showToast(this, "请选择水的类型");
				return;
			} else if (!ToolsUtils.isNotNull(waterCount)
					|| waterCount.equals("0")) {
				ToolsUtils.showToast(FindUserActivity.this, "请输入水的数量");
				return;
			} else if (!rb_daohoufupiao.isChecked()
					&& !rb_dianzishuipiao.isChecked()) {
				ToolsUtils.showToast(FindUserActivity.this, "请选择使用电子水票或者纸制水票");
				return;
			} else if (rb_dianzishuipiao.isChecked()) {// 电子水票支付

				// Electronic-ticket orders need both the ticket label and waterVoteID, which only
				// setWaterInfo(WaterType, WaterTicket) fills.
				payType = "1";
				paperTicketNum = "0";

				if (!(ToolsUtils.isNotNull(tv_dianzishuipiao.getText()
						.toString().trim()) && ToolsUtils
						.isNotNull(waterVoteID))) {
					ToolsUtils.showToast(this, "请选择水票");
					return;
				}

			} else if (rb_daohoufupiao.isChecked()) {// 货到付款
				payType = "2";

				// For pay on delivery, the paper ticket count is taken from the same bucket count
				// field.
				paperTicketNum = tv_sashui_count.getText().toString().trim();
				if (!ToolsUtils.isNotNull(paperTicketNum)
						|| paperTicketNum.equals("0")) {
					ToolsUtils.showToast(FindUserActivity.this, "请输入水票数量");
					return;
				}

			}

			if (rb_yes.isChecked()) {
				isbucket = "1";
			}

			// rb_no is read after rb_yes, so it decides isbucket if both are checked.
			if (rb_no.isChecked()) {
				isbucket = "0";
			}

			// The total is recomputed here because the count may have changed since the type was
			// applied.
			waterTotalPrice = new BigDecimal(waterCount).multiply(new BigDecimal(waterPrice)).toString();
			commitOrder();

			break;
		}
	}

	/**
	 * Sends the order if a network is available and shows a progress dialog until a reply or error
	 * arrives. On status "1" it reports success and hides the details panel; any other status
	 * shows the server's msg text.
	 */
	private void commitOrder() {
		if (!ToolsUtils.isNetworkConnected(FindUserActivity.this)) {
			ToolsUtils.showToast(FindUserActivity.this, "请检查网络");
			return;
		}

		showProgressDialog();

		mRequestQueue = BaseApplication.getRequestQueue();
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				"http://delivery.example/Distribution/Watering.ashx", new Response.Listener<String>() {
					@Override
					public void onResponse(String content) {
						Log.i("---", "---" + content);
						removeProgressDialog();
						try {
							JSONObject js = new JSONObject(content.toString());
							if ("1".equals(js.getString("status"))) {

								ToolsUtils.showToast(FindUserActivity.this,
										"下单成功");

								// Result code 444 is set without finishing, so the launching
								// activity receives it when this screen closes.
								setResult(444);

								ll_sashuixiangqing.setVisibility(View.GONE);
							} else {

								ToolsUtils.showToast(FindUserActivity.this,
										js.optString("msg"));
							}
						} catch (Exception e) {
							ToolsUtils.showToast(FindUserActivity.this, "请求失败");
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtils.showToast(FindUserActivity.this,
								arg0.getMessage());
						removeProgressDialog();
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				BaseApplication application = (BaseApplication) getApplicationContext();
				User user = application.getLoginUser();
				Map<String, String> map = new HashMap<String, String>();
				map.put("action", "addorder");
				map.put("uid", member.getID());
				map.put("num", waterCount);
				map.put("WaterVoteID", waterVoteID);
				map.put("addressid", addressId);
				map.put("type", payType);
				map.put("WaterID", waterID);
				map.put("isbucket", isbucket);
				map.put("Dprice", waterPrice);
				map.put("price", waterTotalPrice);
				map.put("TicketNum", paperTicketNum);
				map.put("Transporter", user.getU_Userid());
				return map;
			}
		};
		// 50 s timeout with one retry; Volley adds timeout × 1.0 before retrying, so the retry
		// waits up to 100 s.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
		mRequestQueue.add(stringRequest);
	}

	/**
	 * Shows the water types in a focusable popup as wide as the type field, 300 px tall and 5 px
	 * below it. Picking an item applies that type either with its matching ticket or as pay on
	 * delivery.
	 */
	private void showPopType() {
		View view = getLayoutInflater().inflate(R.layout.pop_customersorder,
				null);
		popWindow = new PopupWindow(view, tvshuizhonglei_sashui.getWidth(), 300,
				true);
		popWindow.setBackgroundDrawable(getResources().getDrawable(
				R.color.white));
		popWindow.setFocusable(true);
		popWindow.showAsDropDown(tvshuizhonglei_sashui, 0, 5);
		ListView lvPop = (ListView) view
				.findViewById(R.id.lv_pop_customersorder);
		PopWaterTypeAdapter adapter = new PopWaterTypeAdapter(this,
				waterTypesList);
		lvPop.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		lvPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				popWindow.dismiss();
				// These guards run after the popup is dismissed and before any list access.
				if (waterTypesList == null) {
					showToast("暂时没有水");
					return;
				}
				if (ticketsList == null) {
					showToast("没有对应的水票");
					return;
				}

				WaterType waterType = waterTypesList.get(position);
				String ticketId = waterType.getTICKETID();

				// Uses the same empty, "null" or null test as the preselection in mHandler.
				if ("".equals(ticketId) || "null".equals(ticketId)
						|| ticketId == null) {
					setWaterInfo(waterType);
					return;
				}

				WaterTicket wat = null;
				int length = ticketsList.size();
				for (int i = 0; i < length; i++) {
					if (ticketId.equals(ticketsList.get(i).getCID())) {
						wat = ticketsList.get(i);
						break;
					}
				}

				// A ticket id that matches no loaded ticket is handled like a type without a
				// ticket.
				if (wat == null) {
					setWaterInfo(waterType);
				} else {
					setWaterInfo(waterType, wat);
				}

			}
		});
	}

	/**
	 * Applies a type that has no usable ticket. It sets the CID, price and total as the
	 * two-argument version does, but forces pay on delivery with payType "2". It also clears the
	 * ticket label and waterVoteID so confirm cannot send a ticket from an earlier selection.
	 */
	public void setWaterInfo(WaterType waterType) {

		waterID = waterType.getCID();
		tvshuizhonglei_sashui.setText(waterType.getCOMNAME());
		waterPrice = waterType.getMEMBERPRICE();
		waterCount = tv_sashui_count.getText().toString().trim();
		if (!ToolsUtils.isNotNull(waterCount)) {
			waterCount = "0";
		}
		BigDecimal bigDecimal = new BigDecimal(waterCount);
		BigDecimal bigDecimal2 = new BigDecimal(waterPrice);
		waterTotalPrice = bigDecimal.multiply(bigDecimal2).toString();
		rb_dianzishuipiao.setChecked(false);
		rb_daohoufupiao.setChecked(true);
		payType = "2";
		tv_dianzishuipiao.setText("");
		waterVoteID = "";

	}

	/**
	 * Posts the trimmed input as Keywords along with action "list" and a fixed cityid. Status "1"
	 * forwards the raw reply to mHandler; any other status hides the details panel and shows a
	 * one-button notice. Parse or network failures post GET_FAILD.
	 */
	private void findUserByPhone() {
		showProgressDialog();
		StringRequest request = new StringRequest(Request.Method.POST,
				"http://delivery.example/Distribution/Watering.ashx", new Response.Listener<String>() {
					@Override
					public void onResponse(String content) {
						removeProgressDialog();
						try {

							JSONObject jsonObject = new JSONObject(
									content.toString());
							if ("1".equals(jsonObject.getString("status"))) {
								// The reply string travels in message.obj and handleMessage parses
								// it again, so only the status is checked here.
								Message message = mHandler.obtainMessage();
								message.what = GET_SUCCESS;
								message.obj = content;
								mHandler.sendMessage(message);
							} else {

								ll_sashuixiangqing.setVisibility(View.GONE);

								// The dialog keeps only the cancel button, relabelled and
								// recoloured, and hides the OK button and its divider; tapping it
								// only dismisses the dialog.
								final Dialog dialog = createDialog("洒水功能暂未开放");

								Button btnCancle = (Button) dialog
										.findViewById(R.id.btn_dialog_cancel);
								btnCancle.setText("知道了");
								btnCancle.setTextColor(Color.BLUE);
								Button btnOk = (Button) dialog
										.findViewById(R.id.btn_dialog_ok);
								btnOk.setVisibility(View.GONE);
								View v = dialog.findViewById(R.id.line);
								v.setVisibility(View.GONE);

								btnCancle.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});

								dialog.show();

							}

						} catch (Exception e) {
							mHandler.sendEmptyMessage(GET_FAILD);
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						removeProgressDialog();
						mHandler.sendEmptyMessage(GET_FAILD);
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("action", "list");
				map.put("Keywords", et_find_user.getText().toString().trim());
				map.put("cityid", "297");
				return map;
			}
		};
		// Same timeout and single retry as the order request.
		request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
		mRequestQueue.add(request);
	}

}
