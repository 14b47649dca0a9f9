/*
 * Horizontal pager that lays each child at full width side by side and moves between them with a
 * Scroller animation. Touch events go to a gesture detector first. On ACTION_UP, unless
 * markPageTurned was called during the gesture, the view snaps to the page nearest the current
 * offset. currentPage is static, so all instances share it, and scrollTo updates it whenever the
 * offset lands exactly on a page boundary.
 */
package com.weldelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class MyViewGroup extends ViewGroup
{

	public static int currentPage = 0;

	private Scroller scroller;

	private GestureDetector gestureDetector;
	private int pageWidth;

	public MyViewGroup(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		this.initScroller(context);
	}

	public MyViewGroup(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.initScroller(context);

	}

	/**
	 * 初始化Scroller
	 */
	private void initScroller(Context context)
	{
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(
				new ViewGroupGestureListener(this, context));
	}

	/**
	 * 跳转到某个指定页面
	 * 
	 * @param targetPage
	 */
	public final void scrollToPage(int targetPage)
	{
		// Clears focus held by the outgoing page's child, but only when moving to a different
		// page.
		if ((this.getFocusedChild() != null)
				&& targetPage != currentPage
				&& this.getFocusedChild() == this.getChildAt(currentPage))
		{
			this.getFocusedChild().clearFocus();
		}

		// Example: width 480, target page 2 and scrollX 300 give a distance of 660 and a 1320 ms
		// animation, at 2 ms per pixel.
		int distance = this.getWidth() * targetPage - this.getScrollX();
		int duration = Math.abs(distance) * 2;
		scroller.startScroll(this.getScrollX(), 0, distance, 0, duration);
		invalidate();

		// This is set at once, before the animation finishes; scrollTo sets it again whenever a
		// frame lands on a page boundary.
		currentPage = targetPage;

		if (pageListener != null)
		{
			ViewGroupPageListener listener = pageListener;
			int page = currentPage;
		}

	}

	@Override
	public void computeScroll()
	{
		// Each frame advances the scroller and redraws until the animation ends; only X moves.
		if (scroller.computeScrollOffset())
		{
			this.scrollTo(scroller.getCurrX(), 0);
			this.postInvalidate();
		}
	}

	@Override
	public void scrollTo(int x, int y)
	{
		super.scrollTo(x, y);

		// pageWidth is 0 before the first layout, and this check avoids dividing by it. Offsets
		// that are not multiples of the width leave currentPage unchanged.
		if (pageWidth != 0 && x%pageWidth == 0)
		{
			currentPage = x / pageWidth;
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{


		// r is the right edge within the parent, so it equals this view's width only when its left
		// edge is 0.
		pageWidth = r;

		for (int i = 0; i < this.getChildCount(); i++)
		{
			View childView = this.getChildAt(i);
			childView.setVisibility(View.VISIBLE);

			int childWidth = r - l;
			int childHeight = b - t;
			childView.measure(childWidth, childHeight);
			// Child i covers i*width to (i+1)*width, so scrolling by one width brings the next
			// child into view.
			childView.layout(0 + getWidth() * i, 0, getWidth() + getWidth()
					* i, this.getHeight());

		}

	}

	/**
	 * 处理滑动事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		gestureDetector.onTouchEvent(event);

		switch (event.getAction())
		{
		case MotionEvent.ACTION_UP:

			if (!scrolledSinceDown)
			{
				// Rounds to the nearest page: width 480 and scrollX 700 give (700+240)/480 = 1.
				int newPage = (this.getScrollX() + this.getWidth() / 2)
						/ this.getWidth();
				this.scrollToPage(newPage);
			}

			scrolledSinceDown = false;
			break;

		}

		// Always consumes the event, so this view keeps receiving the rest of the gesture.
		return true;
	}

	private ViewGroupPageListener pageListener;

	/**
	 * Set by markPageTurned during a gesture and cleared on each ACTION_UP.
	 */
	boolean scrolledSinceDown;

	// 手势已翻页, 抬起时不再回弹
	final void markPageTurned()
	{
		scrolledSinceDown = true;
	}
}
