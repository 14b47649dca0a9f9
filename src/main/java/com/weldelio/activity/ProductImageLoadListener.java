/*
 * Sends message 1000 to the viewer activity's handler when a picture is tapped, unless the viewer
 * was opened in picture-only mode.
 */
package com.weldelio.activity;

import com.weldelio.image.ImageLoadListener;

final class ProductImageLoadListener implements ImageLoadListener {
	final ProductImagePagerAdapter adapter;

	ProductImageLoadListener(ProductImagePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onImageLoaded() {
		// With picOrNot true, the tap is ignored.
		if (!adapter.activity.picOrNot) {
			adapter.activity.handler.sendEmptyMessage(1000);
		}
	}
}
