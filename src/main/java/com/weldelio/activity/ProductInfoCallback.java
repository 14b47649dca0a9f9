/*
 * Parses the product-detail response into ProductContentActivity.productInfo and posts the
 * caller's Message to the handler. It sets code 1 whenever parsing completes.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.ProductInfo;
import com.weldelio.net.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class ProductInfoCallback extends ApiResponseHandler {

	private final Message message;

	final ProductContentActivity activity;

	ProductInfoCallback(ProductContentActivity activity, Message message) {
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
			if (json.has("showproductinfo")) {
				JSONObject newsJson = json.getJSONObject("showproductinfo");
				// An empty object leaves productInfo untouched, yet code 1 is still sent, so the
				// handler shows its no-data view when productInfo is null.
				if (!"{}".equals(newsJson.toString())) {
					activity.productInfo = new ProductInfo(newsJson);
				}
			}
			message.what = 1;
		} catch (JSONException e) {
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
