/*
 * Click handler for a coupon row's get button. It asks CouponsActivity to take the coupon at a
 * fixed position and records that position.
 */
package com.weldelio.activity;

import android.view.View;

final class CouponGetClickListener implements View.OnClickListener {
	private final int position;
	final CouponsAdapter adapter;
	CouponGetClickListener(final CouponsAdapter adapter,
			final int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public final void onClick(View view) {
		// Does nothing when the list is null or empty.
		if (!(adapter.activity.allCoupons == null || adapter.activity.allCoupons.size() <= 0)) {
			adapter.activity.takeCoupon(
			adapter.activity.allCoupons.get(position).id);
			// The handler's case 5 later reads takePosition to mark this row as taken.
			adapter.activity.takePosition = position;
		}
	}

}
