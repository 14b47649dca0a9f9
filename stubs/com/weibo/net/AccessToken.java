// Stand-in for the Sina Weibo SDK (sign-in and posting service), written from the app's calls; it posts nowhere.
package com.weibo.net;

public class AccessToken {
	private final String token;

	public AccessToken(String token, String secret) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
