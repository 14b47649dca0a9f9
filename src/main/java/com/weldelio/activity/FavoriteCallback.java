/*
 * Handles the reply to saving a promotion as a favorite. When the result is succeed, it records
 * the returned favorites id on the activity's promotion, stores the promotion through ProductDao
 * and sets the caller's message to code 4. In every case the same message is posted to
 * SalesPromotionDetail's handler.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.database.ProductDao;
import com.weldelio.net.ApiResponseHandler;

import org.json.JSONObject;

/**
 * 促销活动收藏请求回调
 */
final class FavoriteCallback extends ApiResponseHandler {
	private final Message message;
	final SalesPromotionDetail activity;

	FavoriteCallback(SalesPromotionDetail activity, Message message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void onFailure(Throwable error) {
		activity.handler.sendMessage(message);
	}

	@Override
	public final void onSuccess(JSONObject json) {
		try {
			if (json.has("savefavorite")) {
				JSONObject resultJson = json.getJSONObject("savefavorite");
				// Stored on the activity trimmed, whatever its value.
				activity.favoriteResult = resultJson.optString("result").trim();
				if ("succeed".equals(activity.favoriteResult)) {
					// A reply without favoritesid records 1.
					activity.promotion.setFavoritesId(resultJson.optInt("favoritesid", 1));
					ProductDao.saveFavoriteActivity(activity.promotion);
					message.what = 4;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.handler.sendMessage(message);
		}
	}
}
