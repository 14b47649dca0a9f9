package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.ShopDetail;
import com.weldelio.net.ApiResponseHandler;

import org.json.JSONObject;

final class BusinessDataCallback extends ApiResponseHandler
{
  private final Message message;
  final BusinessActivity activity;

  BusinessDataCallback(BusinessActivity paramBusinessActivity, Message paramMessage)
  {
    activity = paramBusinessActivity;
    message = paramMessage;
  }

  public final void onFailure(Throwable paramThrowable)
  {
    activity.handler.sendMessage(message);
  }

  @Override
  public final void onJsonSuccess(JSONObject paramJSONObject)
  {
    onSuccess(paramJSONObject);
  }

  public final void onSuccess(JSONObject paramJSONObject)
  {
	    try
	    {
	      String str1 = "getcorpinfodetail";
	      if (paramJSONObject.has(str1))
	      {
	        JSONObject localJSONObject = paramJSONObject.getJSONObject(str1);
	        String str2 = "{}";
	        String str3 = localJSONObject.toString();
	        if (!str2.equals(str3))
	        {
	          ShopDetail localShopDetail = new ShopDetail(localJSONObject, "11");
	          activity.shopInfo = localShopDetail;
	        }
	      }
	      int j = 257;
	      message.what = j;
	    } catch (Exception localException) {
	      activity.shopInfo = null;
	      localException.printStackTrace();
	      return;
	    }
	    finally {
	      activity.handler.sendMessage(message);
	    }
  }
}
