/*
 * Asks whether to update, showing the title and content extras joined by a line break in a dialog
 * that cannot be cancelled. On the yes button it posts a download notification at 0% under id 9999
 * and binds UpdateService through an UpdateServiceConnection built with this activity. Any other
 * button just closes the activity. The notification manager, notification, apkUrl and handler
 * fields stay package-visible for the connection and handler classes.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;

/** 版本更新: 提示更新内容, 立即更新则由下载服务下载并在通知栏显示进度. */
public class UpdateActivity extends Activity implements View.OnClickListener {

	NotificationManager notificationManager;
	Notification notification;
	UpdateService updateService;
	String apkUrl;
	Handler handler = new UpdateProgressHandler(this);
	private UpdateServiceConnection connection;
	private AlertDialog dialog;

	/**
	 * Uses the same Utils.percentage as the service's reporting loop, so displayed and reported
	 * percentages agree.
	 */
	static int getPercent(int completed, int total) {
		return Utils.percentage(completed, total);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent intent = getIntent();
		apkUrl = intent.getStringExtra("apkurl");
		dialog = Utils.showAlertDialog(this, intent.getStringExtra("title") + "<br/>" + intent.getStringExtra("content"),
				getString(R.string.stat_update_now), getString(R.string.stat_update_later), this, this);
		// This activity is passed as both button listeners, and the dialog cannot be cancelled, so
		// the back key cannot dismiss it and every exit goes through onClick.
		dialog.setCancelable(false);
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (v.getId() != R.id.button_yes) {
			finish();
			return;
		}
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notification = UpdateService.newDownloadNotification(this);
		notification.contentView.setProgressBar(R.id.progressBar1, 100, 0, false);
		notification.contentView.setTextViewText(R.id.textView1, "0%");
		// UpdateService's notification doc names the same id 9999, so later progress updates that
		// reuse it replace this entry instead of adding another.
		notificationManager.notify(9999, notification);
		connection = new UpdateServiceConnection(this);
		bindService(new Intent(this, UpdateService.class), connection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		// connection is set only after the user chose to update, so a declined update has nothing
		// to unbind.
		if (connection != null) {
			unbindService(connection);
		}
		super.onDestroy();
	}
}
