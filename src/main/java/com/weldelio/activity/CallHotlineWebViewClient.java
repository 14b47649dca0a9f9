/*
 * Hides CallHotlineActivity's loading layout once the WebView reports a page finished.
 */
package com.weldelio.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class CallHotlineWebViewClient extends WebViewClient {
	final CallHotlineActivity activity;
	CallHotlineWebViewClient(CallHotlineActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView webView, String url) {
		// Runs after every finished page load, not only the first.
		activity.satr_loading_layout.setVisibility(View.GONE);
	}
}
