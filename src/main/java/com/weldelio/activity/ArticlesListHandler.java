/*
 * Drives the article list screen of ArticlesListActivity from the UI thread: what 0 checks the
 * network and loads page 1, 1 shows the first page, 2 refreshes after an appended page, and 3
 * handles a failed load. State lives on the activity, whose articles, itemCount and page fields
 * are filled by ArticlesListResponseHandler.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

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
				activity.loadingLayout.setVisibility(View.VISIBLE);
				activity.articleListView.setVisibility(View.VISIBLE);
				activity.loadList(1);
			} else
			{
				activity.loadingLayout.setVisibility(View.GONE);
				activity.articleListView.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
			}
			break;
		case 1:
			activity.loadingLayout.setVisibility(View.GONE);
			if (!activity.articles.isEmpty())
			{
				activity.loadingLayout.setVisibility(View.GONE);
				// A new adapter is created and set each time a first page arrives.
				activity.adapter = new ArticlesListAdapter(activity);
				activity.articleListView.setAdapter(activity.adapter);
				// The footer goes once articles.size() equals itemCount, e.g. a single page of 10
				// articles with a totalcount of 10.
				if (activity.articleListView.getFooterViewsCount() > 0 && activity.articles.size() == activity.itemCount)
				{
					activity.articleListView.removeFooterView(activity.footerView);
				}
			} else
			{
				// With no articles, the empty view shows the no-article text.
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
					// With fewer than itemCount articles loaded, the footer goes back to its
					// load-more text; otherwise the footer is removed.
					if (activity.articles.size() < activity.itemCount)
					{
						activity.loadingMoreLayout.setVisibility(View.GONE);
						activity.moreView.setVisibility(View.VISIBLE);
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
				activity.loadingLayout.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.articleListView.setEmptyView(activity.emptyView);
			} else
			{
				activity.loadingMoreLayout.setVisibility(View.GONE);
				activity.moreView.setVisibility(View.VISIBLE);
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
