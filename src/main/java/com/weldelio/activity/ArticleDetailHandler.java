package com.weldelio.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
			activity.loadingLayout.setVisibility(8);
			activity.rightButton.setVisibility(8);
			break;
		case 1:
			Context context = activity.getApplicationContext();
			String s = "sh";
			String s1 = "WZ01";
			String s2 = (new StringBuilder(String.valueOf(activity.article.getId()))).toString();
			String s3 = Utils.urlEncode(activity.article.getTitle());
			StatisticsLogger.reportEvent(context, s, s1, s2, "", s3);
			activity.loadingLayout.setVisibility(8);
			activity.contentView.setVisibility(0);
			activity.timeView.setVisibility(0);
			activity.bindArticle();
			activity.rightButton.setClickable(true);
			activity.favoriteButton.setClickable(true);
			break;
		case 3:
			String s4 = activity.title;
			if (s4 != null && !s4.equals(""))
			{
				Context context1 = activity;
				String s5 = activity.title;
				int i = 0;
				Toast.makeText(context1, s5, i).show();
			}
			break;
		case 4:
			Context context2 = activity;
			int j = R.string.store_success;
			int k = 0;
			Toast.makeText(context2, j, k).show();
			break;
		default:
			break;
		}
	}

	final ArticleDetailActivity activity;
}
