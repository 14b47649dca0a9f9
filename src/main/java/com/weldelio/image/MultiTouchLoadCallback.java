/*
 * Shows a loaded image in a MultiTouchImageView. It stops the view's running loading animation,
 * then sets the bitmap, or on failure shows failRes if one was given.
 */
package com.weldelio.image;

import android.graphics.Bitmap;

final class MultiTouchLoadCallback extends ImageLoadCallback {
	final MultiTouchImageView view;
	private final Integer failRes;
	private final ImageSource source;

	MultiTouchLoadCallback(MultiTouchImageView view, Integer failRes, ImageSource source) {
		this.view = view;
		this.failRes = failRes;
		this.source = source;
	}

	@Override
	public final void onLoaded(Bitmap bitmap, boolean cached) {
		if (view.animation != null && view.animation.isRunning()) view.animation.stop();
		if (bitmap == null) {
			if (failRes != null) view.setImageResource(failRes);
		} else {
			view.setImageBitmap(bitmap);
			// url changes only on success, so after a failure it keeps the previous key.
			view.url = source.getKey();
		}
	}
}
