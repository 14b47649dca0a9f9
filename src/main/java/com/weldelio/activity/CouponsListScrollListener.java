/*
 * Loads the next page of the all-coupons list when the user stops scrolling at the footer. It
 * drives allPage and allEnd, which CouponsHandler rolls back on failure (case 0) or resets after a
 * page arrives (case 6).
 */
package com.weldelio.activity;

import android.view.View;
import android.widget.AbsListView;

final class CouponsListScrollListener implements AbsListView.OnScrollListener {
	final CouponsActivity activity;

	CouponsListScrollListener(final CouponsActivity act) {
		activity = act;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (!(activity.allCoupons == null || activity.allCoupons.isEmpty())) {
			// A last visible position at or past the total means everything is shown, so the
			// footer is removed.
			if (view.getLastVisiblePosition() >= activity.allOffset) {
				activity.allCouponsList.removeFooterView(activity.footerView);
			} else if (activity.allCouponsList.getFooterViewsCount() > 0
					&& scrollState == SCROLL_STATE_IDLE) {
				// 判断滚动到底部
				if (view.getLastVisiblePosition() == view.getCount() - 1) {
					if (!activity.allEnd) {
						activity.allPage++;
						activity.loadMoreAllCoupons();
						activity.footerLoading.setVisibility(View.VISIBLE);
						activity.moreText.setVisibility(View.GONE);
						// allEnd blocks repeat requests until the handler clears it; the footer is
						// removed while the load runs.
						activity.allEnd = true;
						activity.allCouponsList
								.removeFooterView(activity.footerView);
					}
				}
			}
		}
	}
}
