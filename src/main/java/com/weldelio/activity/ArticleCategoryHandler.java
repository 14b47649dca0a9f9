/*
 * Runs on the UI thread and turns load results for ArticleCategoryActivity into view changes,
 * keyed by message.what: 0 starts loading page 1, 1 shows a first page, 2 shows an appended page
 * and 3 handles a failed load. It reads and writes the activity's fields directly, including
 * items, totalCount and curPage, which the response handler fills before posting.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;

final class ArticleCategoryHandler extends Handler
{

	ArticleCategoryHandler(ArticleCategoryActivity activity)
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
				activity.themeLoadingLayout.setVisibility(View.VISIBLE);
				activity.appList.setVisibility(View.VISIBLE);
				// With a connection, the loading layout and list are shown before page 1 is
				// requested; without one, only the empty view is shown.
				activity.loadPage(activity.categoryId, 1);
			} else
			{
				activity.themeLoadingLayout.setVisibility(View.GONE);
				activity.appList.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
			}
			break;
		case 1:
			activity.themeLoadingLayout.setVisibility(View.GONE);
			if (!activity.items.isEmpty())
			{
				activity.themeLoadingLayout.setVisibility(View.GONE);
				activity.appList.setAdapter(activity.adapter);
				// The footer is dropped once every item the server reported is loaded, e.g. 20
				// items against a totalCount of 20.
				if (activity.appList.getFooterViewsCount() > 0 && activity.items.size() == activity.totalCount)
				{
					activity.appList.removeFooterView(activity.footerView);
				}
			} else
			{
				activity.appList.setEmptyView(activity.emptyView);
				// An empty result hides both network buttons and swaps the empty view's text to
				// the no-data string.
				activity.refreshNetBtn.setVisibility(View.GONE);
				activity.setNetBtn.setVisibility(View.GONE);
				activity.nonetText.setText(R.string.nodata);
			}
			break;
		case 2:
			if (!activity.items.isEmpty())
			{
				activity.adapter.notifyDataSetChanged();
				if (activity.appList.getFooterViewsCount() > 0)
				{
					// While fewer than totalCount items are loaded, the footer is reset to show
					// the load-more text instead of the loading spinner.
					if (activity.items.size() < activity.totalCount)
					{
						activity.footerView.setVisibility(View.VISIBLE);
						activity.moreTv.setVisibility(View.VISIBLE);
						activity.loadingMore.setVisibility(View.GONE);
					} else
					{
						activity.appList.removeFooterView(activity.footerView);
					}
				} else
				{
					Utils.reset();
				}
			}
			break;
		case 3:
			if (activity.curPage == 1)
			{
				activity.themeLoadingLayout.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.appList.setEmptyView(activity.emptyView);
			} else
			{
				activity.loadingMore.setVisibility(View.GONE);
				activity.moreTv.setVisibility(View.VISIBLE);
				activity.moreTv.setText(R.string.load_fail);
				// the failed page was not loaded, so step back
				activity.curPage = activity.curPage - 1;
			}
			break;
		default:
			break;
		}
	}

	final ArticleCategoryActivity activity;
}
