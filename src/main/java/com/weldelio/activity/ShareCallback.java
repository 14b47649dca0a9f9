/*
 * Turns a share-info API reply into a ResultMessage on the MenuFor4SActivity and posts the
 * caller's Message to that activity's handler. Success, a missing share key, a parse error and a
 * network failure all send the message once. Only a fully parsed share object changes its what to
 * 2, so any other code tells the handler the share data is not ready.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.ResultMessage;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import org.json.JSONObject;

final class ShareCallback extends ApiResponseHandler {
	private final Message message;
	final MenuFor4SActivity activity;

	ShareCallback(final MenuFor4SActivity activity, final Message message) {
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
				activity.advertisement = new ResultMessage(obj);
				// Code 2 is set only after advertisement is assigned, so a handler reacting to 2
				// can read the new share text.
				message.what = 2;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.handler.sendMessage(message);
		}
	}
}
