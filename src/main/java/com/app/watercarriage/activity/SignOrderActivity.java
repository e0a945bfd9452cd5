package com.app.watercarriage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.watercarriage.R;
import com.app.watercarriage.base.BaseActivity;
import com.app.watercarriage.bean.TaskOrder;
import com.app.watercarriage.bean.User;
import com.app.watercarriage.manager.BaseApplication;
import com.app.watercarriage.utils.ToolsUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 订水订单签收页
 */
public class SignOrderActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton ibtn_back;
	private TextView tv_title;
	private TextView tvnumber_sign;// 订单编号
	private TextView tvname_sign;// 客户姓名
	private TextView tvphone_sign;// 联系电话
	private TextView tvaddress_sign;// 客户地址
	private TextView tv_Orderdetail_sign;// 商品详情
	private Button btn_qianshou;// 签收
	private TaskOrder order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_order);
		order = (TaskOrder) getIntent().getExtras().getSerializable("order");

		ibtn_back = (ImageButton) findViewById(R.id.ibtn_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tvnumber_sign = (TextView) findViewById(R.id.tvnumber_sign);
		tvname_sign = (TextView) findViewById(R.id.tvname_sign);
		tvphone_sign = (TextView) findViewById(R.id.tvphone_sign);
		tvaddress_sign = (TextView) findViewById(R.id.tvaddress_sign);
		tv_Orderdetail_sign = (TextView) findViewById(R.id.tv_Orderdetail_sign);
		btn_qianshou = (Button) findViewById(R.id.btn_qianshou);

		tv_title.setText("订单签收");
		tvnumber_sign.setText(order.getORDERCODE().split(",")[0]);
		tvname_sign.setText(order.getCONTACT());
		tvphone_sign.setText(order.getCONTACTPHONE());
		tvaddress_sign.setText(order.getADDRESS());
		String[] names = order.getCOMNAME().split(",");
		String[] numbers = order.getCNUMBER().split(",");
		StringBuffer detail = new StringBuffer();
		for (int i = 0; i < names.length; i++) {
			if (i > 0) {
				detail.append(",\n ");
			}
			detail.append(names[i] + "*" + numbers[i]);
		}
		tv_Orderdetail_sign.setText(detail.toString());

		ibtn_back.setOnClickListener(this);
		btn_qianshou.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_back:
			finish();
			break;
		case R.id.btn_qianshou:
			signOrder();
			break;
		}
	}

	/**
	 * 签收：成功后返回结果码10，zhuangtai为Order_9(已完成)
	 */
	private void signOrder() {
		if (!ToolsUtils.isNetworkConnected(this)) {
			ToolsUtils.showNoticeDialog(this);
			return;
		}
		showProgressDialog();
		RequestQueue requestQueue = BaseApplication.getRequestQueue();
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				"http://delivery.example/Distribution/SignWarter.ashx",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						removeProgressDialog();
						try {
							JSONObject json = new JSONObject(response);
							showToastMsg(json.optString("msg"));
							if ("1".equals(json.getString("status"))) {// 签收成功
								Intent data = new Intent();
								data.putExtra("zhuangtai", "Order_9");
								setResult(10, data);
								finish();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						removeProgressDialog();
						showToastMsg("网络访问失败");
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				User user = ((BaseApplication) getApplicationContext()).getLoginUser();
				map.put("action", "signwater");// 接口名称
				map.put("ORDERCODE", order.getORDERCODE());// 订单编号
				map.put("uid", user.getU_Userid());// 用户ID
				return map;
			}
		};
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
		requestQueue.add(stringRequest);
	}
}
