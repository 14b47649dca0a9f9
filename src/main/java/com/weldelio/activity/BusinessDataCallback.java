/*
 * Turns the corp-info API response into the activity's ShopDetail and posts the supplied Message
 * to the activity's handler. The failure path posts it directly, and the success path posts it
 * from the finally block after parsing.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.ShopDetail;
import com.weldelio.net.ApiResponseHandler;

import org.json.JSONObject;

final class BusinessDataCallback extends ApiResponseHandler
{
  private final Message message;
  final BusinessActivity activity;

  BusinessDataCallback(BusinessActivity activity, Message message)
  {
    this.activity = activity;
    this.message = message;
  }

  public final void onFailure(Throwable error)
  {
    activity.handler.sendMessage(message);
  }

  @Override
  public final void onJsonSuccess(JSONObject response)
  {
    onSuccess(response);
  }

  public final void onSuccess(JSONObject response)
  {
	    try
	    {
	      if (response.has("getcorpinfodetail"))
	      {
	        JSONObject corpJson = response.getJSONObject("getcorpinfodetail");
	        // An empty object leaves shopInfo as it was, as does a response without the key; in
	        // both cases the message still gets what 257.
	        if (!"{}".equals(corpJson.toString()))
	        {
	          activity.shopInfo = new ShopDetail(corpJson, "11");
	        }
	      }
	      message.what = 257;
	    } catch (Exception e) {
	      activity.shopInfo = null;
	      e.printStackTrace();
	      return;
	    }
	    finally {
	      activity.handler.sendMessage(message);
	    }
  }
}
