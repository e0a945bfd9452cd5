/*
 * Shows task orders as list rows and lets the user hand an order to a staff member picked from a
 * server-loaded list. Tapping a row's button either shows a wait toast or remembers the order code
 * and opens createDialog. Tapping the dialog's text calls showPopType, whose getdata request fills
 * a popup list; picking an entry stores zyid, name and phone. Confirming calls tijiaoorder, and on
 * success getWaterList reloads the rows. The dialog, popup and request callbacks all share these
 * fields, so only one assignment flow works at a time.
 */
package com.app.watercarriage.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.watercarriage.R;
import com.app.watercarriage.bean.TaskOrder;
import com.app.watercarriage.bean.User;
import com.app.watercarriage.bean.ZhanYuan;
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

public class WaterAdapter extends BaseAdapter {
	/**
	 * Rows shown by this adapter; setData and a successful getWaterList both replace it, and
	 * getCount calls size() on it, so it must not be null.
	 */
	private ArrayList<TaskOrder> list;
	private Context context;
	private RequestQueue mRequestQueue;
	private PopupWindow popWindow;
	private ListView lvPop;
	/**
	 * Staff entries parsed by getdata; MyAdapter and the popup click handler both index into it by
	 * position.
	 */
	private ArrayList<ZhanYuan> mlist;
	/**
	 * Set on each createDialog; it anchors the popup, gives the popup its width and shows the
	 * chosen staff member.
	 */
	private TextView tv_content;
	private int type;
	/**
	 * Chosen staff id; createDialog resets it to null, and the confirm button refuses to submit
	 * while it is null.
	 */
	private String zyid;
	private String name;
	private String phone;
	public WaterAdapter(Context context,ArrayList<TaskOrder> list) {
		this.context = context;
		this.list = list;
		mRequestQueue = BaseApplication.getRequestQueue();
	}
	
	/**
	 * 设置数据
	 * @param list
	 */
	public void setData(ArrayList<TaskOrder> list,int type){
		// Replaces the list reference rather than copying it, then redraws all rows.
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

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A recycled row already holds its Holder in the tag, so findViewById runs only when a row
		// is first inflated.
		if(convertView==null){
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.order_item, null);
			holder.tvaddress = (TextView) convertView.findViewById(R.id.tvaddress_1);
			holder.tv_Orderdetail = (TextView) convertView.findViewById(R.id.tv_Orderdetail_1);
			holder.btnsign = (TextView) convertView.findViewById(R.id.btn_okjiedan_1);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tvtime_1);
			holder.ll_yuyue = (LinearLayout) convertView.findViewById(R.id.ll_yuyue_1);
			holder.tv_yuyuetime = (TextView) convertView.findViewById(R.id.tvtime_yuyue_1);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		
		// Final so the click listener below captures this row's order and not whichever row the
		// recycled view shows later.
		final TaskOrder taskOrder = list.get(position);
		
		//是否显示预约时间
		if(taskOrder.getISKHYY().equals("1")){
			holder.ll_yuyue.setVisibility(View.VISIBLE);
			holder.tv_yuyuetime.setText(taskOrder.getREPORTSTARTTIME()+" - "+taskOrder.getREPORTENDTIME());
		}else{
			holder.ll_yuyue.setVisibility(View.GONE);
		}
		
		
		holder.tvaddress.setText(taskOrder.getADDRESS());
		String cname = taskOrder.getCOMNAME();
		String cnumber = taskOrder.getCNUMBER();
		// Names and counts are paired by index, e.g. COMNAME "A,B" and CNUMBER "2,3" give "A*2,
		// B*3".
		String[] cnames = cname.split(",");
		String[] cnumbers = cnumber.split(",");
		
