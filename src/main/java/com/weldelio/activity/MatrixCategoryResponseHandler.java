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

final class MatrixCategoryResponseHandler extends ApiResponseHandler
{

	MatrixCategoryResponseHandler(ArticleCategoryForMatrixActivity activity, Message message, int whatCode)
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
			String s = activity.TAG;
			jsonobject.toString();
			Utils.reset();
			boolean flag = jsonobject.has("getpagecategorylist");
			if (flag)
			{
				String s2 = "getpagecategorylist";
				JSONArray jsonarray = jsonobject.getJSONArray(s2);
				int i = 0;
				do
				{
					int j = jsonarray.length();
					if (i >= j)
						break;
					JSONObject jsonobject1 = jsonarray.getJSONObject(i);
					CategoryInfo categoryinfo = new CategoryInfo(jsonobject1);
					List list = activity.items;
					list.add(categoryinfo);
					i++;
				} while (true);
			}
			boolean flag1 = jsonobject.has("totalcount");
			if (flag1)
			{
				ArticleCategoryForMatrixActivity articlecategoryformatrixactivity = activity;
				String s3 = "totalcount";
				int k = 0;
				int l = jsonobject.optInt(s3, k);
				articlecategoryformatrixactivity.itemCount = l;
			}
			Message message1 = message;
			int i1 = whatCode;
			message1.what = i1;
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

	final ArticleCategoryForMatrixActivity activity;
	private final Message message;
	private final int whatCode;
}
