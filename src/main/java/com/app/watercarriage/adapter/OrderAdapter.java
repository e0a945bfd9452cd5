/*
 * Binds a list of TaskOrder records to task_item rows and lets the user assign an order to a
 * person picked from a server-loaded list. getView fills each row from one order and shows
 * optional badges from the ORDEROPERATION flags. It then chooses which sections, texts and
 * backgrounds appear from CURRENTPHASE. The row's assign button opens a confirm dialog
 * (createDialog), whose text field opens a popup (showPopType) that getdata fills with ZhanYuan
 * entries. Picking an entry stores zyid, name and phone; confirming posts the assignment in
 * tijiaoorder, and on success getTaskOrderList reloads the rows using the type given to setData.
 */
package com.app.watercarriage.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.watercarriage.R;
import com.app.watercarriage.bean.TaskOrder;
import com.app.watercarriage.bean.User;
import com.app.watercarriage.bean.ZhanYuan;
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

public class OrderAdapter extends BaseAdapter{

	/**
	 * Rows being shown; replaced as a whole by setData and by a successful getTaskOrderList
	 * response, never edited in place.
	 */
	private ArrayList<TaskOrder> list;
	private Context context;
	/**
	 * Sent as the "type" parameter when the list is reloaded; only setData assigns it, so it stays
	 * 0 until setData is called.
	 */
	private int type;
	/**
	 * Entries for the picker popup; null until the first getdata response with a non-empty ROOT
	 * array, and read by MyAdapter and the popup click handler.
	 */
	private ArrayList<ZhanYuan> mlist;
	private ListView lvPop;
	private RequestQueue mRequestQueue;
	/**
	 * Popup from the latest showPopType call; the item click handler dismisses it after a pick.
	 */
	private PopupWindow popWindow;
	/**
	 * Content view of the current confirm dialog; it opens the popup, sets the popup's width and
	 * anchor, and shows the chosen entry.
	 */
	private TextView tv_content;
	/**
	 * Full ORDERCODE of the row whose assign button was tapped last; it is sent unsplit, unlike
	 * the row label, which shows only the first comma-separated part.
	 */
	private String code;
	/**
	 * Filled by a popup pick and read by the confirm button and tijiaoorder; createDialog resets
	 * zyid to null so each dialog needs a fresh pick.
	 */
	private String zyid,name,phone;

	/**
	 * Takes the caller's list directly and gets the shared Volley queue from BaseApplication; type
	 * stays 0 here.
	 */
	public OrderAdapter(Context context, ArrayList<TaskOrder> list) {
		super();
		this.context = context;
		this.list = list;
		mRequestQueue = BaseApplication.getRequestQueue();
	}
	
	/**
	 * 设置
	 */
	public void setData(ArrayList<TaskOrder> list , int type) {
		// Swaps the backing list and the reload type together, then redraws, so a later
		// getTaskOrderList asks for the same type as the rows on screen.
		this.list = list;
		this.type = type;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// Fails with a NullPointerException if the list passed in is null, since it is read
		// without a check.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids are stable only while the list does not
		// change.
		return position;
	}

