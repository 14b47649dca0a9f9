/*
 * Turns double taps into zoom animations on a MultiTouchImageView and passes confirmed single taps
 * to its tapListener.
 */
package com.weldelio.image;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class MultiTouchGestureListener extends GestureDetector.SimpleOnGestureListener {
	final MultiTouchImageView view;

	MultiTouchGestureListener(MultiTouchImageView multiTouchImageView) {
		this.view = multiTouchImageView;
	}

	@Override
	public final boolean onDoubleTap(final MotionEvent e) {
		// At base scale, zooms to twice the current scale, capped at 5, and centers the enlarged
		// image. When already zoomed in, animates back to the base matrix. Example: base scale
		// 1.08, view 1080 wide, image 1000 wide: the target is 2.16, the drawn width is 2160, dw
		// is -1080, and the x translation is -540.
		float scale = view.getScale();
		float targetScale = this.view.getMatrixValue(this.view.baseMatrix,Matrix.MSCALE_X);
		if (MultiTouchImageView.nearlyEquals(targetScale,scale)) {// min scale
			targetScale = Math.min(scale*2f,5f);
			float deltaScale = targetScale / scale;
			Matrix temp = new Matrix(this.view.currentMatrix);
			temp.postScale(deltaScale, deltaScale, e.getX(), e.getY());
			float dw = this.view.getWidth() - (this.view.getMatrixValue(temp, Matrix.MSCALE_X) * this.view.imageWidth);
			float dh = this.view.getHeight() - (this.view.getMatrixValue(temp, Matrix.MSCALE_X) * this.view.imageHeight);
			// scale and deltaScale are reused here to carry the tap coordinates.
			scale = e.getX();
			final float centerX = (dw / 2f);
			deltaScale = e.getY();
			final float centerY = (dh / 2f);
			this.view.animateTo(targetScale, scale, deltaScale, centerX, centerY);
		} else if (scale > this.view.getMatrixValue(this.view.baseMatrix, Matrix.MSCALE_X)) {//other scale
			this.view.animateTo(this.view.getMatrixValue(this.view.baseMatrix, Matrix.MSCALE_X),
					e.getX(), e.getY(), this.view.getMatrixValue(this.view.baseMatrix, Matrix.MTRANS_X),
					this.view.getMatrixValue(this.view.baseMatrix, Matrix.MTRANS_Y));
		}
		return true;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		// A single tap counts only after a double tap has been ruled out.
		if (this.view.tapListener != null) {
			this.view.tapListener.onImageLoaded();
		}

		return true;
	}
}
