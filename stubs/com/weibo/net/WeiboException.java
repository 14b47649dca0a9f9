// Stand-in for the Sina Weibo SDK (sign-in and posting service), written from the app's calls; it posts nowhere.
package com.weibo.net;

public class WeiboException extends Exception {
	public WeiboException(String message) {
		super(message);
	}
}
