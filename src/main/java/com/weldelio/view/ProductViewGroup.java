/*
 * A horizontal pager that lays each child one full width apart and scrolls between them with a
 * Scroller. Touches go to a GestureDetector running ProductGestureListener. On release it snaps to
 * the nearest page unless the listener called markPageTurned. scrollToPage updates the static
 * currentPage and the page indicator, if one is set.
 */
package com.weldelio.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Scroller;

public class ProductViewGroup extends ViewGroup {
	/**
	 * Static, so it is shared by every instance and reset to 0 whenever one is constructed.
	 */
	public static int currentPage = 0;
	Handler handler;
	private Scroller scroller;
	private GestureDetector gestureDetector;
	private ContentPageControlView pageControl;
	private boolean scrolledSinceDown;

	public ProductViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(new ProductGestureListener(this, context));
		currentPage = 0;
	}

	public final void setHandler(Handler handler) {
		this.handler = handler;
	}

	public final void setPageControl(ContentPageControlView pageControl) {
		this.pageControl = pageControl;
		pageControl.onPageChanged(currentPage);
	}

	// 手势已翻页, 抬起时不再回弹
	final void markPageTurned() {
		scrolledSinceDown = true;
	}

	public final void scrollToPage(int targetPage) {
		int distance = getWidth() * targetPage - getScrollX();
		// The duration is twice the pixel distance; for example, 480 px takes 960 ms.
		scroller.startScroll(getScrollX(), 0, distance, 0, Math.abs(distance) * 2);
		invalidate();
		currentPage = targetPage;
		if (pageControl != null) pageControl.onPageChanged(currentPage);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(r - l, b - t);
			// Child i spans from i × width to (i + 1) × width, so a scrollX of width × page shows
			// that page.
			getChildAt(i).layout(getWidth() * i, 0, getWidth() * (i + 1), getHeight());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Rounds to the nearest page; for example, with width 480 and scrollX 700, (700 + 240)
			// / 480 = 1.
			if (!scrolledSinceDown && getWidth() > 0) scrollToPage((getScrollX() + getWidth() / 2) / getWidth());
			scrolledSinceDown = false;
		}
		// Always consumes the event, so the rest of the gesture keeps arriving here.
		return true;
	}
}
