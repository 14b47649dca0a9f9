// Stand-in for the Sina Weibo SDK (sign-in and posting service), written from the app's calls; it posts nowhere.
package com.weibo.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

/**
 * Answers a request on the main thread: with a token and a readable "pic" (when given) it answers
 * onComplete with a small JSON status echoing the text; otherwise onError.
 */
public class AsyncWeiboRunner {
	private static long lastId;
	private final Weibo weibo;

	public AsyncWeiboRunner(Weibo weibo) {
		this.weibo = weibo;
	}

	public void request(Context context, final String url, final WeiboParameters params, String method,
			final RequestListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				String token = weibo.getAccessToken() == null ? null : weibo.getAccessToken().getToken();
				String pic = params.values.get("pic");
				if (token == null || token.length() == 0) {
					listener.onError(new WeiboException("no access token"));
				} else if (pic != null && !new File(pic).canRead()) {
					listener.onError(new WeiboException("picture not found: " + pic));
				} else {
					String text = String.valueOf(params.values.get("status")).replace("\\", "\\\\").replace("\"", "\\\"");
					listener.onComplete("{\"id\":" + nextId() + ",\"text\":\"" + text + "\"}");
				}
			}
		});
	}

	private static synchronized long nextId() {
		return ++lastId;
	}

	public interface RequestListener {
		void onComplete(String response);

		void onIOException(IOException e);

		void onError(WeiboException e);
	}
}
