/*
 * Loads the next page of the my-coupons list when scrolling stops on the footer. It uses myPage
 * and myEnd, which CouponsHandler rolls back on failure (case 2) or resets after a page arrives
 * (case 7).
 */
package com.weldelio.activity;

import android.view.View;
import android.widget.AbsListView;

final class UsedCouponsScrollListener implements AbsListView.OnScrollListener {
	final CouponsActivity activity;
	UsedCouponsScrollListener(final CouponsActivity act) {
		activity = act;
	}
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (!(activity.myCoupons == null || activity.myCoupons.isEmpty())) {
			// Once the last visible position reaches the total in myOffset, the footer is removed.
			if (view.getLastVisiblePosition() >= activity.myOffset) {
				activity.myCouponsList.removeFooterView(activity.footerView);
			} else if (activity.myCouponsList.getFooterViewsCount() > 0
					&& scrollState == SCROLL_STATE_IDLE) {
				// 判断滚动到底部
				if (view.getLastVisiblePosition() == view.getCount() - 1) {
					if (!activity.myEnd) {
						activity.myPage++;
						activity.loadMoreMyCoupons();
						activity.footerLoading.setVisibility(View.VISIBLE);
						activity.moreText.setVisibility(View.GONE);
						// myEnd stops repeat loads until the handler clears it.
						activity.myEnd = true;
						activity.myCouponsList
								.removeFooterView(activity.footerView);
					}
				}
			}
		}
	}
}
