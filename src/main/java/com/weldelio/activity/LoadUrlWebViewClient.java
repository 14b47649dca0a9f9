/*
 * Hides LoadUrlActivity's loading layout each time the WebView reports that a page has finished.
 * Repeated calls just set GONE again.
 */
package com.weldelio.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** 
 * 页面加载完成后隐藏加载提示.
 */
final class LoadUrlWebViewClient extends WebViewClient {
    final LoadUrlActivity activity;

    LoadUrlWebViewClient(final LoadUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(final WebView view1, final String str) {
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
