package com.weldelio.activity;

final class WeiboLoginThread extends Thread {

    WeiboLoginThread(WeiboShareActivity parent) {
        this.activity = parent;
    }

    @Override
    public final void run() {
        WeiboShareActivity.access$1600(this.activity);
    }

    private final WeiboShareActivity activity;
}
