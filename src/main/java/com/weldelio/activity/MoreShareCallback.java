/*
 * Receives the share-text response and stores its share object on the activity as a ResultMessage.
 * It posts the given message to the activity handler on every outcome, setting what to 2 only when
 * a share object was parsed.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.ResultMessage;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import org.json.JSONObject;

final class MoreShareCallback extends ApiResponseHandler {
	final MoreActivity activity;
	private final Message message;

	MoreShareCallback(MoreActivity moreactivity,
			Message message) {
		super();
		activity = moreactivity;
		this.message = message;
	}

	public final void onJsonSuccess(JSONObject jsonobject) {
		onSuccess(jsonobject);
	}

	public final void onFailure(Throwable throwable) {
		// On failure the message goes out with the what its creator set.
		activity.mHandler.sendMessage(message);
	}

	public final void onSuccess(JSONObject jsonobject) {
		try {
			jsonobject.toString();
			Utils.reset();
			if (jsonobject.has("share")) {
				jsonobject = jsonobject.optJSONObject("share");				
				activity.smsString = new ResultMessage(jsonobject);
				message.what = 2;							
			} 
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			// finally ensures exactly one post, whether or not parsing threw.
			activity.mHandler.sendMessage(message);
		}
	}
}
