/*
 * Handles the shop-list response for the map activity. It replaces shopList with the parsed shops,
 * then triggers the company-info request, and posts the caller's Message to the handler on every
 * path.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.ShopDetail;
import com.weldelio.net.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取经销商列表回调
 */
final class ShopListCallback extends ApiResponseHandler {
	
	final ProductsListMapActivity activity;
	private final Message message;
	
	ShopListCallback(ProductsListMapActivity activity, Message message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void onJsonSuccess(JSONObject json) {
		this.onSuccess(json);
	}

	@Override
	public final void onFailure(Throwable e) {
		activity.handler.sendMessage(message);
	}

	@Override
	public final void onSuccess(JSONObject json){
		try {
			// Cleared before parsing, so a response without "getshoplist", or a failure partway,
			// leaves an empty or partial list rather than the old one.
			activity.shopList.clear();
    		if(json.has("getshoplist")){
    			JSONArray array = json.getJSONArray("getshoplist");
	    		for (int i = 0; i < array.length(); ++i) {
	    			JSONObject shopJson = array.getJSONObject(i);
	    			// Shops get an empty type string, unlike the "11" used for the company entry.
	    			ShopDetail shop= new ShopDetail(shopJson, "");
	    			activity.shopList.add(shop);
	    		}
    		}
    		// 261 is set before requestCorpInfo runs, so the handler receives 261 even if that
    		// call throws.
    		message.what = 261;
    		activity.requestCorpInfo();
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			activity.handler.sendMessage(message);
		}
	}
}
