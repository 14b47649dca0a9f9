package com.weldelio.activity;

import android.view.View;

final class CouponGetClickListener implements View.OnClickListener {
	private final int position;
	final CouponsAdapter adapter;
	CouponGetClickListener(final CouponsAdapter sca,
			final int pos) {
		adapter = sca;
		position = pos;
	}
	@Override
	public final void onClick(View p1) {
		if (!(adapter.activity.allCoupons == null || adapter.activity.allCoupons.size() <= 0)) {
			adapter.activity.takeCoupon(
			adapter.activity.allCoupons.get(position).id);
			adapter.activity.takePosition = position;
		}
	}

}
