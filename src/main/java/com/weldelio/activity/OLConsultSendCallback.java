package com.weldelio.activity;

import android.os.Message;

import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import org.json.JSONObject;

final class OLConsultSendCallback extends ApiResponseHandler {
	final OLConsultDetailActivity activity;
	private final Message message;

	OLConsultSendCallback(OLConsultDetailActivity olconsultdetailactivity,
			Message message) {
		super();
		activity = olconsultdetailactivity;
		this.message = message;
	}

	public final void onJsonSuccess(JSONObject jsonobject) {
		super.onJsonSuccess(jsonobject);
	}

	public final void onFailure(Throwable throwable) {
		super.onFailure(throwable);
		activity.handler.sendMessage(message);
	}

	public final void onSuccess(JSONObject jsonobject) {
		jsonobject.toString();
		Utils.reset();
		super.onSuccess(jsonobject);
		try {			
			if ("0".equals(jsonobject.optString("statuscode", ""))) {
				activity.subjectId = jsonobject.optInt("subjectid", 0);
				message.what = 2;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			activity.handler.sendMessage(message);
		}
	}
}
