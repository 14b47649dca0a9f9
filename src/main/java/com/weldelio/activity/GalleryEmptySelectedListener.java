/*
 * Item-selection listener for the products gallery whose callbacks are both empty, so selecting or
 * clearing an item changes nothing.
 */
package com.weldelio.activity;

import android.view.View;
import android.widget.AdapterView;

final class GalleryEmptySelectedListener implements AdapterView.OnItemSelectedListener {
	final ProductsListGalleryActivity activity;

	GalleryEmptySelectedListener(ProductsListGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position,
			long id) {
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
