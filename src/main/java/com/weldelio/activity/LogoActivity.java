/*
 * Runs the splash screen. onCreate schedules run() to set logoReady after duration milliseconds
 * and posts code 0 to LogoHandler. It then sends the init request, or shows a no-network dialog.
 * parseLogoResponse, given the init reply, fills the static fields, saves share keys, collects
 * splash pictures, may switch the API server and offer an update, and usually posts code 2.
 * close() posts code 3 no earlier than duration after start. A chosen update binds UpdateService,
 * which reports download progress to the same handler.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.weldelio.LocalBinder;
import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageLoadTask;
import com.weldelio.image.ImageUrl;
import com.weldelio.model.ShowInfo;
import com.weldelio.model.UserType;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.Utils;
import com.weldelio.view.PageControlView;
import com.weldelio.view.ScrollLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动界面: 检查网络, 请求初始化信息, 显示形象图片, 提示更新, 然后进入主界面.
 */
public class LogoActivity extends Activity implements Runnable, View.OnClickListener, ServiceConnection {
	// 形象展示时间已到, 可直接进入主界面
	public static boolean logoReady = false;
	// 主界面已启动
	public static boolean loadFinished = false;
	// 用户去了无线网络设置
	public static boolean returnedFromSettings = false;
	// 1 = 需要登录(优惠券等)
	public static int loginMode = 0;
	// 菜单样式: 1 = 每页9个, 其他 = 每页16个
	public static int menuStyle = 1;
	/**
	 * Filled by parseLogoResponse from the init reply. Each is an empty string when its key is
	 * missing.
	 */
	public static String tenantId = "";
	public static String phone = "";
	public static String longitude = "";
	public static String latitude = "";
	public static String address = "";
	public static String zoomLevel = "";
	public static String mapMode = "";
	public static String logoText = "";

