/*
 * Receives the category-list response for ProductCategoryActivity, appends each parsed
 * CategoryInfo to the activity's items and records the server's total count. It then posts the
 * prepared Message to the activity's handler. On failure it posts the same message untouched, so
 * the handler sees whatever code the message was built with.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.CategoryInfo;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ProductCategoryCallback extends ApiResponseHandler {

	private final Message message;

	private final int whatCode;

	final ProductCategoryActivity activity;

	ProductCategoryCallback(ProductCategoryActivity activity, Message message, int whatCode) {
		this.activity = activity;
		this.message = message;
		this.whatCode = whatCode;
	}

	@Override
	public void onFailure(Throwable error) {
		activity.handler.sendMessage(message);
	}

	@Override
	public void onSuccess(JSONObject json) {
		try {
			json.toString();
			Utils.reset();
			if (json.has("getcategorylist")) {
				JSONArray list = json.getJSONArray("getcategorylist");
				for (int i = 0; i < list.length(); i++) {
					JSONObject temp = list.getJSONObject(i);
					CategoryInfo info = new CategoryInfo(temp);
					// Appends rather than replaces, so each page accumulates after the earlier
					// ones.
					activity.items.add(info);
				}
			}
			if (json.has("totalcount")) { // 获取总数
				activity.totalCount = json.optInt("totalcount", 0);
			}
			// Set only after parsing succeeds; a JSONException skips this line, and the handler
			// then receives the message's original code.
			message.what = whatCode;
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
