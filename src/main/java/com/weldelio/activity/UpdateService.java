/*
 * Downloads an APK on a background thread for a bound client, then launches the package installer
 * on the saved file. Clients bind to receive a LocalBinder wrapping this service and call download
 * with a URL and a Handler. The Handler receives what-code 10002 with completed and total bytes in
 * its Bundle, 10001 when the download finishes, or 10006 on any exception. newDownloadNotification
 * builds the progress notification whose RemoteViews the client fills in.
 */
package com.weldelio.activity;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.weldelio.LocalBinder;
import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** 安装包下载服务: 下载进度以 10002 (completed/total) 报给 handler, 完成 10001, 失败 10006, 下载完交给安装程序. */
public class UpdateService extends Service {

	private final LocalBinder binder = new LocalBinder(this);

	/** 下载进度通知 (id 9999), 进度条在 update_notification 里. */
	static Notification newDownloadNotification(Context context) {
		Notification notification = new Notification(R.drawable.icon, context.getString(R.string.update_download), System.currentTimeMillis());
		notification.contentView = new RemoteViews(context.getPackageName(), R.layout.update_notification);
		return notification;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/** 在后台线程下载 url. */
	public void download(final String url, final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				try {
					// The file is named after the last path segment, so ".../files/v2.apk" is
					// saved as v2.apk in the app's external files directory.
					File apk = new File(getExternalFilesDir(null), url.substring(url.lastIndexOf("/") + 1));
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					// getContentLength gives -1 when the length is unknown, and that value goes
					// straight into the percentage and the progress messages.
					int total = conn.getContentLength();
					InputStream input = conn.getInputStream();
					FileOutputStream output = new FileOutputStream(apk);
					byte[] buf = new byte[8192];
					int completed = 0;
					// Starts at -1 so that a first chunk at any percentage from 0 to 99 counts as
					// a change and is reported.
					int last = -1;
					int len;
					while ((len = input.read(buf)) != -1) {
						output.write(buf, 0, len);
						completed += len;
						int percent = Utils.percentage(completed, total);
						// A message goes out only when the whole-number percentage changes, not
						// for every 8 KB read. Values of 100 or more are skipped, so completion is
						// signalled only by 10001.
						if (percent != last && percent < 100) {
							last = percent;
							Message msg = handler.obtainMessage(10002);
							Bundle data = new Bundle();
							data.putInt("completed", completed);
							data.putInt("total", total);
							msg.setData(data);
							handler.sendMessage(msg);
						}
					}
					output.close();
					input.close();
					Intent install = new Intent(Intent.ACTION_VIEW);
					install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
					install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The installer is started before 10001 is sent, so the client hears of
					// completion after the install screen has been requested.
					startActivity(install);
					handler.sendEmptyMessage(10001);
				} catch (Exception e) {
					e.printStackTrace();
					// A failure at any stage, including opening the connection, writing the file
					// or starting the installer, ends in 10006.
					handler.sendEmptyMessage(10006);
				}
			}
		}.start();
	}
}