	/**
	 * LogoHandler for this screen. The picture loader, the scroll layout and the update service
	 * are all given this handler.
	 */
	Handler handler;
	SharedPreferences prefs;
	boolean showLogo;
	List<ShowInfo> pictures = new ArrayList<ShowInfo>();
	String picKey;
	int loadedCount;
	PageControlView indicator;
	ScrollLayout picturesLayout;
	View indicatorLayout;
	View logoView;
	AlertDialog alertDialog;
	NotificationManager notificationManager;
	Notification notification;
	/**
	 * startTime and endTime measure how long the splash has shown. duration is the minimum display
	 * time in milliseconds.
	 */
	long startTime, endTime, duration = 2000;
	/**
	 * Holds the download URL until the UpdateService binding completes.
	 */
	private String apkUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.logo);
		logoView = findViewById(R.id.logo_view);
		picturesLayout = (ScrollLayout) findViewById(R.id.logo_pictures);
		indicatorLayout = findViewById(R.id.logo_indicator_layout);
		indicator = (PageControlView) findViewById(R.id.logo_indicator);
		// These statics outlive the activity within the process, so each launch resets them.
		logoReady = false;
		loadFinished = false;
		menuStyle = UserType.getMenuStyle(this);
		startTime = System.currentTimeMillis();
		// The handler must exist before setPageHandler and before checkNetwork, whose callbacks
		// post to it.
		handler = new LogoHandler(this);
		picturesLayout.setPageHandler(handler);
		handler.sendEmptyMessage(0);
		handler.postDelayed(this, duration);
		checkNetwork();
	}

	/** 有网络则请求初始化信息, 否则提示设置网络. */
	private void checkNetwork() {
		// Without a network, a dialog offers wireless settings or exit. The settings path comes
		// back through onActivityResult.
		if (Utils.isNetworkConnected(this)) {
			ApiClient.sendRequest(this, "init", new DHotelRequestParams(), new LogoRequestCallback(this));
		} else {
			alertDialog = Utils.showIconAlertDialog(this, getString(R.string.logo_nonet_title),
					getString(R.string.logo_nonet_msg), getString(R.string.logo_set_net),
					getString(R.string.logo_exit), new LogoWirelessClickListener(this),
					new LogoExitClickListener(this));
			alertDialog.setOnKeyListener(new LogoKeyListener(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a return with request code 0 after the settings path retries the network check.
		if (requestCode == 0 && returnedFromSettings) {
			returnedFromSettings = false;
			checkNetwork();
		}
	}

	@Override
	public void run() {
		logoReady = true;
	}

	/** 最后一张形象图片点击后进入主界面. */
	@Override
	public void onClick(View v) {
		close();
	}

	/** 形象展示至少 duration 毫秒后进入主界面. */
	void close() {
		endTime = System.currentTimeMillis();
		// For example, after 500 ms code 3 is delayed 1500 ms. After 2000 ms or more the delay
		// clamps to 0.
		handler.sendEmptyMessageDelayed(3, Math.max(0, duration - (endTime - startTime)));
	}

	void startMainActivity(boolean finished, long start, long end, long wait) {
		// A true finished means the main screen is already up, so nothing is started.
		if (finished) {
			return;
		}
		loadFinished = true;
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	/** 第 i 张形象图片, 加载完后向 handler 发 66. */
	View getView(int i) {
		// Each view starts with the bundled logo drawable. The downloaded picture replaces it
		// later, from a separate thread.
		ImageView view = new ImageView(this);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setImageResource(R.drawable.logo);
		ImageLoadTask task = new ImageLoadTask(this, new ImageUrl(pictures.get(i).getShowPic()));
		task.setCallback(new LogoPictureCallback(this, view));
		new Thread(task).start();
		// Only the last picture leaves the splash when tapped.
		if (i == pictures.size() - 1) {
			view.setOnClickListener(this);
		}
		return view;
	}

	void parseLogoResponse(JSONObject json) throws Exception {
		JSONObject init = json.getJSONObject("init");
		tenantId = init.optString("tenantid", "");
		phone = init.optString("phone", "");
		address = init.optString("address", "");
		longitude = init.optString("longitude", "");
		latitude = init.optString("latitude", "");
		zoomLevel = init.optString("zoomlevel", "");
		mapMode = init.optString("mapmode", "");
		logoText = init.optString("logotext", "");
		loginMode = init.optInt("islogin", 0);
		// Share platform keys go to preferences, stored as empty strings when absent.
		String[] keys = {"sina_sapp_key", "sina_sapp_secret", "tencent_sapp_key", "tencent_sapp_secret", "wxapp_id"};
		for (String key : keys) {
			PrefsUtil.putValue(key, init.optString(key, ""));
		}
		picKey = init.optString("showpic", "");
		// Clearing first keeps a repeated init reply from duplicating pictures.
		pictures.clear();
		JSONArray pics = init.optJSONArray("showpicfile");
		for (int i = 0; pics != null && i < pics.length(); i++) {
			pictures.add(new ShowInfo(pics.getJSONObject(i)));
		}
		boolean offered = false;
		JSONObject update = init.optJSONObject("updateversion");
		if (update != null) {
			String server = update.optString("server", "");
			SharedPreferences service = getSharedPreferences("DHotelService", Context.MODE_PRIVATE);
			// A new, non-empty server switches both API URLs at once. It is also saved, so
			// DHotelApplication applies it on later starts.
			if (!server.equals("") && !server.equals(service.getString("server", ""))) {
				ApiClient.baseUrl = server;
				ApiClient.statBaseUrl = server;
				service.edit().putString("server", server).commit();
			}
			String url = update.optString("updateurl", "");
			// An update is offered only when updateflag is true and updateurl is non-empty.
			offered = update.optBoolean("updateflag", false) && !url.equals("");
			if (offered) {
				AlertDialog dialog = Utils.showAlertDialog(this,
						update.optString("title", "") + "<br/>" + update.optString("memo", ""),
						getString(R.string.stat_update_now), getString(R.string.stat_update_later), null, null);
				// The dialog cannot be cancelled, so the user must choose update now or later.
				dialog.setCancelable(false);
				dialog.findViewById(R.id.button_yes).setOnClickListener(new LogoUpdateClickListener(this, dialog, url));
				dialog.findViewById(R.id.button_no).setOnClickListener(new LogoLaterClickListener(this, dialog));
			}
		}
		// 有更新提示且无图片时, 由"以后再说"进入主界面
		if (!offered || pictures.size() > 0) {
			// For example, with no update offer code 2 is sent. An offer with 3 pictures also
			// sends it, but an offer with 0 pictures does not.
			handler.sendEmptyMessage(2);
		}
	}

	/** 下载安装包, 在通知栏显示进度. */
	void downloadApk(String url) {
		apkUrl = url;
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notification = UpdateService.newDownloadNotification(this);
		// The progress notification shows first. The download itself starts only once the service
		// binding completes in onServiceConnected.
		notificationManager.notify(9999, notification);
		// Binding through the application context keeps the connection independent of this
		// activity, which finish() ends once MainActivity starts.
		getApplicationContext().bindService(new Intent(this, UpdateService.class), this, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Starts the download with the URL saved by downloadApk and sends progress to this screen's
	 * handler.
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		((LocalBinder) binder).getService().download(apkUrl, handler);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	@Override
	protected void onDestroy() {
		// Drops the pending run() so logoReady is not set after the activity is destroyed.
		handler.removeCallbacks(this);
		super.onDestroy();
	}
}
