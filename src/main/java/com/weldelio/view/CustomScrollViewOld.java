/*
 * Scroll view that intercepts a touch stream only when ScrollView itself and the gesture detector
 * both ask to; canIntercept is set back to true on every ACTION_UP.
 */
package com.weldelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollViewOld extends ScrollView {

	private GestureDetector gestureDetector = new GestureDetector(
			new OldScrollViewGestureListener(this));
	boolean canIntercept = true;

	public CustomScrollViewOld(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 仅当ScrollView自身与手势检测都要求拦截时才拦截
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			canIntercept = true;
		}
		// Because && short-circuits, the detector sees an event only when the superclass already
		// wants to intercept it.
		return (super.onInterceptTouchEvent(ev) && gestureDetector
				.onTouchEvent(ev));
	}

}
