/*
 * Scroll view whose choice to intercept touch events from its children is made by a gesture
 * detector, while ScrollView still handles the events it receives. The first child is kept as
 * contentView after inflation.
 */
package com.weldelio.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

	private Context context;
	private GestureDetector gestureDetector;
	private View contentView;
	private Rect originalRect = new Rect();
	private ScrollView3TouchListener touchListener;

	public CustomScrollView(Context context) {
		super(context);
		this.context = context;
		// Each constructor calls initGestureDetector. Its null check keeps the two-argument
		// constructor, which chains into the three-argument one, from building the detector twice.
		initGestureDetector();
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
		initGestureDetector();
	}

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initGestureDetector();
	}

	private void initGestureDetector() {
		if (gestureDetector == null) {
			gestureDetector = new GestureDetector(
					new ScrollView3GestureListener(this, (byte) 0));
		}
	}
	
	@Override
	protected void onFinishInflate() {
		// With no children, contentView stays null.
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 拦截与否由手势检测结果决定
		super.onInterceptTouchEvent(ev);

		return gestureDetector.onTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Scrolling itself is left to ScrollView, and its result is returned unchanged.
		boolean returnVal = super.onTouchEvent(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			if (touchListener != null) {
				ScrollView3TouchListener listener = touchListener;
			}
			break;
		default:
			break;
		}
		return returnVal;
	}
}
