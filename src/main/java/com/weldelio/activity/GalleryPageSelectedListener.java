package com.weldelio.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tracks the selected gallery page and shows its index and the image count in a text label.
 */
final class GalleryPageSelectedListener implements AdapterView.OnItemSelectedListener {
	final ProductContentActivity_B activity;

	GalleryPageSelectedListener(ProductContentActivity_B activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		// Stores the position so other code in the activity can read which image is current.
		activity.galleryPosition = position;
		// Both numbers get a leading zero: position 2 of 5 images gives "03/05", and position 11
		// of 12 gives "012/012".
		activity.selectNumText.setText((new StringBuilder("0")).append(position + 1)
				.append("/0").append(activity.productInfo.bigPics.size())
				.toString());
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
