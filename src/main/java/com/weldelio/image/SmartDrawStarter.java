/*
 * Starts the SmartImageView's animation on each pre-draw pass and returns true so the drawing goes
 * ahead.
 */
package com.weldelio.image;

import android.view.ViewTreeObserver;

final class SmartDrawStarter implements ViewTreeObserver.OnPreDrawListener {
	final SmartImageView view;

	SmartDrawStarter(SmartImageView smartImageView) {
		this.view = smartImageView;
	}

	@Override
	public final boolean onPreDraw() {
		view.animation.start();
		return true;
	}
}
