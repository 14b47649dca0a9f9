/*
 * Updates ArticleDetailActivity on the UI thread by message.what: 0 hides the loading view and the
 * right button, 1 shows and binds a loaded article, and 3 and 4 report the outcome of saving a
 * favorite.
 */
package com.weldelio.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.weldelio.hzzc6.R;
import com.weldelio.util.StatisticsLogger;
import com.weldelio.util.Utils;

final class ArticleDetailHandler extends Handler
{

	ArticleDetailHandler(ArticleDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
		case 0:
			activity.loadingLayout.setVisibility(View.GONE);
			activity.rightButton.setVisibility(View.GONE);
			break;
		case 1:
			Context context = activity.getApplicationContext();
			String articleId = (new StringBuilder(String.valueOf(activity.article.getId()))).toString();
			String title = Utils.urlEncode(activity.article.getTitle());
			// Logs a view event with the article id as a string and the URL-encoded title before
			// the article is shown.
			StatisticsLogger.reportEvent(context, "sh", "WZ01", articleId, "", title);
			activity.loadingLayout.setVisibility(View.GONE);
			activity.contentView.setVisibility(View.VISIBLE);
			activity.timeView.setVisibility(View.VISIBLE);
			activity.bindArticle();
			// The right and favorite buttons become clickable only once an article has been bound.
			activity.rightButton.setClickable(true);
			activity.favoriteButton.setClickable(true);
			break;
		case 3:
			// A null or empty favoriteResult shows no toast.
			if (activity.favoriteResult != null && !activity.favoriteResult.equals(""))
			{
				Toast.makeText(activity, activity.favoriteResult, Toast.LENGTH_SHORT).show();
			}
			break;
		case 4:
			Toast.makeText(activity, R.string.store_success, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	final ArticleDetailActivity activity;
}
