/*
 * Reads the outcome of a save-favorite request into ArticleDetailActivity.favoriteResult and posts
 * the given Message to the activity's handler.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.net.ApiResponseHandler;

import org.json.JSONObject;

final class SaveFavoriteResponseHandler extends ApiResponseHandler
{

	SaveFavoriteResponseHandler(ArticleDetailActivity activity, Message message)
	{
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void onJsonSuccess(JSONObject json)
	{
		onSuccess(json);
	}

	@Override
	public final void onFailure(Throwable throwable)
	{
		activity.handler.sendMessage(message);
	}

	@Override
	public final void onSuccess(JSONObject json)
	{
		try
		{
			if (json.has("savefavorite"))
			{
				JSONObject favorite = json.getJSONObject("savefavorite");
				activity.favoriteResult = favorite.optString("result").trim();
				// Only the trimmed result "succeed" switches what to 4, which ArticleDetailHandler
				// shows as a success toast; any other result keeps the code the caller set.
				if ("succeed".equals(activity.favoriteResult))
				{
					message.what = 4;
				}
			}
		}
		catch(Exception exception)
		{
			// Any exception, not just a JSON error, is caught, and finally still posts the
			// message.
			exception.printStackTrace();
		}
		finally
		{
			activity.handler.sendMessage(message);
		}
	}

	final ArticleDetailActivity activity;
	private final Message message;
}
