/*
 * Parses the share reply for MenuForFSActivity into a ResultMessage stored as its advertisement,
 * then posts the caller's Message to the activity's handler. Success, a missing share key, an
 * exception and a network failure each send the message once. Only the full success path sets what
 * to 2, which MenuForFSHandler answers by opening the SMS composer with that text.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.ResultMessage;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import org.json.JSONObject;

final class ShareResponseCallback extends ApiResponseHandler {
	private final Message message;
	final MenuForFSActivity activity;

	ShareResponseCallback(final MenuForFSActivity activity, final Message message) {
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
				// Assigned before what changes, so code 2 never reaches the handler without share
				// data stored.
				activity.advertisement = new ResultMessage(obj);
				message.what = 2;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.handler.sendMessage(message);
		}
	}
}
