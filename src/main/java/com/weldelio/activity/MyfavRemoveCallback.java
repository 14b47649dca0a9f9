/*
 * Completes a favorite removal. When removefavorite reports result "succeed", it clears the
 * favorite through ProductDao, drops the row at lastIndex from favoriteItems and sets what 49.
 * Otherwise the message keeps the 50 set by MyfavRemoveClickListener.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.database.ProductDao;
import com.weldelio.model.FavoriteInfo;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import org.json.JSONObject;

final class MyfavRemoveCallback extends ApiResponseHandler {
	final MyfavRemoveClickListener parent;
	private final Message message;
	private final FavoriteInfo favorite;

	MyfavRemoveCallback(
			MyfavRemoveClickListener parent,
			Message message, FavoriteInfo favorite) {
		super();
		this.parent = parent;
		this.message = message;
		this.favorite = favorite;
	}

	public final void onJsonSuccess(JSONObject jsonobject) {
		onSuccess(jsonobject);
	}

	public final void onFailure(Throwable throwable) {
		parent.activity.handler.sendMessage(message);
	}

	public final void onSuccess(JSONObject jsonobject) {
		jsonobject.toString();
		Utils.reset();
		try {
			// optJSONObject gives null when the key is missing; the resulting exception is caught
			// and the message still goes out with 50.
			JSONObject json = jsonobject.optJSONObject("removefavorite");
			if (json.has("result")) {
				String s = json.optString("result", "");
				if (s != null && s.equals("succeed")) {
					ProductDao.clearFavorite(favorite.getFavoritesId());
					parent.activity.favoriteItems.remove(parent.activity.lastIndex);
					message.what = 49;
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			// finally ensures exactly one post for each response.
			parent.activity.handler.sendMessage(message);
		}
	}
}
