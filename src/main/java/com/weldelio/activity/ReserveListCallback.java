/*
 * Adds each "result" string of the "reserveinfo" array to the appointment list activity's
 * contents. It then posts the caller's message to the activity's messageHandler. what becomes 1
 * only if the whole array is read.
 */
package com.weldelio.activity;

import android.os.Message;
import android.view.View;

import com.weldelio.hzzc6.R;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ReserveListCallback extends ApiResponseHandler {
	final AppointmentListActivity activity;

	private final Message message;

	ReserveListCallback(AppointmentListActivity activity, Message message) {
		super();
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void onJsonSuccess(final JSONObject response) {
		super.onJsonSuccess(response);
	}

	@Override
	public final void onFailure(final Throwable error) {
		super.onFailure(error);
		// On failure the loading layout is hidden and a server-error text is shown here. The
		// message is still sent with its original what.
		activity.themeLoadingLayout.setVisibility(View.GONE);
		activity.feedBackNoText.setText(R.string.myorder_net_server_error);
		activity.feedBackNoText.setVisibility(View.VISIBLE);
		activity.messageHandler.sendMessage(message);
	}

	@Override
	public final void onSuccess(final JSONObject response) {
		response.toString();
		Utils.reset();
		super.onSuccess(response);
		try {
			final JSONArray array = response.getJSONArray("reserveinfo");
			for (int i = 0; i < array.length(); i++) {
				final JSONObject jsonObject = (JSONObject) array.get(i);
				// optString gives an empty string when "result" is absent, so each array entry
				// still adds exactly one element.
				activity.contents.add(jsonObject.optString("result"));
			}
			message.what = 1;
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			activity.messageHandler.sendMessage(message);
		}
	}

}
