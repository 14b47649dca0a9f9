/*
 * Runs script in the page of a VideoWebView when message 1 arrives, to start its first video
 * element in fullscreen.
 */
package com.weldelio.view;

import android.os.Handler;
import android.os.Message;

final class VideoWebViewHandler extends Handler {
    final VideoWebView videoView;

    VideoWebViewHandler(VideoWebView videoWebView) {
        this.videoView = videoWebView;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                this.videoView.webView.loadUrl("javascript: var v=document.getElementsByTagName('video')[0]; v.play(); v.webkitEnterFullscreen(); ");
                return;
            // Any other message code is ignored.
            default:
                return;
        }
    }
}
