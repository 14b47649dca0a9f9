/*
 * Parses a promotion detail reply for SalesPromotionDetail. The showactive object becomes an
 * ActivityInfo, given its list of picture URLs and stored as the activity's promotion. The handler
 * then gets code 0 after a parse that did not throw, or code 1 after a JSON error or a failed
 * request.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.ActivityInfo;
import com.weldelio.net.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销活动详情请求回调
 */
final class DetailCallback extends ApiResponseHandler {
	final SalesPromotionDetail activity;

	DetailCallback(SalesPromotionDetail activity, int id) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(Throwable error) {
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	public final void onSuccess(JSONObject json) {
		Message msg = new Message();
		msg.what = 1;
		try {
			JSONObject showActive = json.getJSONObject("showactive");
			// An empty showactive object leaves promotion unchanged but still ends with code 0.
			if (!showActive.toString().equals("{}")) {
				ActivityInfo promotion = new ActivityInfo(showActive);
				List<String> pics = new ArrayList<String>();
				JSONArray files = showActive.optJSONArray("showpicfile");
				// A missing showpicfile array yields an empty picture list.
				for (int i = 0; files != null && i < files.length(); i++) {
					pics.add(files.getJSONObject(i).optString("pic"));
				}
				promotion.setItems(pics);
				activity.promotion = promotion;
			}
			msg.what = 0;
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			activity.handler.sendMessage(msg);
		}
	}
}
