/*
 * Steps scroller-driven wheel motion one message at a time. Each message advances the scroller and
 * scrolls the wheel by the change since the previous step. It reposts itself with the same code
 * until the scroller finishes, then finishes the scroll for code 1 or stops it for any other code.
 */
package com.weldelio.wheelview;

import android.os.Handler;
import android.os.Message;

final class WheelHandler extends Handler {
    final WheelView wheel;

    WheelHandler(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public final void handleMessage(Message msg) {
        // 1: 跟随 Scroller 滚动一步, 0: 停止
        wheel.scroller.computeScrollOffset();
        int currY = wheel.scroller.getCurrY();
        // The delta is the old position minus the new one, so a scroller moving from 100 to 110
        // scrolls the wheel by -10.
        int delta = wheel.pendingOffset - currY;
        wheel.pendingOffset = currY;
        if (delta != 0) {
            wheel.doScroll(delta);
        }
        // Snapping to the end when within a pixel keeps the loop from reposting for sub-pixel
        // remainders.
        if (Math.abs(currY - wheel.scroller.getFinalY()) < 1) {
            wheel.scroller.forceFinished(true);
        }
        if (!wheel.scroller.isFinished()) {
            wheel.handler.sendEmptyMessage(msg.what);
        } else if (msg.what == 1) {
            wheel.finishScrolling();
        } else {
            wheel.stopScrolling();
        }
    }
}
