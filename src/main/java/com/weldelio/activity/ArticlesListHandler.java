package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;

import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;

final class ArticlesListHandler extends Handler
{

	ArticlesListHandler(ArticlesListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
		case 0:
			if (Utils.isNetworkConnected(activity))
			{
				activity.loadingLayout.setVisibility(0);
				activity.articleListView.setVisibility(0);
				activity.loadList(1);
			} else
			{
				activity.loadingLayout.setVisibility(8);
				activity.articleListView.setVisibility(8);
				activity.emptyView.setVisibility(0);
			}
			break;
		case 1:
			activity.loadingLayout.setVisibility(8);
			if (!activity.articles.isEmpty())
			{
				activity.loadingLayout.setVisibility(8);
				activity.adapter = new ArticlesListAdapter(activity);
				activity.articleListView.setAdapter(activity.adapter);
				if (activity.articleListView.getFooterViewsCount() > 0 && activity.articles.size() == activity.itemCount)
				{
					activity.articleListView.removeFooterView(activity.footerView);
				}
			} else
			{
				activity.emptyView.setText(R.string.xml_no_article);
				activity.articleListView.setEmptyView(activity.emptyView);
			}
			break;
		case 2:
			if (!activity.articles.isEmpty())
			{
				activity.adapter.notifyDataSetChanged();
				if (activity.articleListView.getFooterViewsCount() > 0)
				{
					if (activity.articles.size() < activity.itemCount)
					{
						activity.loadingMoreLayout.setVisibility(8);
						activity.moreView.setVisibility(0);
						Utils.reset();
					} else
					{
						activity.articleListView.removeFooterView(activity.footerView);
						Utils.reset();
					}
				}
			}
			break;
		case 3:
			if (activity.page == 1)
			{
				activity.loadingLayout.setVisibility(8);
				activity.emptyView.setVisibility(0);
				activity.articleListView.setEmptyView(activity.emptyView);
			} else
			{
				activity.loadingMoreLayout.setVisibility(8);
				activity.moreView.setVisibility(0);
				activity.moreView.setText(R.string.load_fail);
				// the failed page was not loaded, so step back
				activity.page = activity.page - 1;
			}
			break;
		default:
			break;
		}
	}

	final ArticlesListActivity activity;
}
