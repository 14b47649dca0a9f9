/*
 * Parses one page of favorites into the activity's itemBuffer and totalCount. It then posts the
 * caller's message to the handler, with what set to 17 once parsing ends without a JSON error.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.FavoriteInfo;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MyfavListCallback extends ApiResponseHandler {
	final MyfavActivity activity;
	private final Message message;

	MyfavListCallback(MyfavActivity activity,
			Message message) {
		super();
		this.activity = activity;
		this.message = message;
	}

	public final void onJsonSuccess(JSONObject jsonobject) {
		onSuccess(jsonobject);
	}

	/**
	 * On failure the message is posted with the what its creator set.
	 */
	public final void onFailure(Throwable throwable) {
		Utils.reset();
		activity.handler.sendMessage(message);
	}

	public final void onSuccess(JSONObject jsonobject) {
		jsonobject.toString();
		Utils.reset();
		try {
			if (jsonobject.has("getfavoriteslist")) {
				JSONArray jsonarray = jsonobject
						.getJSONArray("getfavoriteslist");
				// The buffer is cleared only when the list key is present; otherwise it keeps its
				// earlier contents.
				activity.itemBuffer.clear();
				for (int i = 0; i < jsonarray.length(); i++) {
					FavoriteInfo favInfo = new FavoriteInfo(jsonarray
							.getJSONObject(i));
					activity.itemBuffer.add(favInfo);
				}
			}
			if (jsonobject.has("totalcount"))
				activity.totalCount = jsonobject.optInt("totalcount", 0);
			message.what = 17;
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		} finally {
			activity.handler.sendMessage(message);
		}
	}

}
