/*
 * Refills the caller's list from the "searchAllInfo" array, building Articles when type is "2" and
 * ProductInfo otherwise, then posts the caller's Message on every path. On success what becomes 3
 * for articles or 1 for products.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.Article;
import com.weldelio.model.ProductInfo;
import com.weldelio.net.ApiResponseHandler;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索结果回调：商品(1)或文章(2)填入给定的列表
 */
final class SearchCallback extends ApiResponseHandler {
	final SearchResultActivity activity;
	private final Message message;
	private final List list;
	private final String type;

	SearchCallback(SearchResultActivity activity, Message message, List list, String type) {
		this.activity = activity;
		this.message = message;
		this.list = list;
		this.type = type;
	}

	@Override
	public final void onFailure(Throwable e) {
		activity.handler.sendMessage(message);
	}

	@Override
	public final void onSuccess(JSONObject json) {
		try {
			JSONArray array = json.getJSONArray("searchAllInfo");
			// Cleared only once the array is found, so a reply without it keeps earlier results; a
			// failure in the loop leaves a partial list.
			list.clear();
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				list.add("2".equals(type) ? new Article(obj) : new ProductInfo(obj));
			}
			message.what = "2".equals(type) ? 3 : 1;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.handler.sendMessage(message);
		}
	}
}
