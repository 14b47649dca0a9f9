/*
 * Sends touches on the panel to its gesture detector unless the panel is locked. If the detector
 * does not handle an ACTION_UP (no fling above the speed threshold), it schedules message 2000 for
 * 16 ms later, so the panel chooses a target and animates there. It returns false while unlocked,
 * letting the event continue to the view, and true while locked, swallowing it.
 */
package com.weldelio.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

final class PanelTouchListener implements View.OnTouchListener {
    final Panel panel;

    PanelTouchListener(Panel owner) {
        panel = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean consumed = true;
        if (!panel.locked) {
            int action = event.getAction();
            // The panel is raised above its siblings at the start of a touch only when
            // bringToFrontOnDown is set.
            if (action == MotionEvent.ACTION_DOWN && panel.bringToFrontOnDown) {
                panel.bringToFront();
            }
            if (!panel.gestureDetector.onTouchEvent(event) && action == MotionEvent.ACTION_UP) {
                long now = SystemClock.uptimeMillis();
                panel.animStartTime = now;
                panel.animNextTime = 16L + now;
                panel.prepareAnimation();
                // Clears pending frames so a fling's 1000 chain and this 2000 message never run
                // together.
                panel.handler.removeMessages(1000);
                panel.handler.removeMessages(2000);
                panel.handler.sendMessageAtTime(panel.handler.obtainMessage(2000), panel.animNextTime);
            }
            consumed = false;
        }
        return consumed;
    }
}
