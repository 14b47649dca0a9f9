/*
 * Handles the save-favorite reply for ProductContentActivity_B by storing the trimmed "result" of
 * the "savefavorite" object in favoriteResult, then posting the caller's Message to messageHandler
 * on every path. what becomes 2 only when that result equals "succeed".
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.net.ApiResponseHandler;

import org.json.JSONObject;

final class ProductContentBFavoriteHandler extends ApiResponseHandler {
	final ProductContentActivity_B activity;
	private final Message message;

	ProductContentBFavoriteHandler(ProductContentActivity_B activity,
			Message message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void onJsonSuccess(JSONObject response) {
		onSuccess(response);
	}

	@Override
	public final void onFailure(Throwable throwable) {
		activity.messageHandler.sendMessage(message);
	}

	@Override
	public final void onSuccess(JSONObject response) {
		try {
			if (response.has("savefavorite")) {
				response = response.getJSONObject("savefavorite");
				// optString yields an empty string when "result" is missing, so favoriteResult is
				// never null after this line.
				activity.favoriteResult = response.optString("result").trim();
				if (activity.favoriteResult != null
						&& "succeed".equals(activity.favoriteResult))
					message.what = 2;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			activity.messageHandler.sendMessage(message);
		}
	}
}
