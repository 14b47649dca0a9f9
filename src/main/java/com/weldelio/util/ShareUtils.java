/*
 * Helpers for posting to a microblog through the imported OAuth library. requestWeiboAuth requests
 * a token into the shared OAuth instance and, on success, opens the Web activity on the
 * authorization page. sendPicWeibo posts text and a picture with that same shared instance.
 */
package com.weldelio.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import com.weldelio.DHotelApplication;
import com.weldelio.activity.Web;
import com.weldelio.hzzc6.R;
import com.tencent.weibo.api.T_API;
import com.tencent.weibo.beans.OAuth;
import com.tencent.weibo.utils.Configuration;
import com.tencent.weibo.utils.OAuthClient;

public final class ShareUtils {
	/**
	 * Resolved once when the class is loaded, so the application context must already be available
	 * by then.
	 */
	public static final String	title = DHotelApplication.getAppContext().getResources().getString(R.string.util_tx);
	public static void requestWeiboAuth(Activity currentAcitivty, ProgressDialog dialog) {//requestToken
        try {
        	OAuth oauth = OAuth.getInstance();
        	OAuthClient auth = new OAuthClient();
        	auth.requestToken(oauth, "ebusinessschema://tencent");
        	
        	// Status 1 is the success case; otherwise only a message is printed and the dialog
        	// stays open.
        	if (oauth.getStatus() == 1) {
        		 String path = "http://open.t.qq.com/cgi-bin/authorize?oauth_token="+oauth.getOauth_token();
            	 
            	 Intent intent = new Intent(currentAcitivty, Web.class);
        		 intent.putExtra("path", path);
        		 
        		 if (dialog != null) {
            		 dialog.dismiss();
            	 }
        		 
        		 currentAcitivty.startActivity(intent);
            }
            else {
            	System.out.println("Get Request Token failed!");
            }
        } catch(Exception e) {
        	e.printStackTrace();
        }
	}
	
	public static void sendPicWeibo(String word, String picpath) {// api
		String response = "";
		T_API tapi= new T_API();
		
		// Empty text is replaced by the default send_weibo string; word must not be null, since
		// equals is called on it.
		if (word.equals("")) {
			word = DHotelApplication.getAppContext().getString(R.string.send_weibo);
		}
		
		response = tapi.add_pic(OAuth.getInstance(), "json", word, Configuration.wifiIp, picpath);
		Log.i("TencentWeibo", response);
	}
}
