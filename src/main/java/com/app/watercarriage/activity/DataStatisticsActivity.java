package com.app.watercarriage.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;

import com.app.watercarriage.R;
import com.app.watercarriage.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 数据统计：选择开始、结束日期后查询
 */
public class DataStatisticsActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton ibtn_back;
	private TextView tv_title;
	private TextView calendarLeft;// 开始日期
	private TextView calendarRight;// 结束日期
	private Button btn_find;
	private String uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data_statistics);
		uid = getIntent().getStringExtra("uid");
		ibtn_back = (ImageButton) findViewById(R.id.ibtn_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		calendarLeft = (TextView) findViewById(R.id.calendarLeft);
		calendarRight = (TextView) findViewById(R.id.calendarRight);
		btn_find = (Button) findViewById(R.id.btn_find);
		tv_title.setText("数据统计");
		String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
		calendarLeft.setText(today);
		calendarRight.setText(today);
		ibtn_back.setOnClickListener(this);
		calendarLeft.setOnClickListener(this);
		calendarRight.setOnClickListener(this);
		btn_find.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_back:
			finish();
			break;
		case R.id.calendarLeft:
		case R.id.calendarRight:
			pickDate((TextView) v);
			break;
		case R.id.btn_find:
			Intent intent = new Intent(this, DataActivity.class);
			intent.putExtra("time", calendarLeft.getText().toString() + "到" + calendarRight.getText().toString());
			intent.putExtra("uid", uid);
			startActivity(intent);
			finish();
			break;
		}
	}

	/**
	 * 选择日期，写成yyyy-MM-dd
	 */
	private void pickDate(final TextView tv) {
		Calendar c = Calendar.getInstance();
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				Calendar picked = Calendar.getInstance();
				picked.set(year, month, dayOfMonth);
				tv.setText(new SimpleDateFormat("yyyy-MM-dd").format(picked.getTime()));
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
	}
}
