package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;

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
			activity.themeLoadingLayout.setVisibility(8);
			if (!activity.items.isEmpty())
			{
				activity.themeLoadingLayout.setVisibility(8);
				activity.adapter.notifyDataSetChanged();
				if (activity.appList.getFooterViewsCount() > 0 && activity.items.size() == activity.itemCount)
				{
					activity.appList.removeFooterView(activity.footerView);
				}
			} else
			{
				activity.appList.setEmptyView(activity.emptyView);
				activity.refreshNetBtn.setVisibility(8);
				activity.setNetBtn.setVisibility(8);
				activity.nonetText.setText(R.string.nodata);
			}
			break;
		case 2:
			activity.adapter.notifyDataSetChanged();
			if (activity.appList.getFooterViewsCount() > 0 && activity.items.size() == activity.itemCount)
			{
				activity.appList.removeFooterView(activity.footerView);
			}
			break;
		case 3:
			if (activity.curPage == 1)
			{
				activity.themeLoadingLayout.setVisibility(8);
				activity.emptyView.setVisibility(0);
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
