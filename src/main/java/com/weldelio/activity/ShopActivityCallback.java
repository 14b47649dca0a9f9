/*
 * Handles the shop-list reply for ShopActivity. On success it refills the activity's shopList from
 * the "getshoplist" array, refreshes the adapter, and then either hides the loading layout or
 * shows the no-data message. On a network failure it shows the load-failure message instead.
 */
package com.weldelio.activity;

import android.view.View;

import com.weldelio.hzzc6.R;
import com.weldelio.model.ShopDetail;
import com.weldelio.net.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分店列表界面获取分店列表回调
 */
final class ShopActivityCallback extends ApiResponseHandler {
	final ShopActivity activity;

	ShopActivityCallback(ShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(Throwable e) {
		activity.showEmpty(R.string.load_fail_net);
	}

	@Override
	public final void onSuccess(JSONObject json) {
		activity.shopList.clear();
		try {
			JSONArray array = json.getJSONArray("getshoplist");
			for (int i = 0; i < array.length(); i++) {
				activity.shopList.add(new ShopDetail(array.getJSONObject(i), ""));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.adapter.notifyDataSetChanged();
		if (activity.shopList.isEmpty()) {
			activity.showEmpty(R.string.nodata);
		} else {
			activity.loadingLayout.setVisibility(View.GONE);
		}
	}
}
