/*
 * Reads one page of articles from an API response, appends them to the articles of
 * ArticlesListActivity and records totalcount in itemCount, then posts the given Message to the
 * activity's handler.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.Article;
import com.weldelio.net.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ArticlesListResponseHandler extends ApiResponseHandler
{

	ArticlesListResponseHandler(ArticlesListActivity activity, Message message, int whatCode)
	{
		this.activity = activity;
		this.message = message;
		this.whatCode = whatCode;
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
			if (response.has("getpagelist"))
			{
				JSONArray articles = response.getJSONArray("getpagelist");
				int i = 0;
				do
				{
					if (i >= articles.length())
						break;
					Article article = new Article(articles.getJSONObject(i));
					activity.articles.add(article);
					i++;
				} while (true);
			}
			if (response.has("totalcount"))
			{
				activity.itemCount = response.optInt("totalcount", 0);
			}
			// Reached only when every entry has parsed; after a JSONException the message keeps
			// its original what code, and any articles parsed so far are already appended.
			message.what = whatCode;
		}
		catch(JSONException jsone)
		{
			jsone.printStackTrace();
		}
		finally
		{
			// The message goes out from finally for every success callback, just as onFailure also
			// sends it.
			activity.handler.sendMessage(message);
		}
	}

	final ArticlesListActivity activity;
	private final Message message;
	private final int whatCode;
}
