/*
 * Applies load results to ArticleCategoryForMatrixActivity on the UI thread: 1 shows a first page,
 * 2 an appended page and 3 a failure. The activity's isLoading flag is cleared for every message,
 * whatever its code, so another load can begin.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldelio.hzzc6.R;

final class ArticleCategoryMatrixHandler extends Handler
{

	ArticleCategoryMatrixHandler(ArticleCategoryForMatrixActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message)
	{
		activity.isLoading = false;
		switch (message.what)
		{
		case 1:
			activity.themeLoadingLayout.setVisibility(View.GONE);
			if (!activity.items.isEmpty())
			{
				activity.themeLoadingLayout.setVisibility(View.GONE);
				// The adapter is only notified here, not set on the list again.
				activity.adapter.notifyDataSetChanged();
				if (activity.appList.getFooterViewsCount() > 0 && activity.items.size() == activity.itemCount)
				{
					activity.appList.removeFooterView(activity.footerView);
				}
			} else
			{
				activity.appList.setEmptyView(activity.emptyView);
				activity.refreshNetBtn.setVisibility(View.GONE);
				activity.setNetBtn.setVisibility(View.GONE);
				activity.nonetText.setText(R.string.nodata);
			}
			break;
		case 2:
			// An appended page refreshes the grid without checking for an empty list, and removes
			// the footer once items.size() equals itemCount.
			activity.adapter.notifyDataSetChanged();
			if (activity.appList.getFooterViewsCount() > 0 && activity.items.size() == activity.itemCount)
			{
				activity.appList.removeFooterView(activity.footerView);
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
				// the failed page was not loaded, so step back
				activity.curPage = activity.curPage - 1;
			}
			break;
		default:
			break;
		}
	}

	final ArticleCategoryForMatrixActivity activity;
}
