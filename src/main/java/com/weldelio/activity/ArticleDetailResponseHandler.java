/*
 * Builds the Article for ArticleDetailActivity from the showpageinfo object of a response and
 * posts the supplied Message to the activity's handler.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.Article;
import com.weldelio.net.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class ArticleDetailResponseHandler extends ApiResponseHandler
{

	ArticleDetailResponseHandler(ArticleDetailActivity activity, Message message)
	{
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void onJsonSuccess(JSONObject response)
	{
		onSuccess(response);
	}

	@Override
	public final void onFailure(Throwable throwable)
	{
		activity.handler.sendMessage(message);
	}

	@Override
	public final void onSuccess(JSONObject response)
	{
		try
		{
			if (response.has("showpageinfo"))
			{
				JSONObject articleJson = response.optJSONObject("showpageinfo");
				try
				{
					activity.article = new Article(articleJson);
					// what becomes 1 only when the article parses; a missing key or a
					// JSONException leaves the message's original code.
					message.what = 1;
				}
				catch(JSONException jsone)
				{
					jsone.printStackTrace();
				}
			}
		}
		finally
		{
			// Sent from finally, so the handler hears back even when parsing throws.
			activity.handler.sendMessage(message);
		}
	}

	final ArticleDetailActivity activity;
	private final Message message;
}
