/*
 * Steps a linear zoom and pan of a MultiTouchImageView over 300 ms, rebuilding its matrix from the
 * start values and reposting itself on the view's handler every 10 ms until done.
 */
package com.weldelio.image;

final class ZoomAnimator implements Runnable {
	private final MultiTouchImageView view;
	private final long startTime;
	private final float startScale, scalePerMs, startX, xPerMs, startY, yPerMs;

	ZoomAnimator(MultiTouchImageView view, long startTime, float startScale, float scalePerMs, float startX, float xPerMs,
			float startY, float yPerMs, float pivotX, float pivotY) {
		this.view = view;
		this.startTime = startTime;
		this.startScale = startScale;
		this.scalePerMs = scalePerMs;
		this.startX = startX;
		this.xPerMs = xPerMs;
		this.startY = startY;
		this.yPerMs = yPerMs;
	}

	@Override
	public final void run() {
		// Elapsed time is capped at 300, so the last frame lands exactly on the end values; for
		// example, start scale 1 with 0.001 per ms ends at 1 + 300 × 0.001 = 1.3.
		float t = Math.min(300f, System.currentTimeMillis() - startTime);
		float scale = startScale + scalePerMs * t;
		view.currentMatrix.setScale(scale, scale);
		view.currentMatrix.postTranslate(startX + xPerMs * t, startY + yPerMs * t);
		view.setImageMatrix(view.currentMatrix);
		if (t < 300f) view.handler.postDelayed(this, 10);
	}
}
