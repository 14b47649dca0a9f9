/*
 * Turns gestures on a ProductViewGroup into paging and taps. It works like the other view-group
 * listeners and shares the static ProductViewGroup.currentPage. Flings above the system minimum
 * velocity move one page through markPageTurned and then scrollToPage. Drags scroll within the first
 * and last pages. A single tap sends message 1000 to the group's handler, if one is set.
 */
package com.weldelio.view;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

final class ProductGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ProductViewGroup viewGroup;
    private Context context;

    public ProductGestureListener(ProductViewGroup viewGroup, Context context) {
        this.viewGroup = viewGroup;
        this.context =context;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
       return super.onDoubleTapEvent(e);
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // This defers to the default, which reports the down event as not consumed.
        return super.onDown(e);
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Logs the threshold, the velocity and the current page on every fling, before the
        // threshold check.
        Log.d("scroller","min velocity >>>"+ ViewConfiguration.get(this.context).getScaledMinimumFlingVelocity() +" current velocity>>"+velocityX+"currentScreenIndex>>"+ProductViewGroup.currentPage);
        if (Math.abs(velocityX) > ViewConfiguration.get(this.context).getScaledMinimumFlingVelocity()) {
            // Positive velocity means the finger moved right. The view goes back one page, but
            // never below page 0.
            if (velocityX > 0.0f && ProductViewGroup.currentPage > 0) {
                Log.d("scroller", ">>>>fling to left");
                this.viewGroup.markPageTurned();
                this.viewGroup.scrollToPage(ProductViewGroup.currentPage - 1);
            } else if (velocityX < 0.0f && ProductViewGroup.currentPage < this.viewGroup.getChildCount() - 1) {
                Log.d("scroller",">>>>fling to right");
                this.viewGroup.markPageTurned();
                this.viewGroup.scrollToPage(ProductViewGroup.currentPage + 1);
            }
        }
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Leftward drags (positive distanceX) are ignored on the last page. Rightward drags are
        // ignored once scrollX reaches 0, which keeps the content inside its bounds.
        if (distanceX <= 0.0f || ProductViewGroup.currentPage >= this.viewGroup.getChildCount() - 1) {
            if (distanceX < 0.0f && this.viewGroup.getScrollX() > 0) {
                this.viewGroup.scrollBy((int) distanceX, 0);
            }
        } else {
            this.viewGroup.scrollBy((int) distanceX, 0);
        }
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent e) {

        System.out.println("onShowPress");
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        // The tap is reported as handled even when there is no handler to notify.
        if (this.viewGroup.handler != null) {
            this.viewGroup.handler.sendEmptyMessage(1000);
        }
        return true;
    }
}
