/*
 * Handles the company-detail response for the map activity. It parses the "getcorpinfodetail"
 * object into the activity's corpShop and posts the caller's Message to the activity handler on
 * every path. what is set to 264 only when parsing finishes without an exception.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.ShopDetail;
import com.weldelio.net.ApiResponseHandler;

import org.json.JSONObject;

/**
 * 获取企业信息详情回调
 */
final class CorpInfoCallback extends ApiResponseHandler {
    final ProductsListMapActivity activity;
	private final Message message;

    CorpInfoCallback(ProductsListMapActivity activity, Message message) {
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
    		if(json.has("getcorpinfodetail")){
    			JSONObject corpJson = json.getJSONObject("getcorpinfodetail");
    			// An empty object serialises as "{}", so no ShopDetail is built and corpShop keeps
    			// its previous value; success is still reported with 264.
    			if(!"{}".equals(corpJson.toString())){
    				activity.corpShop = new ShopDetail(corpJson, "11");
    			}
    		}
    		message.what = 264;// 用handle通知ui成功
		} catch (Exception e) {
			// On any parse failure, corpShop is cleared and what keeps the caller's value, so the
			// handler can tell this case apart from 264.
			activity.corpShop = null;
			e.printStackTrace();
		} finally{
			activity.handler.sendMessage(message);
		}
    }
}
