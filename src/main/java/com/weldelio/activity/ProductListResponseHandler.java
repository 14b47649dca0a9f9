/*
 * Handles a paged product-list response by appending the parsed products to the list activity and
 * storing the total count. It always reports back through the activity's handler; the message
 * carries the caller's result code only when parsing succeeds.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.ProductInfo;
import com.weldelio.net.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ProductListResponseHandler extends ApiResponseHandler 
{
   final ProductsListActivity activity;
   private final Message message;   
   /**
    * The code to put on the message after a successful parse; ProductsListHandler handles 1 as a
    * first load and 2 as a further page.
    */
   private final int resultWhat;
   
   ProductListResponseHandler(ProductsListActivity activity, Message message, int what)
   {
	  super();   
	  this.activity = activity;
      this.message = message;
      resultWhat = what;
   }
   
   @Override
   public void onJsonSuccess(JSONObject response)
   {
	  onSuccess(response);
   }
		
	@Override
	public void onFailure(Throwable throwable) 
	{
		activity.handler.sendMessage(message);

	}
	
	@Override
	public void onSuccess(JSONObject response) {
		try 
		{
			// Items are appended, not replacing, so earlier pages stay in the list when later
			// pages load.
			if(response.has("getproductlist"))
			{
			    JSONArray jsonArray = response.getJSONArray("getproductlist");
			    int i=0;
				while(i<jsonArray.length())
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					ProductInfo productInfo = new ProductInfo(jsonObject);
					activity.products.add(productInfo);
					i++;
				}
			}
			if(response.has("totalcount"))
				activity.maxItems = response.optInt("totalcount", 0);
			// Skipped when a JSONException is thrown, so the message keeps its original code.
			message.what = resultWhat;	
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}finally
		{
			// In finally so a message goes out even after a parse error; any products parsed
			// before the error stay in the list.
			activity.handler.sendMessage(message);
		}
	}
}
