/*
 * Appends a GroupInfo to the activity's formItems for each element of the "showfile" array inside
 * the "showreserve" response. It then sends the caller's message to the activity handler. what
 * becomes 1 only after the whole array parses; otherwise it keeps the value the caller set.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.GroupInfo;
import com.weldelio.net.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

final class ReserveInfoCallback extends ApiResponseHandler {
	final AppointmentActivity activity;
	private final Message message;

	ReserveInfoCallback(AppointmentActivity activity, Message message) {
		super();
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void onJsonSuccess(final JSONObject response) {
		onSuccess(response);
	}

	@Override
	public final void onFailure(final Throwable error) {
		activity.handler.sendMessage(message);
	}

	@Override
	public final void onSuccess(final JSONObject response) {
		try {
			if (response.has("showreserve")) {
				final JSONObject jsonObject = response
						.getJSONObject("showreserve");
				final JSONArray array = jsonObject.getJSONArray("showfile");
				for (int i = 0; i < array.length(); i++) {
					final JSONObject item = (JSONObject) array.get(i);
					final GroupInfo info = new GroupInfo(item);
					activity.formItems.add(info);
				}
				message.what = 1;
			}
		} catch (Exception e) {
			activity.reportNetworkException();
			e.printStackTrace();
		} finally {
			activity.handler.sendMessage(message);
		}
	}

}
