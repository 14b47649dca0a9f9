package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;

import com.weldelio.model.Article;
import com.weldelio.net.ApiResponseHandler;

import java.util.List;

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
			boolean flag = jsonobject.has("getpagelist");
			if (flag)
			{
				String s = "getpagelist";
				JSONArray jsonarray = jsonobject.getJSONArray(s);
				int i = 0;
				do
				{
					int j = jsonarray.length();
					if (i >= j)
						break;
					JSONObject jsonobject1 = jsonarray.getJSONObject(i);
					Article article = new Article(jsonobject1);
					List list = activity.articles;
					list.add(article);
					i++;
				} while (true);
			}
			boolean flag1 = jsonobject.has("totalcount");
			if (flag1)
			{
				ArticlesListActivity articleslistactivity = activity;
				int k = 0;
				int l = jsonobject.optInt("totalcount", k);
				articleslistactivity.itemCount = l;
			}
			message.what = whatCode;
		}
		catch(JSONException jsone)
		{
			jsone.printStackTrace();
		}
		finally
		{
			Handler handler = activity.handler;
			Message message1 = message;
			handler.sendMessage(message1);
		}
	}

	final ArticlesListActivity activity;
	private final Message message;
	private final int whatCode;
}
