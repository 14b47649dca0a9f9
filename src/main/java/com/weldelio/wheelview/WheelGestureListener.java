/*
 * Turns touch gestures into wheel motion. A drag scrolls the wheel directly by the finger's
 * movement. A fling hands the current absolute position and half the velocity to the wheel's
 * scroller, then starts message-driven stepping. A touch-down during scrolling halts that motion.
 */
package com.weldelio.wheelview;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WheelView wheel;

    WheelGestureListener(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Finishing the scroller and dropping queued scroll messages stops a running fling where
        // the finger lands.
        if (wheel.isScrolling) {
            wheel.scroller.forceFinished(true);
            wheel.cancelScrollMessages();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        wheel.startScrolling();
        wheel.doScroll((int) -distanceY);
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The absolute pixel position is the item index times the item height, plus the partial
        // offset. For example, item 3 with height 40 and offset 5 gives 125. WheelHandler diffs
        // later scroller positions against this value.
        wheel.pendingOffset = wheel.currentItem * wheel.getItemHeight() + wheel.scrollOffset;
        // A cyclic wheel gets an unbounded range both ways; otherwise the range is 0 to count
        // times height.
        int maxY = wheel.cyclic ? Integer.MAX_VALUE : wheel.adapter.getItemsCount() * wheel.getItemHeight();
        int minY = wheel.cyclic ? -maxY : 0;
        wheel.scroller.fling(0, wheel.pendingOffset, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
        wheel.sendScrollMessage(1);
        return true;
    }
}
