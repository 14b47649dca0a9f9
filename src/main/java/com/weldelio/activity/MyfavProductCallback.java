/*
 * Fetches a tapped favorite's product details. It parses showproductinfo into the activity's
 * productInfo, saves it through ProductDao, and posts the message with what 1 so MyfavHandler
 * opens the product screen.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.database.ProductDao;
import com.weldelio.model.ProductInfo;
import com.weldelio.net.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class MyfavProductCallback extends ApiResponseHandler {
	final MyfavActivity activity;
	private final Message message;

	MyfavProductCallback(MyfavActivity activity,
			Message message) {
		super();
		this.activity = activity;
		this.message = message;
	}

	public final void onJsonSuccess(JSONObject jsonobject) {
		onSuccess(jsonobject);
	}

	public final void onFailure(Throwable throwable) {
		// On failure the message keeps the what its creator set.
		activity.handler.sendMessage(message);
	}

	public final void onSuccess(JSONObject jsonobject) {
		try {
			if (jsonobject.has("showproductinfo")) {
				JSONObject json = jsonobject.getJSONObject("showproductinfo");
				// An empty object "{}" leaves productInfo unchanged, but what still becomes 1.
				if (!json.toString().equals("{}")) {
					activity.productInfo = new ProductInfo(json);
					ProductDao.saveProduct(activity.productInfo);
				}
			}
			message.what = 1;
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		} finally {
			activity.handler.sendMessage(message);
		}
	}
}
