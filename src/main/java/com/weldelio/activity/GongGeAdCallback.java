/*
 * Parses an ad list response for MenuForGongGeActivity: each object in the adlist array becomes an
 * AdItem appended to the activity's pageItems, and then the menu load starts. The Message supplied
 * by the caller is posted to the activity's handler on success, on parse error and on network
 * failure, so the handler learns every outcome. Its what code is switched to 0, the
 * build-the-pager case, only when adlist was present and fully parsed.
 */
package com.weldelio.activity;

import android.os.Message;
import android.widget.Toast;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.model.AdItem;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

final class GongGeAdCallback extends ApiResponseHandler {
	final MenuForGongGeActivity activity;
	private final Message message;

	GongGeAdCallback(MenuForGongGeActivity activity, Message message) {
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
		Toast.makeText(DHotelApplication.getAppContext(), activity.getString(R.string.ad_get_fail), 1000).show();
	}

	@Override
	public final void onSuccess(JSONObject json) {
		try {
			json.toString();
			Utils.reset();
			if (json.has("adlist")) {
				JSONArray jsonArray = json.getJSONArray("adlist");
				for (int index = 0; index < jsonArray.length(); index++) {
					AdItem menu = new AdItem(jsonArray.getJSONObject(index));
					activity.pageItems.add(menu);
				}
				// This is set before the finally block posts the message, so the handler builds
				// the pager from the items just added; without adlist the caller's code is kept.
				this.message.what = 0;
				MenuForGongGeActivity.loadMenu(this.activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(DHotelApplication.getAppContext(), activity.getString(R.string.ad_get_fail), 1000).show();
		} finally {
			// This runs after an exception too, so a parse error still reaches the handler.
			activity.handler.sendMessage(message);
		}
	}
}