		StringBuffer strbuf = new StringBuffer();
		for (int i = 0; i < cnames.length; i++) {
			String str = cnames[i]+"*"+cnumbers[i]+", ";
			// The last pair is appended without the trailing ", " separator.
			if(i==cnames.length-1){
				strbuf.append(cnames[i]+"*"+cnumbers[i]);
			}else{
				strbuf.append(str);
			}
		}
		holder.tv_Orderdetail.setText(strbuf.toString());
		holder.tvTime.setText(taskOrder.getCREATEDATE());
        // A reserved order (ISKHYY "1") whose ISSHOW is not "1" gets the grey background; every
        // other order gets the normal one.
        if (!taskOrder.getISSHOW().equals("1")&&taskOrder.getISKHYY().equals("1")) {
			holder.btnsign.setBackgroundResource(R.drawable.hui);
		}else{
			holder.btnsign.setBackgroundResource(R.drawable.anniu);
		}
		holder.btnsign.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Rechecks the same condition at click time, so the grey button shows a toast
				// instead of opening the dialog.
				if (!taskOrder.getISSHOW().equals("1")&&taskOrder.getISKHYY().equals("1")) {
					String str = taskOrder.getREPORTSTARTTIME();//预约时间
					 String[] split = taskOrder.getREPORTENDTIME().split(":");
					 // Takes the hour before the first ':' of the end time and subtracts 2, e.g.
					 // "18:00" gives 16 and the toast reads 16:30.
					 int h = Integer.valueOf(split[0])-2;
					// The start time label carries a today or tomorrow marker; if it has neither,
					// the click shows nothing.
					if (str.contains("(今天)")) {
						   Toast.makeText(context, "到"+h+":30"+"后才能接单", Toast.LENGTH_SHORT).show();
						   
					}else if (str.contains("(明天)")) {
						   Toast.makeText(context, "到明天"+h+":30"+"后才能接单", Toast.LENGTH_SHORT).show();
					}	
				} else {
					// Saved in a field because tijiaoorder's getParams reads it later, after the
					// dialog is confirmed.
					ordercode = taskOrder.getORDERCODE();
					createDialog();
				}
			}
		});
		return convertView;
	}
	public class Holder{
		   public TextView tvaddress;
		   public TextView tv_Orderdetail;
		   public TextView btnsign;
		   public TextView tvTime;
		   public LinearLayout ll_yuyue;
		   public TextView tv_yuyuetime;
		 
	   }
	
	private String ordercode;
	//创建Dialog
	private void createDialog() {
		View view = LayoutInflater.from(context).inflate(R.layout.app_prompt_dialog2, null);
		tv_content = (TextView) view.findViewById(R.id.tv_content);
		Button btn_qrzd = (Button) view.findViewById(R.id.btn_qrzd);
		Button btn_quxiao = (Button) view.findViewById(R.id.btn_quxiao);
		final Dialog dialog = new Dialog(context, R.style.MyDialog);
		dialog.setContentView(view);
		zyid = null;
		tv_content.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showPopType();
			}
		});
		
		
		btn_qrzd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(zyid == null){
					ToolsUtils.showToast(context, "请选择站员");
					return;
				}
				// Closes the dialog first; the submit result is reported only by toast.
				dialog.dismiss();
				tijiaoorder();
				
			}
		});
		btn_quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	private void showPopType() {
		View view = LayoutInflater.from(context).inflate(R.layout.pop_customersorder, null);
		// Popup is as wide as tv_content and 400 px tall; focusable true makes it take touch and
		// key input while open.
		popWindow = new PopupWindow(view, tv_content.getWidth(), 400, true);
		// A background drawable is set so the popup can be closed by touching outside it.
		popWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
		popWindow.setFocusable(true);
		//showAsDropDown(View anchor, int xoff, int yoff)    xoff:偏移  相对X轴。     yoff:偏移  相对Y轴
		popWindow.showAsDropDown(tv_content, 0, 5);
		// lvPop must be assigned before getdata, because getdata's response sets the adapter on
		// it.
		lvPop = (ListView) view.findViewById(R.id.lv_pop_customersorder);
		getdata();//站员列表
	}
	
	/**
	 * Posts the assignment with action "pai"; status "1" shows the server message and reloads the
	 * rows, any other status shows the message only.
	 */
	private void tijiaoorder() {
		mRequestQueue = BaseApplication.getRequestQueue();
		String url = "http://peisong.example/good/water.ashx";
		StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					JSONObject json = new JSONObject(response.toString());
					String status = json.getString("status");
					if(status.equals("1")){
						ToolsUtils.showToast(context, ""+json.getString("msg"));
						   getWaterList();
					}else{
						ToolsUtils.showToast(context, ""+json.getString("msg"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener(){

			@Override
			public void onErrorResponse(VolleyError error) {
				ToolsUtils.showToast(context, "网络访问失败");
			}
			
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				BaseApplication app = (BaseApplication) context.getApplicationContext();
				User user = app.getLoginUser();
				 
				map.put("action", "pai");
				map.put("ordercode", ordercode);
				map.put("managerid", user.getU_Userid());
				map.put("transporterid", zyid);
				map.put("transportername",name);
				
				return map;
			}
		};
		mRequestQueue.add(stringRequest);
		
	}

	/**
	 * Loads the logged-in user's staff list and binds it to the popup list.
	 */
	private void getdata() {
		mRequestQueue = BaseApplication.getRequestQueue();
		String url = "http://peisong.example/user/timeoutreport.ashx";
		StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						System.out.println(response);
						try {
							JSONObject json = new JSONObject(response.toString());
							Gson gson = new Gson();
							JSONArray jsonArray = json.optJSONArray("ROOT");
							// When ROOT is missing or empty, mlist and the popup list are left
							// unchanged.
							if (jsonArray != null && jsonArray.length() > 0) {
								
									mlist = gson.fromJson(
											jsonArray.toString(),
											new TypeToken<List<ZhanYuan>>() {
											}.getType());
									MyAdapter myadapter = new MyAdapter();
									lvPop.setAdapter(myadapter);
									myadapter.notifyDataSetChanged();
									// The item listener is set only after mlist is filled, so a
									// tap can never index a list that hasn't loaded.
									lvPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

												@Override
												public void onItemClick(
														AdapterView<?> parent,
														View view, int position,
														long id) {
													// Closes the popup, stores the chosen staff id, name
													// and login name, then shows the name and login name
													// in the dialog.
													popWindow.dismiss();
													ZhanYuan zhanyuan = mlist.get(position);
													zyid = zhanyuan.getU_USERID();
													name = zhanyuan.getU_CN_NAME();
													phone = zhanyuan.getU_LOGINNAME();
													tv_content.setText(zhanyuan.getU_CN_NAME()+"   "+zhanyuan.getU_LOGINNAME());
												}
											});
								
								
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
				map.put("action", "GetStieUser");
				map.put("uid", user.getU_Userid());
				return map;
			}
		};
		mRequestQueue.add(stringRequest);
	}

	/**
	 * Lists the entries in mlist; it reads the outer field on each call, so it always shows the
	 * latest getdata result.
	 */
	class MyAdapter extends BaseAdapter {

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
		public View getView(int position, View convertView,
				ViewGroup parent) {
			Holder1 holder;
			// Same recycling pattern as the outer getView, using Holder1.
			if (convertView == null) {
				holder = new Holder1();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.water_item_zhanyuan, null);
				holder.tv_zyname_1 = (TextView) convertView.findViewById(R.id.tv_zyname_1);
				holder.tv_zyphone_1 = (TextView) convertView.findViewById(R.id.tv_zyphone_1);
				convertView.setTag(holder);
			}else{
				holder = (Holder1) convertView.getTag();
			}
			
			ZhanYuan zhanyuan = mlist.get(position);
			holder.tv_zyname_1.setText(zhanyuan.getU_CN_NAME());
			holder.tv_zyphone_1.setText(zhanyuan.getU_LOGINNAME());
			return convertView;

		}
	}
	public class Holder1{
		public TextView tv_zyname_1,tv_zyphone_1;
	}
	
	/**
	 * Reloads page 1 of orders with type "1"; without a network connection it shows the notice
	 * dialog and sends nothing.
	 */
	public void getWaterList(){
		if (!ToolsUtils.isNetworkConnected(context)) {
			ToolsUtils.showNoticeDialog(context);
		} else {
			String url = "http://peisong.example/Distribution/WaterOrderList.ashx";
			StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

				@Override
				public void onResponse(String response) {	
					try {
						JSONObject json = new JSONObject(response.toString());
						String status = json.getString("status");
						if(status.equals("1")){
							Gson gson = new Gson();
							JSONArray jsonArray = json.optJSONArray("msg");
							// An empty or missing msg array keeps the current rows, so an order
							// just assigned can still appear until the next non-empty reply.
							if (jsonArray != null && jsonArray.length() > 0) {
								  // Assigns the field directly rather than calling setData, so the
								  // stored type is left as it was.
								  list = gson.fromJson(jsonArray.toString(), new TypeToken<List<TaskOrder>>() {}.getType());//Adapter的集合更新
								  notifyDataSetChanged();//更新界面
							}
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
					map.put("uid", user.getU_Userid()+"");
					map.put("type", "1");
					map.put("pageindex", "1");
					return map;
				}
				
			};
			mRequestQueue.add(request);
		 }
	}
}
