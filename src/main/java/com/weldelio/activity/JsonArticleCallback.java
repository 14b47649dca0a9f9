/*
 * Parses one page of articles from the API into the activity's shared items list and total count.
 * It then posts the supplied Message to the activity's handler so the screen can refresh. The
 * caller chooses the what code used on success.
 */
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
  
  JsonArticleCallback(ArticlesListMatrixActivity activity, Message message, int messageWhat)
  {
    super();
    this.activity = activity;
    this.message = message;
    this.messageWhat = messageWhat;
  }

  public final void onFailure(Throwable error)
  {
    activity.handler.sendMessage(message);
  }

  @Override
  public final void onJsonSuccess(JSONObject json)
  {
    onSuccess(json);
  }

  public final void onSuccess(JSONObject response) {
	    int index = 0;
	    try {
	      String str = "getpagelist";
	      if (response.has(str))
	      {
	        JSONArray jsonArray = response.getJSONArray(str);
	        // Articles are appended rather than replacing earlier pages, so items grows with every
	        // parsed page.
	        for (; index < jsonArray.length(); index++)
	        {
	          JSONObject jsonObject = jsonArray.getJSONObject(index);
	          Article article = new Article(jsonObject);
	          activity.items.add(article);
	        }
	      }
	      String str1 = "totalcount";
	      if (response.has(str1))
	      {
	        // A totalcount that is not numeric gives 0 through optInt.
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
