/*
 * Holds the name TextView of one grid cell so that ProductCategoryGridPageAdapter can reuse views
 * without repeated lookups.
 */
package com.weldelio.activity;

import android.widget.TextView;

public final class ProductCategoryGridItemHolder {
	
	final ProductCategoryGridPageAdapter adapter;

	public ProductCategoryGridItemHolder(ProductCategoryGridPageAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView nameView;
	
	
}
