/*
 * Parses one page of the all-coupons response into CouponsActivity and reports back through the
 * activity's handler. Items under "allcouponlist" are appended to activity.allCoupons,
 * "totalcount" becomes allOffset and "islogin" becomes loginFlag. Success and failure both end by
 * sending the one Message given at construction.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.Coupon;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AllCouponsCallback extends ApiResponseHandler {
	private final Message message;
	/**
	 * The what code is written into the message only after parsing finishes without a
	 * JSONException.
	 */
	private final int what;
	final CouponsActivity activity;
	AllCouponsCallback(CouponsActivity act, Message msg, int code) {
		activity = act;
		message = msg;
		what = code;
	}
	@Override
	public final void onJsonSuccess(JSONObject response) {
		onSuccess(response);
	}
	@Override
	public final void onSuccess(JSONObject response) {
		response.toString();
		Utils.reset();
		try {
	        if (response.has("allcouponlist")) {
	        	JSONArray dataArray = response.getJSONArray("allcouponlist");
	        	Coupon cStore = null;
	    		for (int i = 0; i < dataArray.length(); i++) {
	    			cStore = new Coupon(dataArray.getJSONObject(i));
	    			// Appends rather than replaces, so each page adds to the coupons already
	    			// loaded.
	    			activity.allCoupons.add(cStore);
	    		}
	        }
	        if (response.has("totalcount")) {
			activity.allOffset = response.optInt("totalcount", 0);
			// islogin is read only when totalcount is present; a missing islogin gives -1.
			activity.loginFlag = response.optInt("islogin", -1);
	        }
	        // On a JSONException this line is skipped, so the message goes out with the what value
	        // it already carried.
	        message.what = what;
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			activity.handler.sendMessage(message);
		}
	}
	@Override
	public final void onFailure(Throwable e) {
		Utils.reset();
		// The message is sent with its preset what, so the handler can tell this case from a
		// successful parse.
		activity.handler.sendMessage(message);
	}
}
