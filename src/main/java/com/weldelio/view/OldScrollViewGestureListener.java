/*
 * Decides from the first scroll movement whether CustomScrollViewOld may keep intercepting the
 * gesture.
 */
package com.weldelio.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class OldScrollViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final CustomScrollViewOld scrollView;

    OldScrollViewGestureListener(CustomScrollViewOld customScrollViewOld) {
        scrollView = customScrollViewOld;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The flag is only reassessed while it is still true, and this listener never sets it back
        // once it is false.
        if (scrollView.canIntercept) {
            // A scroll that is more horizontal than vertical gives up interception.
            if (Math.abs(distanceY) < Math.abs(distanceX)) {
                scrollView.canIntercept = false;
            } else {
                scrollView.canIntercept = true;
            }
        }
        return scrollView.canIntercept;
    }
}
