/*
 * Parses a single product from the showproductinfo response into the detail activity and then
 * always reports back through the activity's messageHandler. A message with what set to 4 is sent
 * on success; on a network failure or JSON error the message goes out with what left as the caller
 * set it.
 */
package com.weldelio.activity;

import android.os.Message;
import android.util.Log;

import com.weldelio.model.ProductInfo;
import com.weldelio.net.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class ProductInfoResponseHandler extends ApiResponseHandler {
	final ProductContentActivity_B activity;
	private final Message message;

	ProductInfoResponseHandler(ProductContentActivity_B activity,
			Message message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void onJsonSuccess(JSONObject response) {
		// JSON successes are routed to onSuccess, so both entry points share one parsing path.
		onSuccess(response);
	}

	@Override
	public final void onFailure(Throwable throwable) {
		activity.messageHandler.sendMessage(message);
	}

	@Override
	public final void onSuccess(JSONObject response) {
		try {
			if (response.has("showproductinfo")) {
				JSONObject productJson = response
						.getJSONObject("showproductinfo");
				Log.i("content", productJson.toString());
				// An empty object "{}" leaves the current productInfo in place instead of building
				// an empty product.
				if (!productJson.toString().equals("{}"))
					activity.productInfo = new ProductInfo(productJson);
			}
			// Set only if parsing threw no JSONException, so on a parse error the message keeps
			// its original code.
			message.what = 4;
			
		} catch (JSONException e) {
			e.printStackTrace();
			
		} finally {
			// Sent from finally, so the activity hears back whether parsing succeeded or failed.
			activity.messageHandler.sendMessage(message);
		}
	}
}
