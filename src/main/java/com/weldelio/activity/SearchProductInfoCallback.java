/*
 * Loads one product's details for the search page: productInfo is cleared first and set only when
 * "showproductinfo" exists and is not the empty object "{}". The message is posted on every path,
 * so SearchResultHandler's null check on productInfo separates success from failure.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.ProductInfo;
import com.weldelio.net.ApiResponseHandler;

import org.json.JSONObject;

/**
 * 搜索结果中查看商品详情的回调
 */
final class SearchProductInfoCallback extends ApiResponseHandler {
	final SearchResultActivity activity;
	private final Message message;

	SearchProductInfoCallback(SearchResultActivity activity, Message message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void onFailure(Throwable e) {
		activity.productInfo = null;
		activity.handler.sendMessage(message);
	}

	@Override
	public final void onSuccess(JSONObject json) {
		activity.productInfo = null;
		try {
			JSONObject obj = json.getJSONObject("showproductinfo");
			if (!"{}".equals(obj.toString())) {
				activity.productInfo = new ProductInfo(obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.handler.sendMessage(message);
		}
	}
}
