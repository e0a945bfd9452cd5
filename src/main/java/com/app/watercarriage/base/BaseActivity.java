package com.app.watercarriage.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.app.watercarriage.R;
import com.app.watercarriage.manager.AppManager;

public class BaseActivity extends FragmentActivity {
	protected String TAG = getClass().getSimpleName();

	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	public void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中...");
		}
		progressDialog.show();
	}

	public void removeProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void showToastMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * 提示框：显示content，按钮(btn_dialog_cancel、btn_dialog_ok)由调用者设置
	 */
	public Dialog createDialog(String content) {
		Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.app_prompt_dialog);
		TextView tvContent = (TextView) dialog.findViewById(R.id.tv_dialog_content);
		tvContent.setText(content);
		return dialog;
	}
}
