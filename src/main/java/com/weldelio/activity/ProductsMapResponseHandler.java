/*
 * Fetches one product for the map screen, saves it through ProductDao and sends message 258, which
 * makes ProductsMapHandler open its detail screen.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.database.ProductDao;
import com.weldelio.model.ProductInfo;
import com.weldelio.net.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class ProductsMapResponseHandler extends ApiResponseHandler {
	final ProductsListMapActivity activity;
	private final Message message;

	ProductsMapResponseHandler(
			ProductsListMapActivity activity,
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
		activity.handler.sendMessage(message);
	}

	@Override
	public final void onSuccess(JSONObject response) {
		try {
			if (response.has("showproductinfo")) {
				JSONObject productJson = response
						.getJSONObject("showproductinfo");
				// An empty "{}" object leaves selectedProduct as it was, and nothing is saved.
				if (!productJson.toString().equals("{}")) {
					activity.selectedProduct = new ProductInfo(productJson);
					// Saved as soon as it is parsed, before the detail screen opens.
					ProductDao.saveProduct(activity.selectedProduct);
				}
			}
			// Skipped on a JSONException, so the message keeps its original code.
			message.what = 258;
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Sent from finally, so the map screen gets an answer after success or a parse error.
			activity.handler.sendMessage(message);
		}
	}
}
