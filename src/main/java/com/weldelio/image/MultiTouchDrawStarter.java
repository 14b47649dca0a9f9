/*
 * Starts the view's loading animation from a pre-draw callback and returns true so the frame still
 * draws.
 */
package com.weldelio.image;

import android.view.ViewTreeObserver;

final class MultiTouchDrawStarter implements ViewTreeObserver.OnPreDrawListener {
	
	final MultiTouchImageView view;

	MultiTouchDrawStarter(MultiTouchImageView multiTouchImageView) {
		this.view = multiTouchImageView;
	}

	@Override
	public final boolean onPreDraw() {
		view.animation.start();
		return true;
	}
}
