/*
 * Turns gesture-detector callbacks into Panel movement by writing the panel's fields directly.
 * onDown zeroes the accumulated drag offsets and sets every position and time sample to -1.
 * onScroll adds the drag along the panel's orientation, bounds it with Panel.clamp, and shifts the
 * last sample into prev whenever the offset changes. onFling ignores the detector's velocities and
 * recomputes one from those samples. Above 50 px/s, it sets a target of plus or minus animStep and
 * schedules handler message 1000 for 16 ms later.
 */
package com.weldelio.activity;

import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class PanelGestureListener implements GestureDetector.OnGestureListener {
    float verticalOffset;
    float horizontalOffset;
    final Panel panel;

    PanelGestureListener(Panel owner) {
        panel = owner;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        verticalOffset = 0.0F;
        horizontalOffset = 0.0F;
        // -1 marks a sample as not yet taken; onFling checks prevX and prevY against it.
        panel.lastY = -1F;
        panel.prevY = -1F;
        panel.lastX = -1F;
        panel.prevX = -1F;
        panel.lastTime = -1F;
        panel.prevTime = -1F;
        panel.resetTracking();
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent event, MotionEvent moveEvent, float velocityX, float velocityY) {
        panel.state = PanelState.FLYING;
        // Both prev values still -1 means at most one scroll sample was recorded, so the fling's
        // down event serves as the earlier point.
        if (panel.prevX == -1F && panel.prevY == -1F) {
            // Event times are in milliseconds, hence the factor 1000. For example, lastX 300 with
            // down raw X 100, lastTime 1200 and down time 1000 gives (200 / 200) × 1000 = 1000
            // px/s.
            velocityX = ((panel.lastX - event.getRawX()) / (panel.lastTime - event.getEventTime())) * 1000F;
            velocityY = ((panel.lastY - event.getRawY()) / (panel.lastTime - event.getEventTime())) * 1000F;
        } else {
            // Uses the last two scroll samples. For example, lastX 220 and prevX 200 at times 516
            // and 500 give 20 / 16 × 1000 = 1250 px/s.
            velocityX = ((panel.lastX - panel.prevX) / (panel.lastTime - panel.prevTime)) * 1000F;
            velocityY = ((panel.lastY - panel.prevY) / (panel.lastTime - panel.prevTime)) * 1000F;
        }
        // Orientation 1 is the axis onScroll drives with Y, so the Y velocity is used there and
        // the X velocity otherwise.
        panel.velocity = panel.orientation != 1 ? velocityX : velocityY;
        // A slow release returns false. PanelTouchListener then sees an unconsumed ACTION_UP and
        // posts message 2000 instead.
        if (Math.abs(panel.velocity) > 50F) {
            if (panel.velocity > 0.0F) {
                panel.animTarget = panel.animStep;
            } else {
                panel.animTarget = -panel.animStep;
            }
            long now = SystemClock.uptimeMillis();
            panel.animStartTime = now;
            panel.animNextTime = 16L + now;
            panel.prepareAnimation();
            // Dropping pending 1000 and 2000 messages keeps a single animation chain scheduled.
            panel.handler.removeMessages(1000);
            panel.handler.removeMessages(2000);
            panel.handler.sendMessageAtTime(panel.handler.obtainMessage(1000), panel.animNextTime);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onLongPress(MotionEvent event) {
    }

    @Override
    public final boolean onScroll(MotionEvent event, MotionEvent moveEvent, float distanceX, float distanceY) {
        float newOffsetX = 0.0F;
        panel.state = PanelState.TRACKING;
        float newOffsetY;
        if (panel.orientation == 1) {
            // The detector's distance is the previous position minus the current one, so
            // subtracting it adds the finger's movement. A 30 px drag down gives distanceY -30 and
            // raises the offset by 30.
            verticalOffset -= distanceY;
            // openDirection 0 passes the range -heightRange to 0 to Panel.clamp; any other value
            // passes 0 to heightRange.
            if (panel.openDirection == 0) {
                newOffsetY = Panel.clamp(verticalOffset, -panel.heightRange, 0);
            } else {
                newOffsetY = Panel.clamp(verticalOffset, 0, panel.heightRange);
            }
        } else {
            horizontalOffset -= distanceX;
            // openDirection 2 passes the range -widthRange to 0; any other value passes 0 to
            // widthRange.
            if (panel.openDirection == 2) {
                newOffsetX = Panel.clamp(horizontalOffset, -panel.widthRange, 0);
            } else {
                newOffsetX = Panel.clamp(horizontalOffset, 0, panel.widthRange);
            }
            newOffsetY = 0.0F;
        }
        // Samples are recorded only when the bounded offset changes, so dragging beyond the range
        // adds no velocity samples.
        if (newOffsetX != panel.offsetX || newOffsetY != panel.offsetY) {
            panel.offsetX = newOffsetX;
            panel.offsetY = newOffsetY;
            panel.invalidate();
            // The last sample moves into prev before the new one is stored, keeping exactly two
            // points for onFling.
            panel.prevX = panel.lastX;
            panel.prevY = panel.lastY;
            panel.prevTime = panel.lastTime;
            panel.lastX = moveEvent.getRawX();
            panel.lastY = moveEvent.getRawY();
            panel.lastTime = moveEvent.getEventTime();
        }
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent event) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        return false;
    }
}
