package com.weldelio.activity;

import android.view.View;
import android.widget.AdapterView;

final class GalleryPageSelectedListener implements AdapterView.OnItemSelectedListener {
	final ProductContentActivity_B activity;

	GalleryPageSelectedListener(ProductContentActivity_B activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView adapterview, View view, int i,
			long l) {
		activity.galleryPosition = i;
		activity.selectNumText.setText((new StringBuilder("0")).append(i + 1)
				.append("/0").append(activity.productInfo.bigPics.size())
				.toString());
	}

	@Override
	public final void onNothingSelected(AdapterView adapterview) {
	}
}
