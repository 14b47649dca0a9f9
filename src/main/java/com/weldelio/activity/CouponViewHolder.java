/*
 * Holds the views of one coupon row; CouponsAdapter.getView fills it and wires the get button.
 */
package com.weldelio.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class CouponViewHolder {
	TextView titleView;
	TextView priceView;
	TextView descriptionView;
	TextView timeView;
	Button getButton;
	TextView countView;
	TextView isGetOverView;
	ImageView imageView;
	final CouponsAdapter adapter;
	CouponViewHolder(final CouponsAdapter adapter) {
		this.adapter = adapter;
	}
}
