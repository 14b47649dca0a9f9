/*
 * Parses the product-gallery response into the gallery activity: it appends products and stores
 * the display settings. A centretype of "2" also brings an address and coordinates. The activity's
 * handler is always messaged, with what set to 1 only after a clean parse.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.ProductInfo;
import com.weldelio.net.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ProductsGalleryResponseHandler extends ApiResponseHandler {
	final ProductsListGalleryActivity activity;
	private final Message message;
	private final int resultWhat;

	ProductsGalleryResponseHandler(ProductsListGalleryActivity activity,
			Message message) {
		this.activity = activity;
		this.message = message;
		// Fixed at 1, the code ProductsListGalleryHandler treats as a finished load.
		resultWhat =1;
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
			// Products are appended, so anything already in the list stays.
			if (response.has("getproductlist")) {
				JSONArray products = response
						.getJSONArray("getproductlist");
				int i = 0;
				while (i < products.length()) {
					JSONObject productJson = products.getJSONObject(i);
					ProductInfo product = new ProductInfo(productJson);
					activity.products.add(product);
					i++;
				}
			}
			// Missing keys fall back to defaults: an empty centretype and a view of "5".
			activity.centerType = response.optString("centretype", "");
			activity.viewType = response.optString("view", "5");
			// Only centretype "2" reads the location fields; for other types they keep their
			// earlier values.
			if (activity.centerType.equals("2")) {
				activity.address = response.optString("address", "");
				activity.longitude = response.optString("longitude", "");
				activity.latitude = response.optString("latitude", "");
			}
			message.what = resultWhat;
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Sent from finally so the UI leaves its loading state even after a parse error.
			activity.handler.sendMessage(message);
		}
	}
}
