/*
 * Main-thread handler for CouponsActivity that applies network results to the two coupon lists.
 * Callbacks set msg.what and send it here. Even codes 0, 2, 4 and 6 and odd codes 1, 3, 5 and 7
 * act on different lists and events. Paging relies on allPage/myPage, the allEnd/myEnd flags set
 * by the scroll listeners, and allOffset/myOffset holding the server's total count.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.weldelio.hzzc6.R;
import com.weldelio.util.PrefsUtil;

final class CouponsHandler extends Handler {
	final CouponsActivity activity;
	CouponsHandler(final CouponsActivity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// 全部优惠券加载失败
			if (activity.allPage != 1) {
				activity.footerLoading.setVisibility(View.GONE);
				activity.moreText.setVisibility(View.VISIBLE);
				activity.moreText.setText(R.string.load_fail);
				// Undoing the increment made by the scroll listener means the next scroll asks for
				// the same page again, e.g. a failed page 3 resets allPage to 2.
				activity.allPage--;
				// Clearing allEnd lets CouponsListScrollListener request again, and the footer is
				// re-added with the failure text.
				activity.allEnd = false;
				activity.allCouponsList.addFooterView(activity.footerView);
			}
			break;

		case 1:
			// 全部优惠券加载刷新更新
			activity.loadingLayout.setVisibility(View.GONE);
			activity.allAdapter.notifyDataSetChanged();
			// The login tip shows only when loginMode is 1, the server's islogin is 1 and no user
			// id is stored (0).
			if (LogoActivity.loginMode == 1) {
				if (activity.loginFlag == 1
						&& PrefsUtil.getInt("userid") == 0) {
					activity.loginTip.setVisibility(View.VISIBLE);
				} else {
					activity.loginTip.setVisibility(View.GONE);
				}
			} else {
				activity.loginTip.setVisibility(View.GONE);
			}
			if (activity.allCoupons.isEmpty()) {
				activity.emptyText.setVisibility(View.VISIBLE);
				activity.allCouponsList.setEmptyView(activity.emptyText);
			}
			// 如果listview如果有脚步
			if (activity.allCouponsList.getFooterViewsCount() > 0
					&& activity.allCoupons.size() == activity.allOffset) {
				activity.allCouponsList.removeFooterView(activity.footerView);
			}

			break;
		case 2:
			// 失败处理
			if (activity.myPage != 1) {
				activity.footerLoading.setVisibility(View.GONE);
				activity.moreText.setVisibility(View.VISIBLE);
				activity.moreText.setText(R.string.load_fail);
				activity.myPage--;
				activity.myEnd = false;
				activity.myCouponsList.addFooterView(activity.footerView);
			}
			break;
		case 3:
			// 加载刷新更新
			if (activity.myCoupons.isEmpty()) {
				activity.emptyText.setVisibility(View.VISIBLE);
				activity.myCouponsList.setEmptyView(activity.emptyText);
			}
			activity.myAdapter.notifyDataSetChanged();

			// 如果listview如果有脚步
			if (activity.myCouponsList.getFooterViewsCount() > 0
					&& activity.myCoupons.size() == activity.myOffset) {
				activity.myCouponsList.removeFooterView(activity.footerView);
			}

			break;
		case 4:
			Toast.makeText(activity.getApplicationContext(),
					R.string.coupons_get_error, Toast.LENGTH_LONG).show();
			break;
		case 5:
			// 全部优惠券范围内更新
			if (!(activity.allCoupons == null || activity.allCoupons
					.size() <= 0)) {
				// Marks the taken row so CouponsAdapter shows the "got" image and the detail
				// intent carries the new my-coupon id. It relies on takePosition still pointing at
				// the row that was clicked.
				activity.allCoupons.get(activity.takePosition).getFlag = 0;
				activity.allCoupons.get(activity.takePosition).myCouponId = activity.takenCouponId;
				activity.allAdapter.notifyDataSetChanged();
			}
			break;
		case 6:
			// 全部优惠券
			if (!activity.allCoupons.isEmpty()) {
				activity.allAdapter.notifyDataSetChanged();
				// More remain on the server, so the footer comes back showing the "more" text
				// rather than the spinner.
				if ((activity.allCoupons.size() < activity.allOffset)) {
					activity.allCouponsList.addFooterView(activity.footerView);
					activity.footerLoading.setVisibility(View.GONE);
					activity.moreText.setVisibility(View.VISIBLE);
				} else if (activity.allCouponsList.getFooterViewsCount() > 0) {
					activity.allCouponsList
							.removeFooterView(activity.footerView);
				}
				// Reset after every page so the scroll listener may ask for the next one.
				activity.allEnd = false;
			}
		break;
		case 7:
			// 我的优惠券
			if (!activity.myCoupons.isEmpty()) {
				activity.myAdapter.notifyDataSetChanged();
				if ((activity.myCoupons.size() < activity.myOffset)) {
					activity.myCouponsList.addFooterView(activity.footerView);
					activity.footerLoading.setVisibility(View.GONE);
					activity.moreText.setVisibility(View.VISIBLE);
				} else if (activity.myCouponsList.getFooterViewsCount() > 0) {
					activity.myCouponsList
							.removeFooterView(activity.footerView);
				}
				activity.myEnd = false;
			} else {
				activity.emptyText.setVisibility(View.VISIBLE);
				activity.myCouponsList.setEmptyView(activity.emptyText);
			}
			break;
		}
	}
}
