/*
 * Retries the web page: shows the loading layout, hides the web view and reloads the activity's
 * URL; MoreWebViewClient.onPageFinished swaps them back.
 */
package com.weldelio.activity;

import android.view.View;

final class MoreReloadListener implements View.OnClickListener {
	final MoreActivity activity;

	MoreReloadListener(MoreActivity moreactivity) {
		activity = moreactivity;
	}

	public final void onClick(View view) {
		activity.satr_loading_layout.setVisibility(View.VISIBLE);
		activity.mWebview.setVisibility(View.GONE);
		activity.mWebview.loadUrl(activity.getUrl());
	}
}
