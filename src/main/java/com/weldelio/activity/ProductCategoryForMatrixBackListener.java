/*
 * Click listener that closes ProductCategoryForMatrixActivity by calling finish on it when the
 * view is clicked.
 */
package com.weldelio.activity;

import android.view.View;

final class ProductCategoryForMatrixBackListener implements View.OnClickListener {

	final ProductCategoryForMatrixActivity activity;

	ProductCategoryForMatrixBackListener(ProductCategoryForMatrixActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
