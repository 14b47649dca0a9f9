/*
 * Turns horizontal drags and flings on a MyViewGroup into paging. The current page is the static
 * MyViewGroup.currentPage, shared by every instance. Flings faster than the system minimum move
 * one page through markPageTurned followed by scrollToPage. Drags move the content directly, but
 * only within the first and last pages.
 */
package com.weldelio.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

final class ViewGroupGestureListener implements GestureDetector.OnGestureListener {
    final MyViewGroup viewGroup;
    private final Context context;

    ViewGroupGestureListener(MyViewGroup viewGroup, Context context) {
        this.viewGroup = viewGroup;
        this.context = context;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only the horizontal speed is compared with the scaled minimum fling velocity, so slow
        // flings do nothing.
        if (Math.abs(velocityX) > ViewConfiguration.get(this.context).getScaledMinimumFlingVelocity()) {
            // Positive velocity means the finger moved right, which goes back one page. For
            // example, page 2 goes to page 1.
            if (velocityX > 0.0f && MyViewGroup.currentPage > 0) {
                this.viewGroup.markPageTurned();
                this.viewGroup.scrollToPage(MyViewGroup.currentPage - 1);
            } else if (velocityX < 0.0f && MyViewGroup.currentPage < this.viewGroup.getChildCount() - 1) {
                this.viewGroup.markPageTurned();
                this.viewGroup.scrollToPage(MyViewGroup.currentPage + 1);
            }
        }
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // A positive distanceX drags the content left and is allowed only before the last child. A
        // negative one is allowed only while scrollX is above 0, so the content cannot be dragged
        // past its left edge.
        if (distanceX <= 0.0f || MyViewGroup.currentPage >= this.viewGroup.getChildCount() - 1) {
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
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
