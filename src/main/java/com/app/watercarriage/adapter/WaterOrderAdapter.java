/*
 * Binds a list of delivery task orders to rows of a list and handles the row actions: signing,
 * accepting, dialing, copying and viewing history. getView decides which sections a row shows from
 * the order's CURRENTPHASE and ORDERTYPE, and wires button clicks that capture that row's order.
 * The click handlers send Volley POST requests whose callbacks call getTaskOrderList, which feeds
 * the new list back through setData so the list redraws. The history dialog uses two shared
 * fields, lv and Hlist: showHistoryDialog sets lv first, then getdata's response fills Hlist and
 * attaches the nested MyAdapter to lv.
 */
package com.app.watercarriage.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.watercarriage.R;
import com.app.watercarriage.activity.SignOrderActivity;
import com.app.watercarriage.bean.Hdata;
import com.app.watercarriage.bean.TaskOrder;
import com.app.watercarriage.bean.User;
import com.app.watercarriage.manager.BaseApplication;
import com.app.watercarriage.utils.ToolsUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter over TaskOrder rows; it also issues the network calls behind its buttons, so it keeps
 * the Context for toasts, dialogs and activity launches.
 */
public class WaterOrderAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Backing rows; replaced wholesale by setData, never edited in place.
	 */
	private ArrayList<TaskOrder> list;
	/**
	 * Shared Volley queue from BaseApplication; each request method fetches it again before adding
	 * its request.
	 */
	private RequestQueue mRequestQueue;
	/**
	 * List category last passed to setData; stays 0 until setData runs, and is sent as the "type"
	 * parameter on every refresh.
	 */
	private int type;
	/**
	 * Takes the initial rows directly; type is not set here, so a refresh before any setData call
	 * asks for type 0.
	 */
	public WaterOrderAdapter(Context context, ArrayList<TaskOrder> list) {
		this.context = context;
		this.list = list;
		mRequestQueue = BaseApplication.getRequestQueue();
	}

	/**
	 * Swaps in a new list and category and triggers a redraw; getTaskOrderList's response calls
	 * this with the current type, so the category survives a refresh.
	 */
	public void setData(ArrayList<TaskOrder> list, int type){
		this.list = list;
		this.type = type;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row position doubles as the id; nothing here relies on stable ids.
		return position;
	}

	/**
	 * Builds or reuses a row and sets every section's visibility and text from the order's phase
	 * and type, then attaches click handlers that close over this row's order and phase.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A fresh row inflates the layout once and caches all child views in a Holder; recycled
		// rows skip the lookups and reuse the cached Holder.
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.task_order_item, null);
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
			holder.llshifuyoutong = (LinearLayout) convertView.findViewById(R.id.ll_sfyoutong);
			holder.lladdress = (LinearLayout) convertView.findViewById(R.id.ll_address);
			holder.llremark = (LinearLayout) convertView.findViewById(R.id.ll_beizhu);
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
			holder.tv_zuo = (TextView) convertView.findViewById(R.id.tv_zuo);
			holder.tv_kuai = (TextView) convertView.findViewById(R.id.tv_kuai);
			holder.ll_yuyue = (LinearLayout) convertView.findViewById(R.id.ll_yuyue);
			holder.tv_yuyuetime = (TextView) convertView.findViewById(R.id.tvtime_yuyue);
			holder.yue = (TextView) convertView.findViewById(R.id.tv_yue);
			holder.ll_jdtime = (LinearLayout) convertView.findViewById(R.id.ll_jdtime);
			holder.tv_jdtime = (TextView) convertView.findViewById(R.id.tv_jdtime);
			holder.ll_zhuangtai= (LinearLayout) convertView.findViewById(R.id.ll_zhuangtai);
			holder.ll_xiadantime= (LinearLayout) convertView.findViewById(R.id.ll_xiadantime);
			
			holder.ll_kehuname= (LinearLayout) convertView.findViewById(R.id.ll_kehuname);
			holder.rl_kehuphone= (RelativeLayout) convertView.findViewById(R.id.rl_kehuphone);
			holder.tv_textview=(TextView) convertView.findViewById(R.id.tv_textview);
			
			holder.rl_kehuzhanghao= (RelativeLayout) convertView.findViewById(R.id.rl_kehuzhanghao);
			holder.tv_zhanghao= (TextView) convertView.findViewById(R.id.tv_zhanghao);
			holder.tvcall_zhanghao=(TextView) convertView.findViewById(R.id.tvcall_zhanghao);
			holder.rl_laidianzhanghao= (RelativeLayout) convertView.findViewById(R.id.rl_laidainphone);
			holder.tv_laidian= (TextView) convertView.findViewById(R.id.tvphonelaidian);
			holder.tv_laidiancall=(TextView) convertView.findViewById(R.id.tvcalllaidian);
			holder.tv_shopddlx=(TextView) convertView.findViewById(R.id.tv_shopddlx);
			holder.ll_lishi=(LinearLayout) convertView.findViewById(R.id.ll_lishi);
			holder.ll_oldordercode=(LinearLayout) convertView.findViewById(R.id.ll_oldordercode);
			holder.tv_oldordercode=(TextView) convertView.findViewById(R.id.tv_oldordercode);
			holder.tv_fuzhi=(TextView) convertView.findViewById(R.id.tv_fuzhi);
			holder.tv_fuzhi_shop=(TextView) convertView.findViewById(R.id.tv_fuzhi_shop);
			holder.iv_lishi=(ImageView) convertView.findViewById(R.id.iv_lishi);
			holder.iv_lishi_shop=(ImageView) convertView.findViewById(R.id.iv_lishi_shop);
			
			// The Holder is stored as the view tag, and the else branch reads it back for recycled
			// rows.
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Declared final so the click listeners created below can capture the order for this
		// position.
		final TaskOrder order = list.get(position);
		holder.tv_jdtime.setText(order.getLASTUPDATEDATE());
		holder.tv_shopddlx.setText(""+order.getORDERTYPE());
		holder.tv_oldordercode.setText(""+order.getOLDORDERCODE());
		// Appointment window shows only when ISKHYY is exactly "1", formatted as start + " - " +
		// end.
		if(order.getISKHYY().equals("1")){
			holder.ll_yuyue.setVisibility(View.VISIBLE);
			holder.tv_yuyuetime.setText(order.getREPORTSTARTTIME()+" - "+order.getREPORTENDTIME());
		}else{
			holder.ll_yuyue.setVisibility(View.GONE);
		}
		
		// 支付类型
		if("1".equals(order.getPAYMENTTYPE())){
			// PAYMENTTYPE codes "1", "2" and "3" each map to a one-character badge; any other
			// value leaves the badge text unchanged.
			holder.tv_ddlx.setText("电");
		}else if("2".equals(order.getPAYMENTTYPE())){
			holder.tv_ddlx.setText("纸");
		}else if("3".equals(order.getPAYMENTTYPE())){
			holder.tv_ddlx.setText("企");
		}
		
		// 订单操作标记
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
			// This badge is the only one whose text is set in code, not taken from the layout.
			holder.tv_zhi.setText("指");
		}else{
			holder.tv_zhi.setVisibility(View.GONE);
		}
		
		if("1".equals(order.getORDEROPERATION5())){
			holder.tv_chao.setVisibility(View.VISIBLE);
		}else{
			holder.tv_chao.setVisibility(View.GONE);
		}
		if("1".equals(order.getORDEROPERATION6())){
			holder.tv_zuo.setVisibility(View.VISIBLE);
		}else{
			holder.tv_zuo.setVisibility(View.GONE);
		}
		if("1".equals(order.getORDEROPERATION7())){
			holder.tv_kuai.setVisibility(View.VISIBLE);
		}else{
			holder.tv_kuai.setVisibility(View.GONE);
		}

		// ORDERCODE may hold several comma-separated codes; only the first is shown, e.g.
		// "A100,B200" displays "A100".
		String ordercodeold = order.getORDERCODE();
		String[] str1 = ordercodeold.split(",");
		holder.tvnumber.setText(str1[0]);
		holder.tvTime.setText(order.getCREATEDATE());
		holder.tvname.setText(order.getCONTACT());
		holder.tvphone.setText(order.getCONTACTPHONE());
		holder.tv_zhanghao.setText(order.getLOGINID());//客户账号
		// An empty second phone shows the placeholder "无"; any other value is shown as is.
		if(!"".equals(order.getCONTACTPHONE2())){
			holder.tv_laidian.setText(order.getCONTACTPHONE2());
		}else{
			holder.tv_laidian.setText("无");
		}
		holder.tvaddress.setText(order.getADDRESS());
		String comnameold = order.getCOMNAME();
		String[] str2 = comnameold.split(",");
		String cnumberold = order.getCNUMBER();
		String[] str3 = cnumberold.split(",");
		// Pairs the i-th COMNAME part with the i-th CNUMBER part as name*count, joined by ",\n "
		// with no separator after the last; e.g. COMNAME "X,Y" and CNUMBER "2,3" give "X*2,\n
		// Y*3". Both lists are expected to line up by position.
		StringBuffer strtemp = new StringBuffer();
		for (int i = 0; i < str2.length; i++) {
			String str = str2[i] + "*" + str3[i] + ",\n ";
			if (i == str2.length - 1) {
				strtemp.append(str2[i] + "*" + str3[i]);
			} else {
				strtemp.append(str);
			}
		}

		holder.tv_Orderdetail.setText(strtemp.toString());
		String remarkold = order.getREMARK();
		// The remark's "^$^" marker is first rewritten to "##@@" so one split covers both markers;
		// only the text before the first marker is shown, e.g. "ring first^$^gate code" shows
		// "ring first".
		String remark2 = remarkold.replace("^$^", "##@@");
		String[] str = remark2.split("##@@");
		if (str.length != 0) {
			holder.tvRemark.setText(str[0]+"");
		}

		// Bucket flag: "1" shows "是", anything else "否".
		if ("1".equals(order.getISBUCKET())) {
			holder.tvHaveBucket.setText("是");
		} else {
			holder.tvHaveBucket.setText("否");
		}

		// Water orders ("订水订单") get the status strip that opens history; every other type gets the
		// history/copy strip instead.
		if(order.getORDERTYPE().equals("订水订单")){
			holder.ll_zhuangtai.setVisibility(View.VISIBLE);
			holder.ll_lishi.setVisibility(View.GONE);
		}else{
			holder.ll_lishi.setVisibility(View.VISIBLE);
			holder.ll_zhuangtai.setVisibility(View.GONE);
		}
	
		// Final so the sign-button listener can branch on the phase captured at bind time.
		final String currentphase = order.getCURRENTPHASE();
		
		// A null or empty phase skips all phase handling and falls to the final else, which hides
		// the action button.
		if (ToolsUtils.isNotNull(currentphase)) {
		
			// Order_6 is the phase labelled to-be-signed; within it, product and return orders
			// share one compact layout, and the last branch (water and other types) shows the full
			// layout with customer, address and acceptance-time sections.
			if (currentphase.equals("Order_6")) {// 待签收
				if(order.getORDERTYPE().equals("商品订单")){
					holder.rl_laidianzhanghao.setVisibility(View.GONE);
					holder.llshifuyoutong.setVisibility(View.GONE);
					holder.llremark.setVisibility(View.VISIBLE);
					holder.ll_oldordercode.setVisibility(View.GONE);
					
					holder.tv_ddzt.setVisibility(View.VISIBLE);
					holder.llbut.setVisibility(View.VISIBLE);
					holder.btnsign.setVisibility(View.VISIBLE);
					holder.btnsign.setText("签收订单");
					
					holder.tv_ddzt.setText("待签收");
				}else if(order.getORDERTYPE().equals("退货订单")){
					// Return orders ("退货订单") are the only type that shows the original order code
					// section.
					holder.ll_oldordercode.setVisibility(View.VISIBLE);
					holder.rl_laidianzhanghao.setVisibility(View.GONE);
					holder.llshifuyoutong.setVisibility(View.GONE);
					holder.llremark.setVisibility(View.VISIBLE);
					
					holder.tv_ddzt.setVisibility(View.VISIBLE);
					holder.llbut.setVisibility(View.VISIBLE);
					holder.btnsign.setVisibility(View.VISIBLE);
					holder.btnsign.setText("签收订单");
					
					holder.tv_ddzt.setText("待签收");
				}else{
					holder.ll_xiadantime.setVisibility(View.VISIBLE);
					holder.layout.setVisibility(View.VISIBLE);
					holder.ll_kehuname.setVisibility(View.VISIBLE);
					holder.rl_kehuphone.setVisibility(View.VISIBLE);
					holder.llshifuyoutong.setVisibility(View.VISIBLE);
					holder.layout.setBackgroundResource(R.drawable.bg_1);
					holder.btnsign.setVisibility(View.VISIBLE);
					holder.llEndTime.setVisibility(View.GONE);
					holder.btnsign.setText("签收订单");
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
				}
			
			}else if(currentphase.equals("Order_15")){// 待接收
			// Order_15 is the phase labelled to-be-received; every order type gets the "接收订单"
			// button, and the click handler decides whether it may act.
			if(order.getORDERTYPE().equals("商品订单")){
				holder.rl_laidianzhanghao.setVisibility(View.GONE);
				holder.llshifuyoutong.setVisibility(View.GONE);
				holder.llremark.setVisibility(View.VISIBLE);
				holder.ll_oldordercode.setVisibility(View.GONE);
				holder.llbut.setVisibility(View.VISIBLE);
				holder.btnsign.setVisibility(View.VISIBLE);
				holder.btnsign.setText("接收订单");
			}else if(order.getORDERTYPE().equals("退货订单")){
					holder.ll_oldordercode.setVisibility(View.VISIBLE);
					holder.rl_laidianzhanghao.setVisibility(View.GONE);
					holder.llshifuyoutong.setVisibility(View.GONE);
					holder.llremark.setVisibility(View.VISIBLE);
					holder.llbut.setVisibility(View.VISIBLE);
					holder.btnsign.setVisibility(View.VISIBLE);
					holder.btnsign.setText("接收订单");
			}else{
				// An appointment order (ISKHYY "1") not yet flagged ISSHOW "1" gets the grey
				// button background; this matches the click check that blocks such orders with a
				// toast.
				if(!order.getISSHOW().equals("1") && order.getISKHYY().equals("1")){
					holder.btnsign.setBackgroundResource(R.drawable.hui);
				}else{
					holder.btnsign.setBackgroundResource(R.drawable.anniu);
				}
				holder.ll_oldordercode.setVisibility(View.GONE);
				holder.ll_jdtime.setVisibility(View.GONE);
				holder.layout.setBackgroundResource(R.drawable.bg_1);
				holder.tv_ddzt.setVisibility(View.GONE);
				holder.btnsign.setVisibility(View.VISIBLE);
				holder.llEndTime.setVisibility(View.GONE);
				holder.btnsign.setText("接收订单");
				
				holder.llbut.setVisibility(View.VISIBLE);
				
				holder.lladdress.setVisibility(View.VISIBLE);
				holder.llremark.setVisibility(View.VISIBLE);
				holder.llshifuyoutong.setVisibility(View.VISIBLE);
				holder.llOrderdetail.setBackgroundResource(R.drawable.bg_7);
			}
			} else if (currentphase.equals("Order_9")
					|| currentphase.equals("Order_7")) {// 已完成
				// Order_9 and Order_7 both render as completed: the button bar is hidden and
				// LASTUPDATEDATE is shown as the end time.
				if(order.getORDERTYPE().equals("商品订单")){
					holder.rl_laidianzhanghao.setVisibility(View.GONE);
					holder.llshifuyoutong.setVisibility(View.GONE);
					holder.ll_oldordercode.setVisibility(View.GONE);
					holder.tv_ddzt.setVisibility(View.VISIBLE);
					holder.tv_ddzt.setText("已完成");
					holder.llEndTime.setVisibility(View.VISIBLE);
					
					holder.llbut.setVisibility(View.GONE);
					holder.tvEndTime.setText(order.getLASTUPDATEDATE());
					holder.llremark.setVisibility(View.VISIBLE);
					holder.llremark.setBackgroundResource(R.drawable.bg_8);
				}else if(order.getORDERTYPE().equals("退货订单")){
					holder.ll_oldordercode.setVisibility(View.VISIBLE);
					holder.rl_laidianzhanghao.setVisibility(View.GONE);
					holder.llshifuyoutong.setVisibility(View.GONE);
					holder.llremark.setVisibility(View.VISIBLE);
					
					holder.llbut.setVisibility(View.GONE);
					holder.tv_ddzt.setVisibility(View.VISIBLE);
					holder.tv_ddzt.setText("已完成");
					holder.llEndTime.setVisibility(View.VISIBLE);
					holder.tvEndTime.setText(order.getLASTUPDATEDATE());
					holder.llremark.setBackgroundResource(R.drawable.bg_8);
				}else{
					holder.layout.setVisibility(View.VISIBLE);
					holder.ll_xiadantime.setVisibility(View.VISIBLE);
					holder.ll_kehuname.setVisibility(View.VISIBLE);
					holder.rl_kehuphone.setVisibility(View.VISIBLE);
					
					holder.tv_ddzt.setVisibility(View.VISIBLE);
					holder.tv_ddzt.setText("已完成");
					holder.layout.setBackgroundResource(R.drawable.bg_1);
					holder.llEndTime.setVisibility(View.VISIBLE);
					holder.lladdress.setVisibility(View.VISIBLE);
					holder.llremark.setVisibility(View.VISIBLE);
					holder.llshifuyoutong.setVisibility(View.GONE);
					holder.tvEndTime.setText(order.getLASTUPDATEDATE());
					
					holder.llbut.setVisibility(View.GONE);
					holder.llEndTime.setBackgroundResource(R.drawable.bg_7);
					holder.lladdress.setBackgroundResource(R.drawable.bg_7);
					holder.llremark.setBackgroundResource(R.drawable.bg_8);
					holder.ll_jdtime.setVisibility(View.GONE);
					holder.ll_xiadantime.setBackgroundResource(R.drawable.bg_6);
					holder.tvTime.setTextColor(Color.parseColor("#333333"));
					holder.tv_textview.setTextColor(Color.parseColor("#4994FA"));
				}
				
				
			
			} else if (currentphase.equals("Order_13")) {//已取消
				// Order_13 renders as cancelled, mirroring the completed layout but with the "已取消"
				// label.
				if(order.getORDERTYPE().equals("商品订单")){
					holder.rl_laidianzhanghao.setVisibility(View.GONE);
					holder.llshifuyoutong.setVisibility(View.GONE);
					holder.ll_oldordercode.setVisibility(View.GONE);
					
					holder.tv_ddzt.setVisibility(View.VISIBLE);
					holder.tv_ddzt.setText("已取消");
					holder.llbut.setVisibility(View.GONE);
					holder.llEndTime.setVisibility(View.VISIBLE);
					holder.tvEndTime.setText(order.getLASTUPDATEDATE());
					holder.llremark.setVisibility(View.VISIBLE);
					holder.llremark.setBackgroundResource(R.drawable.bg_8);
				}else if(order.getORDERTYPE().equals("退货订单")){
					holder.ll_oldordercode.setVisibility(View.VISIBLE);
					holder.rl_laidianzhanghao.setVisibility(View.GONE);
					holder.llshifuyoutong.setVisibility(View.GONE);
					holder.llremark.setVisibility(View.VISIBLE);
					
					holder.tv_ddzt.setVisibility(View.VISIBLE);
					holder.tv_ddzt.setText("已取消");
					holder.llbut.setVisibility(View.GONE);
					holder.llEndTime.setVisibility(View.VISIBLE);
					holder.tvEndTime.setText(order.getLASTUPDATEDATE());
					holder.llremark.setBackgroundResource(R.drawable.bg_8);
				}else{
					holder.ll_xiadantime.setVisibility(View.VISIBLE);
					holder.ll_kehuname.setVisibility(View.VISIBLE);
					holder.rl_kehuphone.setVisibility(View.VISIBLE);
					holder.layout.setVisibility(View.VISIBLE);
					
					holder.tv_ddzt.setVisibility(View.VISIBLE);
					holder.tv_ddzt.setText("已取消");
					// Cancelled water-type orders use the grey row background and force the
					// tv_xiao badge visible, whatever ORDEROPERATION0 said above.
					holder.layout.setBackgroundResource(R.drawable.bg_hui);
					holder.tv_xiao.setVisibility(View.VISIBLE);
					holder.llEndTime.setVisibility(View.VISIBLE);
					holder.lladdress.setVisibility(View.VISIBLE);
					holder.llremark.setVisibility(View.VISIBLE);
					holder.llshifuyoutong.setVisibility(View.GONE);
					holder.tvEndTime.setText(order.getLASTUPDATEDATE());
					holder.llbut.setVisibility(View.GONE);
					holder.llEndTime.setBackgroundResource(R.drawable.bg_7);
					holder.lladdress.setBackgroundResource(R.drawable.bg_7);
					holder.llremark.setBackgroundResource(R.drawable.bg_8);
					holder.ll_jdtime.setVisibility(View.GONE);
					holder.ll_xiadantime.setBackgroundResource(R.drawable.bg_6);
					holder.tvTime.setTextColor(Color.parseColor("#333333"));
					holder.tv_textview.setTextColor(Color.parseColor("#4994FA"));
				}
				
			} else {
				// Any unrecognised phase hides the action button and end time and resets the
				// background.
				holder.btnsign.setVisibility(View.GONE);
				holder.btnsign.setText("");
				holder.llEndTime.setVisibility(View.GONE);
				holder.layout.setBackgroundResource(R.drawable.bg_1);
			}
		} else {
			holder.btnsign.setVisibility(View.GONE);
			holder.llEndTime.setVisibility(View.GONE);
			holder.layout.setBackgroundResource(R.drawable.bg_1);
		}
		// Both copy buttons open the same dialog for this row's order; only one of their strips is
		// visible per order type.
		holder.tv_fuzhi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showCopyDialog(order);//订单信息复制功能
			}
		});
		holder.tv_fuzhi_shop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showCopyDialog(order);
			}
		});
		
		
		// All three history triggers call showHistoryDialog with the full ORDERCODE, not the first
		// comma part shown in the row.
		holder.iv_lishi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String ordercode=order.getORDERCODE();
				showHistoryDialog(ordercode);//查询该订单的历史记录
			}
		});
		holder.iv_lishi_shop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String ordercode=order.getORDERCODE();
				showHistoryDialog(ordercode);
			}
		});
		holder.ll_zhuangtai.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String ordercode=order.getORDERCODE();
				showHistoryDialog(ordercode);//查询该订单的历史记录
			}
		});
		
		// The button exists for every row, but its click does something only in phases Order_6 and
		// Order_15; other phases hide it and a click there would match neither branch.
		holder.btnsign.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (currentphase.equals("Order_6")) {// 待签收
					// A water order opens the signing screen with the whole order; other types are
					// signed directly by signshop, which refreshes the list on success.
					if(order.getORDERTYPE().equals("订水订单")){
						startWaterOrderActivity(order);
					}else{
						signshop(order.getORDERCODE());
					}
					
				} else if (currentphase.equals("Order_15")) {// 待接收
					// Acceptance is allowed when ISSHOW is "1" or the order is not an appointment;
					// otherwise the click only shows a toast.
					if(order.getISSHOW().equals("1") || (!order.getISKHYY().equals("1"))){
						acceptOrder(order,"Distribution/ReceiveWaterOrder.ashx");
					}else{
						// 预约订单：预约结束时间前两小时才能接单
						String time1=order.getREPORTSTARTTIME();
						// Earliest accept time is shown as two hours before the window's end hour,
						// plus ":30"; e.g. REPORTENDTIME "18:00" gives h = 16 and the toast
						// "到16:30后才能接单". Only the part before the first ':' is parsed.
						String time3=order.getREPORTENDTIME();
						String[] str =time3.split(":");
						int h = Integer.valueOf(str[0])-2;
						// The toast wording depends on whether REPORTSTARTTIME contains the today
						// or tomorrow marker; with neither marker no toast appears.
						if(time1.contains("(今天)")){
							Toast.makeText(context, "到"+h+":30后才能接单", Toast.LENGTH_SHORT).show();
						}else if(time1.contains("(明天)")){
							Toast.makeText(context, "到明天"+h+":30后才能接单", Toast.LENGTH_SHORT).show();
						}
					}
					
				} 
			}
		});

		// All three dial buttons open the phone dialer prefilled with a tel: URI; they do not
		// place the call themselves.
		holder.btnCall.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_DIAL);
				Uri data = Uri.parse("tel:" + order.getCONTACTPHONE());
				intent.setData(data);
				context.startActivity(intent);
			}
		});
		holder.tvcall_zhanghao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_DIAL);
				// The customer's LOGINID is dialed as a phone number here.
				Uri data = Uri.parse("tel:" + order.getLOGINID());
				intent.setData(data);
				context.startActivity(intent);
			}
		});
		holder.tv_laidiancall.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_DIAL);
				Uri data = Uri.parse("tel:" + order.getCONTACTPHONE2());
				intent.setData(data);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * Shows a dialog that rebuilds the order summary, then on the copy button joins the dialog's
	 * field texts into labelled lines on the clipboard and dismisses; the cancel button only
	 * dismisses.
	 */
	private void showCopyDialog(TaskOrder morder){
		
		View view = View.inflate(context, R.layout.dialog_fuhi, null);
		final TextView code = (TextView) view.findViewById(R.id.tv_ordercode);
		final TextView time = (TextView) view.findViewById(R.id.tv_xiaodatime);
		final TextView det = (TextView) view.findViewById(R.id.tv_orderdet);
		final LinearLayout ll_yt=(LinearLayout) view.findViewById(R.id.ll_yt);
		final TextView sfyt = (TextView) view.findViewById(R.id.tv_shifuyongtong);
		final TextView shrname = (TextView) view.findViewById(R.id.tv_shrname);
		final TextView tv_yuyuetime = (TextView) view.findViewById(R.id.tv_yuyuetime);
		final TextView tv_zflx = (TextView) view.findViewById(R.id.tv_zflx);
		final TextView tv_beizhu = (TextView) view.findViewById(R.id.tv_beizhu);
		final LinearLayout ll_yuyuetime = (LinearLayout) view.findViewById(R.id.ll_yuyuetime);
		final LinearLayout ll_beizhu = (LinearLayout) view.findViewById(R.id.ll_beizhu_haha);
		final LinearLayout ll_zflx = (LinearLayout) view.findViewById(R.id.ll_zflx);
		final TextView lxrphone = (TextView) view.findViewById(R.id.tv_lxr_phone);
		final TextView shaddress = (TextView) view.findViewById(R.id.tv_shaddress);

		final TextView fzqx = (TextView) view.findViewById(R.id.btn_fzqx);
		final TextView fzdd = (TextView) view.findViewById(R.id.btn_fzdd);
		// Same first-code rule as in the row: only the text before the first comma is shown and
		// copied.
		String ordercodeold = morder.getORDERCODE();
		String[] str1 = ordercodeold.split(",");
		code.setText(str1[0]);
		time.setText(morder.getCREATEDATE());
		
		// Payment type and bucket sections exist only for water orders; for other types they stay
		// hidden and are left out of the copied text.
		if(morder.getORDERTYPE().equals("订水订单")){
			ll_zflx.setVisibility(View.VISIBLE);
			if(morder.getPAYMENTTYPE().equals("1")){
				tv_zflx.setText("电子水票");
			}else if(morder.getPAYMENTTYPE().equals("2")){
				tv_zflx.setText("到后付票");
			}else if(morder.getPAYMENTTYPE().equals("3")){
				tv_zflx.setText("在线支付企");
			}
			ll_yt.setVisibility(View.VISIBLE);
			if(morder.getISBUCKET().equals("1")){
				sfyt.setText("是");
			}else{
				sfyt.setText("否");
			}
		}else{
			ll_yt.setVisibility(View.GONE);
			ll_zflx.setVisibility(View.GONE);
		}
		
		
		// The appointment window follows the same ISKHYY "1" rule as the row; when hidden, the
		// water-order copy still includes the empty time line.
		if(morder.getISKHYY().equals("1")){
			ll_yuyuetime.setVisibility(View.VISIBLE);
			tv_yuyuetime.setText(morder.getREPORTSTARTTIME()+" - "+morder.getREPORTENDTIME());
		}else{
			ll_yuyuetime.setVisibility(View.GONE);
		}
		String remark1=morder.getREMARK();
		// Unlike the row, this checks for a null or empty remark first and hides the section; the
		// marker handling is the same, keeping only the text before the first "^$^" or "##@@".
		if(remark1!=null && !"".equals(remark1)){
			ll_beizhu.setVisibility(View.VISIBLE);
			String remark2 = remark1.replace("^$^", "##@@");
			String[] str = remark2.split("##@@");
			if (str.length != 0) {
				tv_beizhu.setText(str[0]+"");
			}
		}else{
			ll_beizhu.setVisibility(View.GONE);
		}
		
		shaddress.setText(morder.getADDRESS());
		lxrphone.setText(morder.getCONTACTPHONE());
		shrname.setText(morder.getCONTACT());
		String comnameold = morder.getCOMNAME();
		String[] str2 = comnameold.split(",");
		String cnumberold = morder.getCNUMBER();
		String[] str3 = cnumberold.split(",");
		// Same name*count pairing as the row detail, so a change to the format should be made in
		// both places.
		StringBuffer strtemp = new StringBuffer();
		for (int i = 0; i < str2.length; i++) {
			String str = str2[i] + "*" + str3[i] + ",\n ";
			if (i == str2.length - 1) {
				strtemp.append(str2[i] + "*" + str3[i]);
			} else {
				strtemp.append(str);
			}
		}
		det.setText(strtemp.toString());
		
		// Dialog is local and final so both button listeners can dismiss it.
		final Dialog dialog = new Dialog(context,R.style.MyDialog);
		dialog.setContentView(view);
		fzqx.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		fzdd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is read back from the dialog's TextViews and trimmed, so the clipboard
				// holds exactly what the dialog shows.
				ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				if(morder.getORDERTYPE().equals("订水订单")){
					cm.setText("   订单编号:"+code.getText().toString().trim()
							+"\n   下单时间:"+time.getText().toString().trim()
							+"\n   预约时间:"+tv_yuyuetime.getText().toString().trim()
							+"\n   商品详情:"+det.getText().toString().trim()
							+"\n   支付类型:"+tv_zflx.getText().toString().trim()
							+"\n   是否有桶:"+sfyt.getText().toString().trim()
							+"\n   联系人:"+shrname.getText().toString().trim()
							+"\n   联系电话:"+lxrphone.getText().toString().trim()
							+"\n   收货地址:"+shaddress.getText().toString().trim()
							+"\n   备注:"+tv_beizhu.getText().toString().trim()
							);
				}else{
					cm.setText("   订单编号:"+code.getText().toString().trim()
							+"\n   下单时间:"+time.getText().toString().trim()
							+"\n   商品详情:"+det.getText().toString().trim()
							+"\n   联系人:"+shrname.getText().toString().trim()
							+"\n   联系电话:"+lxrphone.getText().toString().trim()
							+"\n   收货地址:"+shaddress.getText().toString().trim()
							+"\n   备注:"+tv_beizhu.getText().toString().trim()
							);
				}
				ToolsUtils.showToast(context, "复制成功");
				
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	
	/**
	 * Caches a row's child views so recycled rows skip findViewById; fields are public and filled
	 * only in getView's inflate branch.
	 */
	public final class Holder  {
		public TextView tvnumber; // 订单号
		public TextView tvname; // 客户姓名
		public TextView tvTime; // 下单时间
		public TextView tvphone; // 联系电话
		public TextView tvaddress; // 客户地址
		public TextView tvSendmanName; // 送货人姓名
		public TextView btnCall; // 打电话按钮
		public TextView tvRemark; // 备注
		public TextView tvHaveBucket; // 是否拿水桶
		public TextView tv_Orderdetail; // 商品详情
		public TextView btnsign; // 签收
		public TextView tvEndTime; // 结束时间
		/**
		 * ll_dingdanleixing is declared but never assigned in getView, so it stays null.
		 */
		public LinearLayout llEndTime,llshifuyoutong,llOrderdetail,ll_dingdanleixing,ll_jdtime,ll_zhuangtai,ll_xiadantime
		,ll_kehuname,lladdress,llremark;
		
		public RelativeLayout rl_kehuphone,rl_kehuzhanghao,rl_laidianzhanghao,layout;
		public TextView tv_zhanghao,tvcall_zhanghao,tv_laidian,tv_laidiancall,tv_textview,tv_shopddlx,tv_oldordercode;
		public LinearLayout llbut,ll_yuyue;
		public TextView tv_ddzt,tv_ddlx;
		public TextView tv;
		public TextView tv_zhi,tv_chao,tv_cui,tv_ji,tv_xiao,tv_gai,tv_zuo,tv_kuai,tv_jdtime,yue,tv_yuyuetime;
		
		public LinearLayout ll_lishi,ll_oldordercode;
		public TextView tv_fuzhi,tv_fuzhi_shop;
		public ImageView iv_lishi,iv_lishi_shop;
	}

	// 跳转签收页面
	private void startWaterOrderActivity(TaskOrder order) {
		// Passes the whole TaskOrder as a Serializable extra under the key "order"; the signing
		// activity is expected to read it from there.
		Intent intent = new Intent(context, SignOrderActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("order", order);
		intent.putExtras(b);
		context.startActivity(intent);
	}
	/**
	 * 接单
	 */
	public void acceptOrder(final TaskOrder order,String strurl) {
		// POSTs the order code and the logged-in user id to the given endpoint path; on any parsed
		// response, whatever its status, it shows the server's msg and reloads the list.
		mRequestQueue = BaseApplication.getRequestQueue();
		StringRequest stringRequest = new StringRequest(Method.POST,
				"http://delivery.example/" + strurl,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("----","---"+response);
						try {
							JSONObject json = new JSONObject(response.toString());
							// A response that is not JSON or lacks "status" throws into the catch,
							// which only prints the stack trace, so no toast and no refresh
							// happen.
							if (json.getString("status").equals("1")) {
								ToolsUtils.showToast(context, json.optString("msg"));
								getTaskOrderList();
							} else {
								ToolsUtils.showToast(context, json.optString("msg"));
								getTaskOrderList();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ToolsUtils.showToast(context, "网络访问失败");
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				BaseApplication app = (BaseApplication) context
						.getApplicationContext();
				 // The login user is read when Volley builds the request body, so it must be set
				 // on the application by the time the request runs.
				 User user = app.getLoginUser();
				map.put("OrderCode", order.getORDERCODE());// 订单编号
				map.put("uid",user.getU_Userid());// 用户ID
				return map;
			}
		};
		mRequestQueue.add(stringRequest);
	}
	
	/**
	 * Reloads page 1 of the order list for the current type and, when status is "1", replaces the
	 * rows through setData; any other status leaves the current rows in place with no message.
	 */
	public void getTaskOrderList() {
		mRequestQueue = BaseApplication.getRequestQueue();
		StringRequest stringRequest = new StringRequest(Method.POST,
				"http://delivery.example/Distribution/WaterOrderList.ashx",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject json = new JSONObject(response.toString());
							if (json.getString("status").equals("1")) {
								Gson gson = new Gson();
								// The order array is read from the "msg" key; on success "msg" is
								// the data, while in the other calls it is the message text.
								JSONArray array = json.optJSONArray("msg");
								Type type = new TypeToken<List<TaskOrder>>() {
								}.getType();
								// Gson deserialises the array into TaskOrder objects using a
								// TypeToken, since a plain List.class would lose the element type.
								ArrayList<TaskOrder> list = gson.fromJson(array.toString(),type);
								// Qualified with the outer class because the local Type variable
								// named type shadows the field.
								setData(list,WaterOrderAdapter.this.type);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ToolsUtils.showToast(context, "网络访问失败");
				}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				BaseApplication app = (BaseApplication) context
						.getApplicationContext();
				User user = app.getLoginUser();
				map.put("uid", user.getU_Userid() + "");
				map.put("type", String.valueOf(WaterOrderAdapter.this.type));
				// Always page 1, so a refresh drops any later pages the screen may have loaded.
				map.put("pageindex", "1");// 页数
				return map;
			}
		};
		mRequestQueue.add(stringRequest);
	}
	
	
//订单签收
	private void signshop(final String ordercode) {
		// Signs a non-water order by code; unlike acceptOrder, the list is reloaded only when
		// status is "1", and a failure just shows the server's msg.
		mRequestQueue = BaseApplication.getRequestQueue();
		StringRequest stringRequest = new StringRequest(Method.POST,
				"http://delivery.example/Distribution/SignWarter.ashx",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject json = new JSONObject(
									response.toString());
							if (json.getString("status").equals("1")) {// 签收成功
								ToolsUtils.showToast(context,
										json.optString("msg"));
								getTaskOrderList();
							} else {
								ToolsUtils.showToast(context,
										json.optString("msg"));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ToolsUtils.showToast(context, "网络访问失败");
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				BaseApplication app = (BaseApplication) context.getApplicationContext();
				User user = app.getLoginUser();
				// This endpoint takes the operation name as an "action" parameter alongside the
				// order code and user id.
				map.put("action", "signgoods");// 接口名称
				map.put("ORDERCODE",ordercode);// 订单编号
				map.put("uid", user.getU_Userid());// 用户ID
				return map;
			}
		};
		mRequestQueue.add(stringRequest);
	}
	
	/**
	 * History rows shared between getdata's response and MyAdapter; each response replaces it.
	 */
	private ArrayList<Hdata> Hlist = new ArrayList<Hdata>();

	/**
	 * Inflates the history dialog, stores its ListView in lv, starts the request and shows the
	 * dialog at once; rows appear when the response arrives.
	 */
	private void showHistoryDialog(String ordercode){
		View view = View.inflate(context, R.layout.yindao_one_dialog, null);
		 // lv must be assigned before getdata runs, because the response callback attaches the
		 // adapter to whatever lv holds at that moment.
		 lv = (ListView) view.findViewById(R.id.lv);
		getdata(ordercode);
		Dialog dialog=new Dialog(context,R.style.MyDialog1);
		dialog.setContentView(view);
		dialog.show();
	}
	private ListView lv;
	/**
	 * Requests an order's history with action "GetHistory" and no user id, and reads the "ROOT"
	 * array without checking any status field.
	 */
	private void getdata(final String ordercode){
		mRequestQueue=BaseApplication.getRequestQueue();
		StringRequest stringRequest=new StringRequest(Method.POST,"http://delivery.example/Distribution/WaterOrderList.ashx",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject json=new JSONObject(response.toString());
							Gson gson=new Gson();
							// A missing "ROOT" array makes array null, and the resulting exception
							// is only printed, so the dialog stays empty.
							JSONArray array=json.optJSONArray("ROOT");
							Hlist=gson.fromJson(array.toString(), new TypeToken<List<Hdata>>(){}.getType());
							// A new MyAdapter is created per response; it reads the Hlist field,
							// which was just replaced.
							MyAdapter mAdapter = new MyAdapter();
							lv.setAdapter(mAdapter);
							mAdapter.notifyDataSetChanged();
						}catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ToolsUtils.showToast(context, "网络访问失败");
					}
				})
		{
			@Override
			protected Map<String, String> getParams(){
				Map<String, String> map= new HashMap<String, String>();
				map.put("action", "GetHistory");
				map.put("ORDERCODE",ordercode);
				return map;
			}
		};
		mRequestQueue.add(stringRequest);
	}
	
	/**
	 * View cache for one history row, stored as the row tag.
	 */
	public class HistoryHolder{
	    public ImageView iv_dian;
	    public TextView tv_time_1,tv_leirong,tv_h_zhangtai;
	}
	/**
	 * Inner adapter over Hlist for the history dialog; not static, so it reads the outer Hlist and
	 * context directly.
	 */
	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return Hlist.size();
		}

		@Override
		public Hdata getItem(int position) {
			return Hlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			HistoryHolder h;
			if (convertView == null) {
				h = new HistoryHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item, null);
				h.iv_dian=(ImageView) convertView.findViewById(R.id.iv_dian);
				h.tv_time_1=(TextView) convertView.findViewById(R.id.tv_time_1);
				h.tv_leirong=(TextView) convertView.findViewById(R.id.tv_leirong);
				h.tv_h_zhangtai=(TextView) convertView.findViewById(R.id.tv_h_zhangtai);
				convertView.setTag(h);
			} else {
				h = (HistoryHolder) convertView.getTag();
			}
			Hdata hdata=Hlist.get(position);
			// The first entry is drawn with the blue dot and blue text, every later one with the
			// grey dot and grey text; both branches set all colours because rows are recycled.
			if(position==0){
				h.iv_dian.setBackgroundResource(R.drawable.landian);
				h.tv_time_1.setTextColor(Color.parseColor("#4994FA"));
				h.tv_leirong.setTextColor(Color.parseColor("#4994FA"));
				h.tv_h_zhangtai.setTextColor(Color.parseColor("#4994FA"));
			}else{
				h.iv_dian.setBackgroundResource(R.drawable.huidian);
				h.tv_time_1.setTextColor(Color.parseColor("#333333"));
				h.tv_leirong.setTextColor(Color.parseColor("#999999"));
				h.tv_h_zhangtai.setTextColor(Color.parseColor("#333333"));
			}
			// The empty-string prefix turns null fields into the text "null" rather than throwing.
			h.tv_time_1.setText(""+hdata.getCREATEDATE());
			// The content line joins LOGINNAME and REMARK with two spaces, e.g. "Li" and
			// "delivered" give "Li  delivered".
			h.tv_leirong.setText(""+hdata.getLOGINNAME()+"  "+hdata.getREMARK());
			h.tv_h_zhangtai.setText(""+hdata.getSTATENAME());
			return convertView;
		}

	}
}
