/*
 * Parses the product list reply for ProductsListMapActivity and appends each getallproductlist
 * entry to the activity's productList. It then posts the caller's Message to the activity's
 * handler. The same Message is posted on failure and on success, and only a completed parse sets
 * its code to 259.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.ProductInfo;
import com.weldelio.net.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品列表请求回调（地图显示）
 */
final class AllProductListCallback extends ApiResponseHandler {
	
    final ProductsListMapActivity activity;
	private final Message message;

    AllProductListCallback(ProductsListMapActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void onJsonSuccess(JSONObject json){
        this.onSuccess(json);
    }
	
    @Override
    public final void onFailure(Throwable e){
    	activity.handler.sendMessage(message);
    }
    
    @Override
    public final void onSuccess(JSONObject json){
    	try {
    		if(json.has("getallproductlist")){
    			JSONArray array = json.getJSONArray("getallproductlist");
        		for (int i = 0; i < array.length(); ++i) {
        			JSONObject productJson = array.getJSONObject(i);
        			ProductInfo info = new ProductInfo(productJson);
        			activity.productList.add(info);
        		}
    		}
    		// Reached only when parsing did not throw. A reply without the key still counts as
    		// success, with no products added.
    		message.what = 259;// 用handle通知ui成功
		} catch (JSONException e) {
			e.printStackTrace();
		} finally{
			// Sends the message even after a JSON error, still carrying the code the caller set.
			activity.handler.sendMessage(message);
		}
    }
}
