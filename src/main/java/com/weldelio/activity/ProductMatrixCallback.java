/*
 * Parses a product-list response for the matrix screen into the activity's fields, then posts the
 * caller's Message to the activity handler. Products are appended to the existing list, and the
 * total, centre type and view type are copied; address data is read only for centre type "2". what
 * is set to 1 only when parsing completes; a JSON error or a network failure posts the message
 * with what unchanged.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.ProductInfo;
import com.weldelio.net.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品列表（矩阵布局）回调类
 */
final class ProductMatrixCallback extends ApiResponseHandler { 
    final ProductsListMatrixActivity activity;
	/**
	 * Fixed at 1, the code ProductsMatrixHandler treats as a finished load.
	 */
	private final int successCode;
	private final Message message;

    ProductMatrixCallback(ProductsListMatrixActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
        this.successCode = 1;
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
    public final void onSuccess(JSONObject response){
    	try {// 核对key正确再操作	
    		if(response.has("getproductlist")){
    			JSONArray data = response.getJSONArray("getproductlist");
    			int len = data.length();
    			for (int i=0;i<len;i++) {
    				JSONObject productJson = data.getJSONObject(i);
    				ProductInfo info = new ProductInfo(productJson);
    				// Appends rather than replaces, so repeated calls keep adding to the products
    				// already held.
    				activity.products.add(info);// 加入产品列表
    			}
    		}
            // 提取产品总数
            if(response.has("totalcount")){
            	// Read only when the key exists, so a response without it keeps the previous
            	// total; a non-numeric value gives 0.
            	activity.totalCount = response.optInt("totalcount", 0);// 获取产品总数
            }
            
            // Read on every response and overwriting earlier values; missing keys give "" here and
            // "5" for view.
            activity.centreType = response.optString("centretype", "");//可以为空
            
            activity.viewType = response.optString("view", "5");
            
            // 提取详细地址
            if(activity.centreType.equals("2")) {
                activity.address = response.optString("address", "");
                activity.longitude = response.optString("longitude", "");
                activity.latitude = response.optString("latitude", "");
            }
            
            message.what = successCode;// 用handle通知ui成功
		} catch (JSONException e) {
			e.printStackTrace();
		} finally{
			activity.handler.sendMessage(message);
		}
    }
}