	/**
	 * Inflates task_item only when no recycled view is given and caches its child views in a
	 * Holder tag, so findViewById runs once per row view. Everything after that rebinds the row
	 * from the order at this position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if(convertView ==null){
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.task_item, null);
			
			holder.tvnumber = (TextView) convertView.findViewById(R.id.tvnumber);
			holder.tvname = (TextView) convertView.findViewById(R.id.tvname);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tvtime);
			holder.tvphone = (TextView) convertView.findViewById(R.id.tvphone);
			holder.tvaddress = (TextView) convertView.findViewById(R.id.tvaddress);
			holder.tvRemark = (TextView) convertView.findViewById(R.id.tv_sendman_remark);
			holder.tv_Orderdetail = (TextView) convertView.findViewById(R.id.tv_Orderdetail);
			holder.btnsign = (TextView) convertView.findViewById(R.id.btn_okjiedan);
			holder.tvHaveBucket = (TextView) convertView.findViewById(R.id.tv_ishave_bucket);
			holder.tvEndTime = (TextView) convertView.findViewById(R.id.tvendtime);
			holder.btnCall = (TextView) convertView.findViewById(R.id.tvcall);
			
			holder.llEndTime = (LinearLayout) convertView.findViewById(R.id.ll_endtime);
			holder.llshifuyoutong= (LinearLayout) convertView.findViewById(R.id.ll_shifuyoutong);
			holder.lladdress = (LinearLayout) convertView.findViewById(R.id.ll_address);
			holder.llremark= (LinearLayout) convertView.findViewById(R.id.ll_remark);
			holder.llOrderdetail = (LinearLayout) convertView.findViewById(R.id.ll_Orderdetail);
			holder.llbut = (LinearLayout) convertView.findViewById(R.id.ll_but);
			
			holder.tv_ddzt = (TextView) convertView.findViewById(R.id.tv_ddzt);
			holder.tv_ddlx = (TextView) convertView.findViewById(R.id.ddlx);
			holder.tv = (TextView) convertView.findViewById(R.id.tv);
			
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout1);
			holder.tv_zhi = (TextView) convertView.findViewById(R.id.tv_zhi);
			holder.tv_chao = (TextView) convertView.findViewById(R.id.tv_chao);
			holder.tv_cui = (TextView) convertView.findViewById(R.id.tv_cd);
			holder.tv_ji = (TextView) convertView.findViewById(R.id.tv_ji);
			holder.tv_xiao = (TextView) convertView.findViewById(R.id.tv_xiao);
			holder.tv_gai = (TextView) convertView.findViewById(R.id.tv_gai);
			holder.ll_yuyue = (LinearLayout) convertView.findViewById(R.id.ll_yuyue);
			holder.tv_yuyuetime = (TextView) convertView.findViewById(R.id.tvtime_yuyue);
			holder.yue = (TextView) convertView.findViewById(R.id.tv_yue);
			holder.ll_jdtime = (LinearLayout) convertView.findViewById(R.id.ll_jdtime);
			holder.tv_jdtime = (TextView) convertView.findViewById(R.id.tv_jdtime);
			holder.ll_zhuangtai = (LinearLayout) convertView.findViewById(R.id.ll_zhuangtai);
			holder.ll_xiadantime= (LinearLayout) convertView.findViewById(R.id.ll_xiadantime);
			holder.ll_kehuname = (LinearLayout) convertView.findViewById(R.id.ll_kehuname);
			holder.rl_kehuphone = (RelativeLayout) convertView.findViewById(R.id.rl_kehuphone);
			holder.tv_textview = (TextView) convertView.findViewById(R.id.tv_textview);
			
			// The tag is how a recycled convertView gives back its Holder in the else branch
			// below.
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		
		final TaskOrder order = list.get(position);
		holder.tv_jdtime.setText(order.getLASTUPDATEDATE());
		// A customer booking shows the booking window as "start - end" from REPORTSTARTTIME and
		// REPORTENDTIME; otherwise that section is hidden.
		if(order.getISKHYY().equals("1")){
			holder.ll_yuyue.setVisibility(View.VISIBLE);
			holder.tv_yuyuetime.setText(order.getREPORTSTARTTIME()+" - "+order.getREPORTENDTIME());
		}else{
			holder.ll_yuyue.setVisibility(View.GONE);
		}
		// Payment types 1, 2 and 3 map to three one-character labels; any other value leaves
		// tv_ddlx with the text it already had.
		if("1".equals(order.getPAYMENTTYPE())){
			holder.tv_ddlx.setText("电");
		}else if("2".equals(order.getPAYMENTTYPE())){
			holder.tv_ddlx.setText("纸");
		}else if("3".equals(order.getPAYMENTTYPE())){
			holder.tv_ddlx.setText("企");
		}
		// Each ORDEROPERATION0 to ORDEROPERATION5 flag equal to "1" shows one badge (tv_xiao,
		// tv_gai, tv_ji, tv_cui, tv_zhi, tv_chao in that order) and any other value hides it. The
		// phase branch below runs afterwards, so it can override these, as Order_13 does for
		// tv_xiao.
		if("1".equals(order.getORDEROPERATION0())){
			holder.tv_xiao.setVisibility(View.VISIBLE);
		}else{
			holder.tv_xiao.setVisibility(View.GONE);
		}
		if("1".equals(order.getORDEROPERATION1())){
			holder.tv_gai.setVisibility(View.VISIBLE);
		}else{
			holder.tv_gai.setVisibility(View.GONE);
		}
		if("1".equals(order.getORDEROPERATION2())){
			holder.tv_ji.setVisibility(View.VISIBLE);
		}else{
			holder.tv_ji.setVisibility(View.GONE);
		}
		if("1".equals(order.getORDEROPERATION3())){
			holder.tv_cui.setVisibility(View.VISIBLE);
		}else{
			holder.tv_cui.setVisibility(View.GONE);
		}
		if("1".equals(order.getORDEROPERATION4())){
			holder.tv_zhi.setVisibility(View.VISIBLE);
			holder.tv_zhi.setText("指");
		}else{
			holder.tv_zhi.setVisibility(View.GONE);
		}
		if("1".equals(order.getORDEROPERATION5())){
			holder.tv_chao.setVisibility(View.VISIBLE);
		}else{
			holder.tv_chao.setVisibility(View.GONE);
		}
		// Only the first comma-separated part of ORDERCODE is shown, e.g. "A1,B2" shows "A1".
		String[] ordercode = order.getORDERCODE().split(",");
		holder.tvnumber.setText(ordercode[0]);
		holder.tvTime.setText(order.getCREATEDATE());
		holder.tvname.setText(order.getCONTACT());
		holder.tvphone.setText(order.getCONTACTPHONE());
		holder.tvaddress.setText(order.getADDRESS());
		// Pairs product names with quantities by index into a "name*count" list joined by ", "
		// with no trailing separator, e.g. COMNAME "X,Y" and CNUMBER "2,3" give "X*2, Y*3".
		String[] str1 = order.getCOMNAME().split(",");
		String[] str2 = order.getCNUMBER().split(",");
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < str1.length; i++) {
			String s = str1[i] + "*" + str2[i] + ", ";
			if(i == str1.length-1){
				s = str1[i] + "*" + str2[i];
				sb.append(s);
			} else {
				sb.append(s);
			}
		}
		holder.tv_Orderdetail.setText(sb.toString());
		String remark = order.getREMARK();
		// A missing remark, an empty one or the literal text "null" all show as blank; the two
		// literal comparisons cannot throw on null.
		if ("".equals(remark) || "null".equals(remark) || remark == null) {
			remark = "";
		}
		holder.tvRemark.setText(remark);
		if ("1".equals(order.getISBUCKET())) {
			holder.tvHaveBucket.setText("是");
		} else {
			holder.tvHaveBucket.setText("否");
		}
		
		
		// The phase decides the layout. Order_6 shows every section with the assign button and the
		// "待签收" status. Order_15 shows the button but hides the status. Order_9 and Order_13 hide
		// the address, remark and button sections and show LASTUPDATEDATE as the end time, with
		// Order_13 using the grey background and forcing tv_xiao visible. Any other phase, or
		// none, hides the button and the end time.
		String currentphase = order.getCURRENTPHASE();
		if(ToolsUtils.isNotNull(currentphase)){
			if(currentphase.equals("Order_6")){
				holder.ll_xiadantime.setVisibility(View.VISIBLE);	
				holder.ll_zhuangtai.setVisibility(View.VISIBLE);
				holder.layout.setVisibility(View.VISIBLE);
				holder.ll_kehuname.setVisibility(View.VISIBLE);
				holder.rl_kehuphone.setVisibility(View.VISIBLE);
				holder.llshifuyoutong.setVisibility(View.VISIBLE);
				holder.layout.setBackgroundResource(R.drawable.bg_1);
				holder.btnsign.setVisibility(View.VISIBLE);
				holder.btnsign.setText("指派订单");
				holder.llEndTime.setVisibility(View.GONE);
				holder.tv_ddzt.setVisibility(View.VISIBLE);
				holder.tv_ddzt.setText("待签收");
				holder.llbut.setVisibility(View.VISIBLE);
				holder.lladdress.setVisibility(View.VISIBLE);
				holder.llremark.setVisibility(View.VISIBLE);
				holder.llshifuyoutong.setVisibility(View.VISIBLE);
				holder.llOrderdetail.setBackgroundResource(R.drawable.bg_7);
				holder.ll_xiadantime.setBackgroundResource(R.drawable.bg_6);
				holder.ll_jdtime.setVisibility(View.VISIBLE);
				holder.tvTime.setTextColor(Color.parseColor("#333333"));
				holder.tv_textview.setTextColor(Color.parseColor("#4994FA"));
			}else if(currentphase.equals("Order_15")){
				holder.ll_jdtime.setVisibility(View.GONE);	
				holder.layout.setBackgroundResource(R.drawable.bg_1);
				holder.tv_ddzt.setVisibility(View.GONE);
				holder.btnsign.setVisibility(View.VISIBLE);
				holder.btnsign.setText("指派订单");
				holder.llEndTime.setVisibility(View.GONE);
				holder.llbut.setVisibility(View.VISIBLE);
				holder.lladdress.setVisibility(View.VISIBLE);
				holder.llremark.setVisibility(View.VISIBLE);
				holder.llshifuyoutong.setVisibility(View.VISIBLE);
				holder.llOrderdetail.setBackgroundResource(R.drawable.bg_7);
			}else if(currentphase.equals("Order_9")){//已完成
				holder.layout.setVisibility(View.VISIBLE);
				holder.ll_zhuangtai.setVisibility(View.VISIBLE);
				holder.ll_xiadantime.setVisibility(View.VISIBLE);	
				holder.ll_kehuname.setVisibility(View.VISIBLE);
				holder.rl_kehuphone.setVisibility(View.VISIBLE);
				holder.tv_ddzt.setVisibility(View.VISIBLE);
				holder.tv_ddzt.setText("已完成");
				holder.layout.setBackgroundResource(R.drawable.bg_1);
				holder.llEndTime.setVisibility(View.VISIBLE);
				holder.lladdress.setVisibility(View.GONE);
				holder.llremark.setVisibility(View.GONE);
				holder.llshifuyoutong.setVisibility(View.GONE);
				holder.tvEndTime.setText(order.getLASTUPDATEDATE());
				holder.llbut.setVisibility(View.GONE);
				holder.llEndTime.setBackgroundResource(R.drawable.bg_7);
				holder.llOrderdetail.setBackgroundResource(R.drawable.bg_8);
				holder.ll_jdtime.setVisibility(View.GONE);
				holder.ll_xiadantime.setBackgroundResource(R.drawable.bg_6);
				holder.tvTime.setTextColor(Color.parseColor("#333333"));
				holder.tv_textview.setTextColor(Color.parseColor("#4994FA"));
			}else if(currentphase.equals("Order_13")){//已取消
				holder.ll_zhuangtai.setVisibility(View.VISIBLE);
				holder.ll_xiadantime.setVisibility(View.VISIBLE);	
				holder.ll_kehuname.setVisibility(View.VISIBLE);
				holder.rl_kehuphone.setVisibility(View.VISIBLE);
				holder.layout.setVisibility(View.VISIBLE);
				holder.tv_ddzt.setVisibility(View.VISIBLE);
				holder.tv_ddzt.setText("已取消");
				holder.layout.setBackgroundResource(R.drawable.bg_hui);
				holder.tv_xiao.setVisibility(View.VISIBLE);
				holder.llEndTime.setVisibility(View.VISIBLE);
				holder.lladdress.setVisibility(View.GONE);
				holder.llremark.setVisibility(View.GONE);
				holder.llshifuyoutong.setVisibility(View.GONE);
				holder.tvEndTime.setText(order.getLASTUPDATEDATE());
				holder.llbut.setVisibility(View.GONE);
				holder.llEndTime.setBackgroundResource(R.drawable.bg_7);
				holder.llOrderdetail.setBackgroundResource(R.drawable.bg_8);
				holder.ll_jdtime.setVisibility(View.GONE);
				holder.ll_xiadantime.setBackgroundResource(R.drawable.bg_6);
				holder.tvTime.setTextColor(Color.parseColor("#333333"));
				holder.tv_textview.setTextColor(Color.parseColor("#4994FA"));
			}else{
				holder.btnsign.setVisibility(View.GONE);
				holder.btnsign.setText("");
				holder.llEndTime.setVisibility(View.GONE);
				holder.layout.setBackgroundResource(R.drawable.bg_1);
			}
		}else{
			holder.btnsign.setVisibility(View.GONE);
			holder.llEndTime.setVisibility(View.GONE);
			holder.layout.setBackgroundResource(R.drawable.bg_1);
		}
		
		
		
		// Listeners are attached on every bind so that a recycled view acts on the order now at
		// this position, not the one it was first made for.
		holder.btnsign.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saves the order code before opening the dialog because tijiaoorder reads it from
				// the field later, after a person has been picked.
				code = order.getORDERCODE();
				createDialog();
			}
		});
		holder.btnCall.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_DIAL opens the dialer with the number filled in and does not start the
				// call, so no call permission is needed.
				Intent intent = new Intent(Intent.ACTION_DIAL);  
                Uri data = Uri.parse("tel:" + order.getCONTACTPHONE());  
                intent.setData(data);  
                context.startActivity(intent);
			}
		});
		return convertView;
	}
	
	//获取订单列表
	public void getTaskOrderList(){
		// Asks for only the first page ("pageindex" 1) of orders of the current type.
		mRequestQueue = BaseApplication.getRequestQueue();
		StringRequest stringRequest = new StringRequest(Method.POST, "http://water-delivery.example/Distribution/WaterOrderList.ashx",
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject json = new JSONObject(response.toString());
							System.out.println("订单列表="+json);
							// Only status "1" replaces the rows, with the "msg" array parsed by
							// Gson. Any other status changes nothing and shows no message, and
							// parse errors are only printed.
							if(json.getString("status").equals("1")){
								Gson gson = new Gson();
								final JSONArray array = json.optJSONArray("msg");
								list = gson.fromJson(array.toString(), new TypeToken<List<TaskOrder>>(){}.getType());
								notifyDataSetChanged();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ToolsUtils.showToast(context, "网络访问失败");
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				// The user id comes from the "zhanyuan" extra of the hosting activity's intent,
				// read as a ZhiYuanOrder. So context must be an Activity started with that extra,
				// or this cast or lookup throws when the request is built.
				map.put("uid", ((ZhiYuanOrder) ((Activity) context).getIntent().getSerializableExtra("zhanyuan")).getU_USERID()+"");
				map.put("type", String.valueOf(type));
				map.put("pageindex", "1");
				return map;
			}
		};
		mRequestQueue.add(stringRequest);
	}
	
	//指派确认弹框
		private void createDialog() {
			// A new dialog is built each time; zyid is cleared first so a pick from an earlier
			// dialog cannot be submitted by mistake.
			View layout = LayoutInflater.from(context).inflate(R.layout.app_prompt_dialog2, null);
			tv_content = (TextView) layout.findViewById(R.id.tv_content);
			Button btn_qrzd = (Button) layout.findViewById(R.id.btn_qrzd);
			Button btn_quxiao = (Button) layout.findViewById(R.id.btn_quxiao);
			final Dialog dialog = new Dialog(context,R.style.MyDialog);
			dialog.setContentView(layout);
			zyid = null;
			tv_content.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showPopType();
				}
			});
			btn_qrzd.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Confirming without a pick only shows a toast and keeps the dialog open; with
					// a pick the dialog closes before the request is sent.
					if(zyid == null){
						ToolsUtils.showToast(context, "请选择站员");
						return;
					}
					dialog.dismiss();
					tijiaoorder();
				}
			});
			btn_quxiao.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}
		//送水选择站源点击
		private void showPopType() {
			// The popup is as wide as tv_content and 400 pixels tall, shown 5 pixels below it. Its
			// list stays empty until the getdata response arrives, because lvPop is set here and
			// filled later.
			View view = LayoutInflater.from(context).inflate(R.layout.pop_customersorder, null);
			popWindow = new PopupWindow(view, tv_content.getWidth(), 400, true);
			popWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
			popWindow.setFocusable(true);
			popWindow.showAsDropDown(tv_content, 0, 5);
			lvPop = (ListView) view.findViewById(R.id.lv_pop_customersorder);
			getdata();
		}
		
		/**
		 * Cached child views of one task_item row, kept in the row's tag.
		 */
		public final class Holder {
			public TextView tvnumber, tvTime, tvname, tvphone, tvaddress, tvRemark, tvHaveBucket, btnsign, tvEndTime,tv_ddzt,tv
					, tv_zhi, tv_chao, tv_cui, tv_xiao, tv_ji, tv_gai,yue,tvSendmanName,tv_Orderdetail,tv_ddlx,tv_yuyuetime
					,tv_jdtime,btnCall,tv_textview;
			public LinearLayout llEndTime,llshifuyoutong,lladdress,llremark,llOrderdetail,llbut,ll_yuyue,ll_jdtime
								,ll_zhuangtai,ll_xiadantime,ll_kehuname;
			public RelativeLayout layout,rl_kehuphone;
		}
		
