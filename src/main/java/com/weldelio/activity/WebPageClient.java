/*
 * Reveals the activity's web view and hides its loading layout once a page finishes loading.
 */
package com.weldelio.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebPageClient extends WebViewClient {
	final AppointmentFor4sActivity activity;

	WebPageClient(AppointmentFor4sActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(final WebView view, final String url) {
		activity.webView.setVisibility(View.VISIBLE);
		activity.satr_loading_layout.setVisibility(View.GONE);
	}

}
