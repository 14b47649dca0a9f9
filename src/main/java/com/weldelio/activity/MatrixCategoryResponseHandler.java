/*
 * Parses a page of categories for ArticleCategoryForMatrixActivity, appends each one to items and
 * copies totalcount into itemCount, then posts the given Message to the activity's handler.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.CategoryInfo;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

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
	public final void onJsonSuccess(JSONObject response)
	{
		onSuccess(response);
	}

	@Override
	public final void onFailure(Throwable throwable)
	{
		// A failure posts the message unchanged.
		activity.handler.sendMessage(message);
	}

	@Override
	public final void onSuccess(JSONObject response)
	{
		try
		{
			response.toString();
			Utils.reset();
			if (response.has("getpagecategorylist"))
			{
				JSONArray categories = response.getJSONArray("getpagecategorylist");
				int i = 0;
				do
				{
					if (i >= categories.length())
						break;
					CategoryInfo category = new CategoryInfo(categories.getJSONObject(i));
					activity.items.add(category);
					i++;
				} while (true);
			}
			if (response.has("totalcount"))
			{
				activity.itemCount = response.optInt("totalcount", 0);
			}
			// Set only after all entries parse, so a JSONException leaves the original what code
			// while earlier entries remain in items.
			message.what = whatCode;
		}
		catch(JSONException jsone)
		{
			jsone.printStackTrace();
		}
		finally
		{
			// Posted in every case, so the activity's handler gets a reply even after a parse
			// error.
			activity.handler.sendMessage(message);
		}
	}

	final ArticleCategoryForMatrixActivity activity;
	private final Message message;
	private final int whatCode;
}
