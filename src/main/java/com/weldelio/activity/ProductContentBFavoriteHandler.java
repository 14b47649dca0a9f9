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
				activity.pendingText = response.optString("result").trim();
				if (activity.pendingText != null
						&& "succeed".equals(activity.pendingText))
					message.what = 2;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			activity.messageHandler.sendMessage(message);
		}
	}
}
