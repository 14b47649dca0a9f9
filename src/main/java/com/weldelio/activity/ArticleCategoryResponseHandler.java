package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;

import com.weldelio.model.CategoryInfo;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ArticleCategoryResponseHandler extends ApiResponseHandler
{

	ArticleCategoryResponseHandler(ArticleCategoryActivity activity, Message message, int whatCode)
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
		jsonobject.toString();
		Utils.reset();
		try
		{
			boolean flag = jsonobject.has("getpagecategorylist");
			if (flag)
			{
				JSONArray jsonarray = jsonobject.getJSONArray("getpagecategorylist");
				int k = 0;
				do
				{
					int l = jsonarray.length();
					if (k >= l)
						break;
					JSONObject jsonobject1 = jsonarray.getJSONObject(k);
					CategoryInfo categoryinfo = new CategoryInfo(jsonobject1);
					List list = activity.items;
					list.add(categoryinfo);
					k++;
				} while (true);
			}
			boolean flag1 = jsonobject.has("totalcount");
			if (flag1)
			{
				ArticleCategoryActivity articlecategoryactivity = activity;
				String s1 = "totalcount";
				int i1 = 0;
				int j1 = jsonobject.optInt(s1, i1);
				articlecategoryactivity.pageSize = j1;
			}
			Message message1 = message;
			int i = whatCode;
			message1.what = i;
		}
		catch(JSONException jsone)
		{
			jsone.printStackTrace();
		}
		finally
		{
			Handler handler = activity.handler;
			Message message2 = message;
			handler.sendMessage(message2);
		}
	}

	final ArticleCategoryActivity activity;
	private final Message message;
	private final int whatCode;
}
