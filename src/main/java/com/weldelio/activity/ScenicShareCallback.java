/*
 * Parses the share reply for MenuForFSScenicActivity into a ResultMessage stored as adSlot, then
 * posts the caller's Message to the activity's handler. Every outcome sends the message once. Only
 * the full success path sets what to 6, which MenuForFSScenicHandler answers by opening the SMS composer
 * with that text, so no toast is needed here for failures.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.ResultMessage;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import org.json.JSONObject;

final class ScenicShareCallback extends ApiResponseHandler {
	private final Message message;
	final MenuForFSScenicActivity activity;

	ScenicShareCallback(final MenuForFSScenicActivity activity, final Message message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void onJsonSuccess(final JSONObject jsonObject) {
		onSuccess(jsonObject);
	}

	@Override
	public final void onFailure(final Throwable error) {
		activity.handler.sendMessage(message);
	}

	@Override
	public final void onSuccess(final JSONObject jsonObject) {
		try {
			final String str = jsonObject.toString();
			Utils.reset();
			if (jsonObject.has("share")) {
				final JSONObject obj = jsonObject.getJSONObject("share");
				// Assigned before what changes, so code 6 never reaches the handler without adSlot
				// set.
				activity.adSlot = new ResultMessage(obj);
				message.what = 6;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.handler.sendMessage(message);
		}
	}
}
