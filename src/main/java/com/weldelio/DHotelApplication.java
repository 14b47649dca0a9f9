/*
 * Sets up process-wide state when the application starts. It keeps the application context in a
 * static field and replaces the API base URLs with a server address saved earlier. It also
 * registers a connectivity receiver. The public fields hold the product, activity or article that
 * is currently being shared.
 */
package com.weldelio;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.weldelio.model.ActivityInfo;
import com.weldelio.model.Article;
import com.weldelio.model.ProductInfo;
import com.weldelio.net.ApiClient;
import com.weldelio.util.NetUtil;

public class DHotelApplication extends Application {
	private static Context appContext;
	public ProductInfo currentProduct;
	public ActivityInfo currentSummary;
	public Article currentArticle;
	// 分享来源: 1 产品, 2 活动, 3 文章
	public int shareSource;

	public static Context getAppContext() {
		return appContext;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		String server = getSharedPreferences("DHotelService", Context.MODE_PRIVATE).getString("server", "");
		// An empty saved value keeps ApiClient's default URLs. LogoActivity writes this preference
		// when the init reply names a new server.
		if (!server.equals("")) {
			ApiClient.baseUrl = server;
			ApiClient.statBaseUrl = server;
		}
		registerReceiver(new NetUtil(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}
}
