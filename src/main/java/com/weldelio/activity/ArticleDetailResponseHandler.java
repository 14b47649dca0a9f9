package com.weldelio.activity;

import android.os.Handler;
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
			boolean flag = jsonobject.has("showpageinfo");
			if (flag)
			{
				String s = "showpageinfo";
				JSONObject jsonobject1 = jsonobject.optJSONObject(s);
				try
				{
					activity.article = new Article(jsonobject1);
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
			Handler handler = activity.handler;
			Message message1 = message;
			handler.sendMessage(message1);
		}
	}

	final ArticleDetailActivity activity;
	private final Message message;
}
