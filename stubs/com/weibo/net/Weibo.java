// Stand-in for the Sina Weibo SDK (sign-in and posting service), written from the app's calls; it posts nowhere.
package com.weibo.net;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/** The signed-in account: no token until authorize() grants one (at once, with no page) or one is set. */
public class Weibo {
	public static final String SERVER = "https://api.weibo.com/2/";
	private static final Weibo INSTANCE = new Weibo();
	private static String appKey = "";
	private AccessToken accessToken = new AccessToken("", "");

	public static Weibo getInstance() {
		return INSTANCE;
	}

	public static String getAppKey() {
		return appKey;
	}

	public void setupConsumerConfig(String key, String secret) {
		appKey = key == null ? "" : key;
	}

	public AccessToken getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(AccessToken token) {
		accessToken = token;
	}

	/** Answers the listener on the main thread: a new token when an app key is set, else an error. */
	public void authorize(Activity activity, final WeiboDialogListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (appKey.length() == 0) {
					listener.onWeiboException(new WeiboException("no app key"));
					return;
				}
				Bundle values = new Bundle();
				values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
				values.putString("expires_in", "86400");
				listener.onComplete(values);
			}
		});
	}
}
