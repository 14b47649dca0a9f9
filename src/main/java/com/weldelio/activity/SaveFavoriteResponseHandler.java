package com.weldelio.activity;

import android.os.Handler;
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
	public final void onJsonSuccess(JSONObject jsonobject)
	{
		onSuccess(jsonobject);
	}

	@Override
	public final void onFailure(Throwable throwable)
	{
		Handler handler = activity.handler;
		Message message1 = message;
		handler.sendMessage(message1);
	}

	@Override
	public final void onSuccess(JSONObject jsonobject)
	{
		try
		{
			boolean flag = jsonobject.has("savefavorite");
			if (flag)
			{
				String s = "savefavorite";
				JSONObject jsonobject1 = jsonobject.getJSONObject(s);
				activity.title = jsonobject1.optString("result").trim();
				String s1 = activity.title;
				boolean flag1 = "succeed".equals(s1);
				if (flag1)
				{
					String s2 = "favoritesid";
					jsonobject1.has(s2);
					message.what = 4;
				}
			}
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		finally
		{
			Handler handler = activity.handler;
			Message message1 = message;
			handler.sendMessage(message1);
		}
	}

	final ArticleDetailActivity activity;
	private final Message message;
}
