/*
 * On click, passes the adapter's activity and the position stored at construction to
 * ProductCategoryForMatrixActivity.openCategory; the clicked view is ignored.
 */
package com.weldelio.activity;

import android.view.View;

final class ProductCategoryMatrixLeftClickListener implements View.OnClickListener {

	final ProductCategoryMatrixAdapter adapter;

	private final int position;

	ProductCategoryMatrixLeftClickListener(ProductCategoryMatrixAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ProductCategoryForMatrixActivity.openCategory(adapter.activity, position);
	}

}
