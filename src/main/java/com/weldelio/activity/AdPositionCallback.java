/*
 * Loads the ad list for MenuForFSScenicActivity. Each adlist entry becomes an AdItem appended to
 * adPositions, then onAdListLoaded is called and the message is posted with code 0, on which
 * MenuForFSScenicHandler builds the ad pager. A missing key posts the caller's original code without calling
 * onAdListLoaded. Failures of either kind also show the ad_get_fail toast.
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

final class AdPositionCallback extends ApiResponseHandler {
	private final Message message;
	final MenuForFSScenicActivity activity;

	AdPositionCallback(final MenuForFSScenicActivity activity, final Message message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void onJsonSuccess(final JSONObject result) {
		onSuccess(result);
	}

	@Override
	public final void onFailure(final Throwable error) {
		activity.handler.sendMessage(message);
		Toast.makeText(DHotelApplication.getAppContext(), activity
				.getString(R.string.ad_get_fail),
			1000).show();
	}

	@Override
	public final void onSuccess(final JSONObject result) {
		try {
			final String str = result.toString();
			Utils.reset();
			if (result.has("adlist")) {
				final JSONArray arr = result.getJSONArray("adlist");
				for (int i = 0; i < arr.length(); i++) {
					final AdItem obj = new AdItem(arr.getJSONObject(i));
					activity.adPositions.add(obj);
				}
				message.what = 0;
				// Runs after what is already 0, so if loadMenu throws, the handler still
				// builds the pager from the parsed ads while the failure toast is shown.
				activity.loadMenu();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(DHotelApplication.getAppContext(), activity.getString(R
					.string.ad_get_fail),
				1000).show();
		} finally {
			activity.handler.sendMessage(message);
		}
	}
}
