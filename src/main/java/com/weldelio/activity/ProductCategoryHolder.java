/*
 * Caches the title TextView of a text-only category row for ProductCategoryAdapter.
 */
package com.weldelio.activity;

import android.widget.TextView;

final class ProductCategoryHolder {

	public TextView titleView;

	final ProductCategoryAdapter adapter;

	ProductCategoryHolder(ProductCategoryAdapter adapter) {
		this.adapter = adapter;
	}

}
