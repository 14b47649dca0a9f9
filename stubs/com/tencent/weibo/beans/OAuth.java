// Stand-in for the Tencent Weibo SDK (sign-in and posting service), written from the app's calls; it posts nowhere.
package com.tencent.weibo.beans;

/** The OAuth state of the one account: status 1 = last step succeeded; msg holds the access-token reply. */
public class OAuth {
	private static final OAuth INSTANCE = new OAuth();
	private int status;
	private String oauth_token = "";
	private String oauth_verifier = "";
	private String msg = "";

	public static OAuth getInstance() {
		return INSTANCE;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getOauth_token() {
		return oauth_token;
	}

	public void setOauth_token(String oauth_token) {
		this.oauth_token = oauth_token;
	}

	public String getOauth_verifier() {
		return oauth_verifier;
	}

	public void setOauth_verifier(String oauth_verifier) {
		this.oauth_verifier = oauth_verifier;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public boolean isSessionValid() {
		return msg != null && msg.length() > 0;
	}
}
