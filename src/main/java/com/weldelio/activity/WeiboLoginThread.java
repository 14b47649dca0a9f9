/*
 * Runs WeiboShareActivity.sendShare on its own background thread once started.
 */
package com.weldelio.activity;

final class WeiboLoginThread extends Thread {

    WeiboLoginThread(WeiboShareActivity parent) {
        this.activity = parent;
    }

    @Override
    public final void run() {
        this.activity.sendShare();
    }

    private final WeiboShareActivity activity;
}
