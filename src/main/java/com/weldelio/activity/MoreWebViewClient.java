/*
 * Once a page finishes loading, shows the web view and hides the loading layout, undoing what
 * MoreReloadListener sets before each reload.
 */
package com.weldelio.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class MoreWebViewClient extends WebViewClient {
	final MoreActivity activity;

	MoreWebViewClient(MoreActivity moreactivity) {
		super();
		activity = moreactivity;
	}

	public final void onPageFinished(WebView webview, String s) {
		activity.mWebview.setVisibility(View.VISIBLE);
		activity.satr_loading_layout.setVisibility(View.GONE);
	}
}
