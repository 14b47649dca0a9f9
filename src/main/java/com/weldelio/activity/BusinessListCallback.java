/*
 * Parses the business-list API response into BusinessInfo objects in the activity's items list and
 * reports to the activity's handler. what is 1 once a "getbusinesslist" key has been fully parsed,
 * and 0 on network failure, a missing key or a parse error.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.BusinessInfo;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class BusinessListCallback extends ApiResponseHandler {
	final YewuActivity activity;

	BusinessListCallback(final YewuActivity yewuActivity) {
		super();
		activity = yewuActivity;
	}

	@Override
	public final void onJsonSuccess(final JSONObject response) {
		onSuccess(response);
	}

	@Override
	public final void onFailure(final Throwable error) {
		error.toString();
		Utils.reset();

		final Message msg = new Message();
		msg.what = 0;
		activity.handler.sendMessage(msg);
	}

	@Override
	public final void onSuccess(final JSONObject response) {
		final Message msg = new Message();
		msg.what = 0;
		try {
			response.toString();
			Utils.reset();
			if (response.has("getbusinesslist")) {
				// items is replaced before parsing. An error partway leaves a partial list while
				// what stays 0, because it is only set to 1 after the loop.
				activity.items = new ArrayList();
				final JSONArray array = response.getJSONArray("getbusinesslist");
				if ((array != null) && (array.length() > 0)) {
					final int l = array.length();
					for (int i = 0; i < l; ++i) {
						final JSONObject jsonobject = array.getJSONObject(i);
						final BusinessInfo item = new BusinessInfo(
								jsonobject);
						activity.items.add(item);
					}
				}
				msg.what = 1;
			} else {
				msg.what = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Sent in finally so the handler gets one message whether parsing succeeds or throws.
			activity.handler.sendMessage(msg);
		}
	}

}
