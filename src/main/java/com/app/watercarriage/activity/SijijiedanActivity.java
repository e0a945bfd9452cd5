/*
 * Confirms a delivery by posting the order id shown on screen, the car number typed by the user
 * and the logged-in user's id with action "confirm". Tapping the confirm button queues that
 * request, sets result code 10 and closes the screen at once, so the caller learns of the tap
 * through the result code, not through the server reply.
 */
package com.app.watercarriage.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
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
import com.app.watercarriage.manager.BaseApplication;

import java.util.HashMap;
import java.util.Map;

public class SijijiedanActivity extends BaseActivity implements OnClickListener {
	private ImageButton ibtn_back_sjid;
	private TextView tv_dingdanid;
	private TextView tv_xiadantime;
	private TextView tv_diaochuname;
	private TextView tv_diaoruname;
	private TextView tv_sijiname;
	private TextView tv_sijiphone;
	private TextView tv_wuzixiangqing;
	private EditText tv_carnum;
	private Button btn_qrps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sijijiedan);
		ibtn_back_sjid = (ImageButton) findViewById(R.id.ibtn_back_sjid);
		tv_dingdanid = (TextView) findViewById(R.id.tv_dingdanid);
		tv_xiadantime = (TextView) findViewById(R.id.tv_xiadantime);
		tv_diaochuname = (TextView) findViewById(R.id.tv_diaochuname);
		tv_diaoruname = (TextView) findViewById(R.id.tv_diaoruname);
		tv_sijiname = (TextView) findViewById(R.id.tv_sijiname);
		tv_sijiphone = (TextView) findViewById(R.id.tv_sijiphone);
		tv_wuzixiangqing = (TextView) findViewById(R.id.tv_wuzixiangqing);
		tv_carnum = (EditText) findViewById(R.id.tv_carnum);
		btn_qrps = (Button) findViewById(R.id.btn_qrps);

		ibtn_back_sjid.setOnClickListener(this);
		btn_qrps.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_back_sjid:
			finish();
			break;
		case R.id.btn_qrps:

			// ConfirmDistribution only queues the request and its success listener does nothing,
			// so setResult(10) and finish run before any reply; a later network error can still
			// show the busy toast.
			ConfirmDistribution();
			setResult(10);
			finish();

		default:
			break;
		}

	}

	private void ConfirmDistribution() {
		// Both values are read and trimmed on the UI thread and captured as finals, so getParams,
		// which Volley calls later, posts what was on screen at the tap.
		final String id = tv_dingdanid.getText().toString().trim();
		final String carnum = tv_carnum.getText().toString().trim();
		RequestQueue mQueue=BaseApplication.getRequestQueue();
		StringRequest request=new StringRequest(Request.Method.POST,
				"http://delivery.example/", new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						showToast("服务器忙!!!");
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map=new HashMap<String, String>();
				map.put("id", id);
				map.put("carnum", carnum);
				// The user id comes from the application's login user at the moment the request is
				// sent.
				map.put("userId", ((BaseApplication)getApplicationContext()).getLoginUser().getU_Userid());
				map.put("action", "confirm");
				return map;
			}
		};
		// 50-second timeout, exactly one retry, and the default backoff multiplier.
		request.setRetryPolicy(new DefaultRetryPolicy(50000, 1,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mQueue.add(request);
	}
}
