/*
 * Tells a GestureDetector to treat a scroll as handled only when it is mostly vertical.
 */
package com.weldelio.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

final class ScrollView3GestureListener extends GestureDetector.SimpleOnGestureListener {
    final ScrollView scrollView;

    private ScrollView3GestureListener(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * The byte argument is ignored; the constructor just delegates.
     */
    ScrollView3GestureListener(ScrollView scrollView, byte b) {
        this(scrollView);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // For example, distances (3, 12) return true, but (6, 12) return false.
        return Math.abs(distanceX) < 5.0f && Math.abs(distanceY) > 5.0f;
    }
}
