/*
 * Mirrors page load progress onto the Web activity's progress bar.
 */
package com.weldelio.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebProgressClient extends WebChromeClient {
    WebProgressClient(Web parent)
    {
        web = parent;
    }
    
    @Override
    public final void onProgressChanged(WebView webview, int progress)
    {
        // WebView reports 0 to 100, while the window progress scale runs 0 to 10000, so 45 becomes
        // 4500.
        web.setProgress(progress * 100);
    }
    
    private final Web web;
}
