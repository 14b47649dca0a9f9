/*
 * TimerTask that, each time it runs, sends a message with what = 1000 to the given Handler, so the
 * work is done on that Handler's thread rather than the Timer thread.
 */
package com.weldelio.util;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

final class TimeTickTask extends TimerTask {
    private final Handler handler;

    TimeTickTask(Handler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public final void run() {
        Message message = new Message();  
        message.what = 1000;  
        this.handler.sendMessage(message);  
    }
}
