/*
 * Reads the share text for MenuForGongGeActivity. A share object in the response is stored as the
 * activity's shareMessage and turns the message code to 6, which opens the SMS composer. The
 * message is posted on success, on parse error and on failure alike, and no toast is shown here.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.ResultMessage;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import org.json.JSONObject;

final class GongGeShareCallback extends ApiResponseHandler {
	final MenuForGongGeActivity activity;
	private final Message message;

	GongGeShareCallback(MenuForGongGeActivity activity, Message message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void onJsonSuccess(JSONObject json) {
		onSuccess(json);
	}

	@Override
	public final void onFailure(Throwable e) {
		activity.handler.sendMessage(message);
	}

	@Override
	public final void onSuccess(JSONObject json) {
		try {
			json.toString();
			Utils.reset();
			if (json.has("share")) {
				JSONObject jsonObject = json.getJSONObject("share");
				activity.shareMessage = new ResultMessage(jsonObject);
				// This is set only after shareMessage is assigned, because handler case 6 reads
				// that field.
				message.what = 6;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.handler.sendMessage(message);
		}
	}
}
