// Stand-in for the Tencent Weibo SDK (sign-in and posting service), written from the app's calls; it posts nowhere.
package com.tencent.weibo.api;

import com.tencent.weibo.beans.OAuth;

import java.io.File;

/** Answers a post with a small JSON reply: ret 0 when signed in and the picture can be read. */
public class T_API {
	private static long lastId;

	public String add_pic(OAuth oauth, String format, String content, String clientIp, String picPath) {
		if (!oauth.isSessionValid()) {
			return "{\"ret\":3,\"msg\":\"not authorized\"}";
		}
		if (picPath == null || !new File(picPath).canRead()) {
			return "{\"ret\":1,\"msg\":\"picture not found\"}";
		}
		synchronized (T_API.class) {
			return "{\"ret\":0,\"msg\":\"ok\",\"data\":{\"id\":\"" + (++lastId) + "\"}}";
		}
	}
}
