/*
 * Handles the save-favorite response for ProductContentActivity. It stores the server's result
 * text in favoriteResult and posts the caller's Message to the handler in every case.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.net.ApiResponseHandler;

import org.json.JSONObject;

final class ProductFavoriteCallback extends ApiResponseHandler {

	private final Message message;

	final ProductContentActivity activity;

	ProductFavoriteCallback(ProductContentActivity activity, Message message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void onFailure(Throwable error) {
		activity.handler.sendMessage(message);
	}

	@Override
	public void onSuccess(JSONObject json) {
		try {
			if (json.has("savefavorite")) {
				JSONObject newsJson = json.getJSONObject("savefavorite");
				activity.favoriteResult = newsJson.optString("result").trim();
				// Only the literal succeed switches the message to code 4, the success toast. Any
				// other result leaves the message's original code, and the text stays in
				// favoriteResult.
				if ("succeed".equals(activity.favoriteResult)) {
					message.what = 4;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.handler.sendMessage(message);
		}
	}

	@Override
	public void onJsonSuccess(JSONObject response) {
		onSuccess(response);
	}

}
