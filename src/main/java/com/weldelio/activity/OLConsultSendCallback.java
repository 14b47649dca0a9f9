/*
 * Handles the reply to sending a consultation. A statuscode of "0" stores subjectid on the
 * activity and sets what to 2; any other reply keeps the what its creator set. The message is
 * posted once per response, either from finally or from onFailure.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import org.json.JSONObject;

final class OLConsultSendCallback extends ApiResponseHandler {
	final OLConsultDetailActivity activity;
	private final Message message;

	OLConsultSendCallback(OLConsultDetailActivity activity,
			Message message) {
		super();
		this.activity = activity;
		this.message = message;
	}

	public final void onJsonSuccess(JSONObject json) {
		super.onJsonSuccess(json);
	}

	public final void onFailure(Throwable throwable) {
		super.onFailure(throwable);
		activity.handler.sendMessage(message);
	}

	public final void onSuccess(JSONObject json) {
		json.toString();
		Utils.reset();
		super.onSuccess(json);
		try {			
			// A missing statuscode compares as an empty string and counts as failure; a missing
			// subjectid becomes 0.
			if ("0".equals(json.optString("statuscode", ""))) {
				activity.subjectId = json.optInt("subjectid", 0);
				message.what = 2;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			activity.handler.sendMessage(message);
		}
	}
}
