/*
 * Turns codes posted to ArticlesListMatrixActivity's handler into list changes. Code 0 starts a
 * first-page load, or shows the empty view when offline. Code 1 builds the adapter after the first
 * page, code 2 refreshes it after a later page, and code 3 reports a failed load. Every case reads
 * the items, itemCount and page fields kept by the activity.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;

final class ArticlesListMatrixHandler extends Handler {
	
	final ArticlesListMatrixActivity activity;
	
	ArticlesListMatrixHandler(ArticlesListMatrixActivity activity) {
		super();
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// 触发刷新数据
		case 0:
			if (Utils.isNetworkConnected(activity)) {
				activity.loadingLayout.setVisibility(View.VISIBLE);
				activity.articleListView.setVisibility(View.VISIBLE);
				// Requests the first page. The break leaves the switch before the offline branch
				// runs.
				activity.loadList(1);
				break;
			} else {
				activity.loadingLayout.setVisibility(View.GONE);
				activity.articleListView.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
			}
			break;
		// 刷新适配器
		case 1:
			activity.loadingLayout.setVisibility(View.GONE);
			if (!activity.items.isEmpty()) {
				activity.loadingLayout.setVisibility(View.GONE);
				activity.adapter = new ArticleMatrixAdapter(activity);
				activity.articleListView.setAdapter(activity.adapter);
				if (activity.articleListView.getFooterViewsCount() > 0) {
					// Items equal to itemCount means nothing is left to load, so the load-more
					// footer goes.
					if (activity.items.size() == activity.itemCount) {
						activity.articleListView.removeFooterView(activity.footerView);
					}
				}
			} else {
				activity.emptyView.setText(R.string.xml_no_article);
				activity.articleListView.setEmptyView(activity.emptyView);
			}
			break;
		case 2:
			if (!activity.items.isEmpty()) {
				activity.adapter.notifyDataSetChanged();
				if (activity.articleListView.getFooterViewsCount() > 0) {
					// For example, 20 of 45 items brings back the load-more text, while 45 of 45
					// removes the footer.
					if (activity.items.size() < activity.itemCount) {
						activity.loadingMoreLayout.setVisibility(View.GONE);
						activity.moreView.setVisibility(View.VISIBLE);
						Utils.reset();
					} else {
						activity.articleListView.removeFooterView(activity.footerView);
						Utils.reset();
					}
				}
			}
			break;
		// 数据加载失败回调
		case 3:
			// A failed first page shows the empty view instead of the list. On a later page the
			// list stays, only the load-more row reports the failure, and page is stepped back by
			// one.
			if (activity.page == 1) {
				activity.loadingLayout.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.articleListView.setEmptyView(activity.emptyView);
			} else {
				activity.loadingMoreLayout.setVisibility(View.GONE);
				activity.moreView.setVisibility(View.VISIBLE);
				activity.moreView.setText(R.string.load_fail);
				activity.page = (activity.page - 1);
			}
			break;
		}
	}

}
