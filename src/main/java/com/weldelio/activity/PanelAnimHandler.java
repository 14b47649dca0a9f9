/*
 * Drives the Panel's animation frames. what 1000 advances one step, and 2000 first lets the panel
 * choose its target and then steps. PanelGestureListener posts 1000 after a fling;
 * PanelTouchListener posts 2000 on an unhandled release.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;

final class PanelAnimHandler extends Handler {
    final Panel panel;

    private PanelAnimHandler(Panel owner) {
        panel = owner;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    PanelAnimHandler(Panel owner, byte tag) {
        this(owner);
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1000:
                panel.animateStep();
                break;

            case 2000:
                panel.chooseTarget();
                panel.animateStep();
                break;

            default:
                break;
        }
    }
}
