/*
 * Caches the picture, caption text and caption container of one picture row, so
 * ProductCategoryAdapter can reuse the row and toggle the caption's visibility.
 */
package com.weldelio.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldelio.image.SmartImageView;

final class ProductCategoryPicHolder {

	public SmartImageView picView;

	public TextView titleView;
	public LinearLayout container;
	
	final ProductCategoryAdapter adapter;

	ProductCategoryPicHolder(ProductCategoryAdapter adapter) {
		this.adapter = adapter;
	}

}
