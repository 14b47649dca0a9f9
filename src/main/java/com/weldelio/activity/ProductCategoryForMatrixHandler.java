/*
 * Applies load results to ProductCategoryForMatrixActivity's list: code 1 for the first load, 2
 * for an extra page and 3 for a failure. It removes the load-more footer once the loaded count
 * reaches the server total.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldelio.hzzc6.R;

final class ProductCategoryForMatrixHandler extends Handler {

	final ProductCategoryForMatrixActivity activity;

	ProductCategoryForMatrixHandler(ProductCategoryForMatrixActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Cleared for every message, including unknown codes, before any case runs.
		activity.loading = false;
		switch (msg.what) {
		case 1:
			activity.loadingLayout.setVisibility(View.GONE);
			if (!activity.items.isEmpty()) {
				activity.loadingLayout.setVisibility(View.GONE);
				activity.adapter.notifyDataSetChanged();
				// 移除“下载更多”
				if (activity.appListView.getFooterViewsCount() > 0) {
					// Only exact equality removes the footer; for example, with totalCount 25, 20
					// items keep it and 25 items remove it.
					if (activity.items.size() == activity.totalCount) {
						activity.appListView.removeFooterView(activity.footerView);
					}
				}
			} else {
				activity.appListView.setEmptyView(activity.emptyView);
				activity.refreshButton.setVisibility(View.GONE);
				activity.setNetButton.setVisibility(View.GONE);
				activity.noNetText.setText(R.string.nodata);
			}
			break;
		case 2:
			activity.adapter.notifyDataSetChanged();
			if (activity.appListView.getFooterViewsCount() > 0) {
				if (activity.items.size() == activity.totalCount) {
					activity.appListView.removeFooterView(activity.footerView);
				}
			}
			break;
		case 3:
			// A failed first page shows the empty view. A failed later page steps curPage back, so
			// the next request asks for the same page again.
			if (activity.curPage == 1) {
				activity.loadingLayout.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.appListView.setEmptyView(activity.emptyView);
			} else {
				activity.curPage = activity.curPage - 1;
			}
			break;
		default:
			break;
		}
	};

}