		/**
		 * Lists the entries in mlist with name and login name; it is only built once mlist holds a
		 * non-empty response.
		 */
		class MyAdapter extends BaseAdapter{

			@Override
			public int getCount() {
				return mlist.size();
			}

			@Override
			public ZhanYuan getItem(int position) {
				return mlist.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				Holder1 holder1;
				if(convertView ==null){
					holder1 = new Holder1();
					convertView = LayoutInflater.from(context).inflate(R.layout.water_item_zhanyuan, null);
					
					holder1.tv_zyname_1= (TextView)convertView. findViewById(R.id.tv_zyname_1);
					holder1.tv_zyphone_1 = (TextView) convertView.findViewById(R.id.tv_zyphone_1);
					
					convertView.setTag(holder1);
				}else{
					holder1 = (Holder1) convertView.getTag();
				}
				ZhanYuan zy = mlist.get(position);
				holder1.tv_zyname_1.setText(zy.getU_CN_NAME());
				holder1.tv_zyphone_1.setText(zy.getU_LOGINNAME());
				
				return convertView;
			}
			
		}
		/**
		 * Cached name and login-name views of one picker row.
		 */
		public class Holder1 {
			public TextView tv_zyname_1,tv_zyphone_1;
		}
		
		//第二次弹框获取数据
		private void getdata() {
			mRequestQueue = BaseApplication.getRequestQueue();
			StringRequest stringRequest = new StringRequest(Method.POST, "http://water-delivery.example/user/timeoutreport.ashx",
					new Listener<String>() {
						@Override
						public void onResponse(String response) {
							System.out.println(response);
							try {
								JSONObject json = new JSONObject(response.toString());
								Gson gson = new Gson();
								JSONArray array = json.optJSONArray("ROOT");
								if(array!=null&&array.length()>0){
									mlist = gson.fromJson(array.toString(), new TypeToken<List<ZhanYuan>>() {}.getType());
									MyAdapter myAdapter = new MyAdapter();
									lvPop.setAdapter(myAdapter);
									myAdapter.notifyDataSetChanged();
									lvPop.setOnItemClickListener(new OnItemClickListener() {
										@Override
										public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
											popWindow.dismiss();
											ZhanYuan item = mlist.get(position);
											// Keeps the id, name and login name of the pick for
											// tijiaoorder and shows name and login name in
											// tv_content, separated by three spaces.
											zyid = item.getU_USERID();
											name = item.getU_CN_NAME();
											phone = item.getU_LOGINNAME();
											tv_content.setText(item.getU_CN_NAME()+"   "+item.getU_LOGINNAME());
										}
									});
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, new ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							ToolsUtils.showToast(context, "网络访问失败");
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> map = new HashMap<String, String>();
					BaseApplication application = (BaseApplication) context.getApplicationContext();
					User user = application.getLoginUser();
					// Sends the action name exactly as written together with the logged-in user's
					// id from BaseApplication.
					map.put("action", "GetStieUser");
					map.put("uid", user.getU_Userid());
					return map;
				}
			};
			mRequestQueue.add(stringRequest);
		}
		
		//提交指派订单
		private void tijiaoorder() {
			mRequestQueue = BaseApplication.getRequestQueue();
			StringRequest stringRequest = new StringRequest(Method.POST, "http://water-delivery.example/good/water.ashx",
					new Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								JSONObject json = new JSONObject(response.toString());
								if(json.getString("status").equals("1")){
									ToolsUtils.showToast(context, ""+json.getString("msg"));
									// The reload uses the stored type and first page, so the
									// assigned order's new phase is shown once that response
									// arrives.
									getTaskOrderList();
								}else{
									ToolsUtils.showToast(context, ""+json.getString("msg"));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, new ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							ToolsUtils.showToast(context, "网络访问失败");
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> map = new HashMap<String, String>();
					BaseApplication application = (BaseApplication) context.getApplicationContext();
					User user = application.getLoginUser();
					map.put("action", "pai");
					map.put("ordercode", code);
					map.put("managerid", user.getU_Userid());
					map.put("transporterid",zyid);
					map.put("transportername",name);
					return map;
				}
			};
			mRequestQueue.add(stringRequest);
		}
}
