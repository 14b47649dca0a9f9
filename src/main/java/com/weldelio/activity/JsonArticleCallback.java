package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.Article;
import com.weldelio.net.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class JsonArticleCallback extends ApiResponseHandler
{
  final ArticlesListMatrixActivity activity;
  private final Message message;
  private final int messageWhat;
  
  JsonArticleCallback(ArticlesListMatrixActivity paramArticlesListMatrixActivity, Message paramMessage, int paramInt)
  {
    super();
    activity = paramArticlesListMatrixActivity;
    message = paramMessage;
    messageWhat = paramInt;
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

  public final void onSuccess(JSONObject response) {
	    int index = 0;
	    try {
	      String str = "getpagelist";
	      if (response.has(str))
	      {
	        JSONArray localJSONArray = response.getJSONArray(str);
	        for (; index < localJSONArray.length(); index++)
	        {
	          JSONObject localJSONObject = localJSONArray.getJSONObject(index);
	          Article img = new Article(localJSONObject);
	          activity.items.add(img);
	        }
	      }
	      String str1 = "totalcount";
	      if (response.has(str1))
	      {
	        int i = response.optInt(str1, 0);
	        activity.itemCount = i;
	      }
	      message.what = messageWhat;
	    } catch (JSONException e) {
	      e.printStackTrace();
	      return;
	    }
	    finally
	    {
	      activity.handler.sendMessage(message);
	    }
	  }
}
