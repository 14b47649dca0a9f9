/*
 * Handles the reply to a take-coupon request. It stores the result string and the new my-coupon id
 * on CouponsActivity and sends what 5 only when the result is "succeed".
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import org.json.JSONObject;

final class TakeCouponCallback extends ApiResponseHandler {
	private final Message message;
	final CouponsActivity activity;
	TakeCouponCallback(CouponsActivity act, Message msg) {
		activity = act; 
		message = msg;
	}

	@Override
	public void onJsonSuccess(JSONObject response) {
		onSuccess(response);
	}

	@Override
	public void onSuccess(JSONObject response) {
		
		response.toString();
		Utils.reset();
		try {
			if (response.has("takecoupon")) {
				JSONObject takeCoupon = response.optJSONObject("takecoupon");
				// Both values are kept on the activity so handler case 5 can copy takenCouponId
				// into the taken row.
				activity.takeCouponResult = takeCoupon.optString("result");
				activity.takenCouponId = takeCoupon.optInt("mycouponid", 0);
			}
			// Any other result sends the message with its preset what.
			if (activity.takeCouponResult.equals("succeed")) {
				message.what = 5;
			}
		} finally {
			// There is no catch, so the message is sent even while an exception propagates.
			activity.handler.sendMessage(message);
		}
	}

	@Override
	public void onFailure(Throwable e) {
		Utils.reset();
		activity.handler.sendMessage(message);
	}
}
