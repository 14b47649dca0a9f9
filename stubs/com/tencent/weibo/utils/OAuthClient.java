// Stand-in for the Tencent Weibo SDK (sign-in and posting service), written from the app's calls; it posts nowhere.
package com.tencent.weibo.utils;

import com.tencent.weibo.beans.OAuth;

import java.util.UUID;

/** Issues a request token, then an access token once the user's verifier is given. */
public class OAuthClient {
	public OAuth requestToken(OAuth oauth, String callbackUrl) throws Exception {
		oauth.setOauth_token(UUID.randomUUID().toString().replace("-", ""));
		oauth.setStatus(1);
		return oauth;
	}

	public OAuth accessToken(OAuth oauth) throws Exception {
		String verifier = oauth.getOauth_verifier(), token = oauth.getOauth_token();
		if (verifier == null || verifier.length() == 0 || token == null || token.length() == 0) {
			oauth.setStatus(2);
			throw new Exception("oauth_verifier or oauth_token missing");
		}
		String access = UUID.randomUUID().toString().replace("-", "");
		oauth.setOauth_token(access);
		oauth.setMsg("oauth_token=" + access + "&oauth_token_secret=" + UUID.randomUUID().toString().replace("-", ""));
		oauth.setStatus(1);
		return oauth;
	}
}
