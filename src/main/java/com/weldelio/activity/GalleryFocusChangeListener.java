/*
 * Forces the products gallery to rebuild its item views whenever the watched view gains or loses
 * focus.
 */
package com.weldelio.activity;

import android.view.View;

final class GalleryFocusChangeListener implements View.OnFocusChangeListener {
	final ProductsListGalleryActivity activity;

	GalleryFocusChangeListener(ProductsListGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
	
		// Runs for both focus gain and loss, since hasFocus is not checked.
		activity.galleryAdapter.notifyDataSetChanged();
	}
}
