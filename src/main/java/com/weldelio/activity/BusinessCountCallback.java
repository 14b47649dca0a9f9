/*
 * Reads the total count from a business list response into BusinessActivity.index and notifies the
 * activity's handler with what 2.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.net.ApiResponseHandler;

import org.json.JSONObject;

final class BusinessCountCallback extends ApiResponseHandler {
	private final Message message;
	final BusinessActivity activity;
	BusinessCountCallback(BusinessActivity act, Message msg) {
		activity = act;
		message = msg;
	}
	@Override
	public final void onJsonSuccess(JSONObject response) {
		onSuccess(response);
	}
	@Override
	public final void onSuccess(JSONObject response) {
		try {
	        if (response.has("totalcount")) {
	        	activity.index = response.optInt("totalcount", 0);
	        }
			// Any exception skips this, so the message is sent with its earlier what.
			message.what = 2;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.handler.sendMessage(message);
		}
	}
	@Override
	public final void onFailure(Throwable e) {
		// Failure leaves index and the message's what unchanged.
		activity.handler.sendMessage(message);
	}

}
