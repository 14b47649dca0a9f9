/*
 * Turns messages for ProductCategoryActivity into list state. Code 1 shows the first page or a
 * no-data view, 2 refreshes after an extra page, 3 handles a failed load, and 0 retries from page
 * 1 when the network is up. The load-more footer stays while items are fewer than totalCount and
 * is removed once that total is reached.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;

final class ProductCategoryHandler extends Handler {

	final ProductCategoryActivity activity;

	ProductCategoryHandler(ProductCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.loadingLayout.setVisibility(View.GONE);
			if (!activity.items.isEmpty()) {
				activity.loadingLayout.setVisibility(View.GONE);
				// Attaching the adapter here, rather than notifying it, makes the list render the
				// first page.
				activity.listView.setAdapter(activity.adapter);
				if (activity.listView.getFooterViewsCount() > 0) {
					if (activity.items.size() == activity.totalCount) {
						activity.listView.removeFooterView(activity.footerView);
					}
				}
			} else {
				activity.listView.setEmptyView(activity.emptyView);
				activity.refreshButton.setVisibility(View.GONE);
				activity.setNetButton.setVisibility(View.GONE);
				activity.noNetText.setText(R.string.nodata);
			}

			break;
		case 2:
			if (!activity.items.isEmpty()) {
				activity.adapter.notifyDataSetChanged();
				if (activity.listView.getFooterViewsCount() > 0) {
					// More items remain: hide the spinner and restore the more text. For example,
					// 20 of 25 loaded keeps the footer, while 25 of 25 removes it.
					if (activity.items.size() < activity.totalCount) {
						activity.loadingMoreLayout.setVisibility(View.GONE);
						activity.moreText.setVisibility(View.VISIBLE);
						Utils.reset();
					} else {
						activity.listView.removeFooterView(activity.footerView);
						Utils.reset();
					}
				}
			}
			break;
		case 3:
			if (activity.page == 1) {
				activity.loadingLayout.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.listView.setEmptyView(activity.emptyView);
			} else {
				activity.loadingMoreLayout.setVisibility(View.GONE);
				activity.moreText.setVisibility(View.VISIBLE);
				activity.moreText.setText(R.string.load_fail);
				// Stepping page back lets a retry request the page that failed.
				activity.page = activity.page - 1;
			}
			break;
		case 0:
			if (Utils.isNetworkConnected(activity)) {
				activity.loadingLayout.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.VISIBLE);
				activity.loadCategories(
						activity.catId, activity.catLevel, 1);
			} else {
				activity.loadingLayout.setVisibility(View.GONE);
				activity.listView.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	};

}
