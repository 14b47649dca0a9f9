/*
 * Handles the appointment form's save response. A "saveleaveword" result of "succeed" saves all
 * form values, shows a success dialog and sets what to 3. Any other result shows a failure dialog.
 * The caller's message is sent to the activity handler afterwards, also on network failure and
 * parse errors.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.hzzc6.R;
import com.weldelio.net.ApiResponseHandler;

import org.json.JSONObject;

final class SaveLeaveWordCallback extends ApiResponseHandler {
	final AppointmentActivity activity;
	private final Message message;

	SaveLeaveWordCallback(AppointmentActivity activity, Message message) {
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
			if (response.has("saveleaveword")) {
				final JSONObject jsonObject = response
						.getJSONObject("saveleaveword");

				// With no result key, saveResult takes the given default and the failure dialog is
				// shown.
				activity.saveResult = jsonObject.optString("result", "");
				System.out.println(activity.saveResult);
				if (activity.saveResult != null
						&& activity.saveResult.equals("succeed")) {
					activity.saveAllValues();
					activity.showMessageDialog(activity.getResources().getString(R.string.appa_opt_success),
							activity.getResources().getString(R.string.appa_confirm), true);
					message.what = 3;
				} else {
					activity.showMessageDialog(activity.getResources().getString(R.string.appa_opt_fail),
							activity.getResources().getString(R.string.appa_confirm), false);
				}
			}
		} catch (Exception e) {
			activity.reportNetworkException();
			e.printStackTrace();
		} finally {
			activity.handler.sendMessage(message);
		}
	}

}
