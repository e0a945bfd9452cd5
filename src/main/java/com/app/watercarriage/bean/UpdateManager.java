package com.app.watercarriage.bean;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.watercarriage.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：提示、下载安装包并打开安装
 */
public class UpdateManager {
	private Context context;
	private Activity activity;
	private ProgressBar mProgress;
	private Dialog mDownloadDialog;

	public UpdateManager(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	/**
	 * 显示更新提示，点击更新后下载apkUrl
	 */
	public void checkUpdate(final String apkUrl, String remark) {
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.setContentView(R.layout.update);
		TextView tvContent = (TextView) dialog.findViewById(R.id.tv_soft_dialog_content);
		tvContent.setText(remark);
		Button btnUpdate = (Button) dialog.findViewById(R.id.btn_soft_up_ok);
		btnUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				showDownloadDialog(apkUrl);
			}
		});
		dialog.show();
	}

	private void showDownloadDialog(final String apkUrl) {
		View view = activity.getLayoutInflater().inflate(R.layout.softupdate_progress, null);
		mProgress = (ProgressBar) view.findViewById(R.id.update_progress);
		mDownloadDialog = new AlertDialog.Builder(activity).setTitle("正在更新")
				.setView(view).setCancelable(false).create();
		mDownloadDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				downloadApk(apkUrl);
			}
		}).start();
	}

	private void downloadApk(String apkUrl) {
		final File apkFile = new File(context.getExternalFilesDir(null), "update.apk");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
			int length = conn.getContentLength();
			InputStream is = conn.getInputStream();
			FileOutputStream fos = new FileOutputStream(apkFile);
			byte[] buf = new byte[8192];
			int count = 0;
			int numread;
			while ((numread = is.read(buf)) != -1) {
				fos.write(buf, 0, numread);
				count += numread;
				if (length > 0) {
					final int progress = (int) (count * 100L / length);
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mProgress.setProgress(progress);
						}
					});
				}
			}
			fos.close();
			is.close();
			conn.disconnect();
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mDownloadDialog.dismiss();
					installApk(apkFile);
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mDownloadDialog.dismiss();
					Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	private void installApk(File apkFile) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
