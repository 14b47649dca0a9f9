/*
 * Load-more tap: swaps the more button for its spinner, moves currentPage forward and asks the
 * activity to load that page; MyfavHandler later restores the button or moves the page back.
 */
package com.weldelio.activity;

import android.view.View;

final class MyfavLoadMoreListener implements View.OnClickListener {
	final MyfavActivity activity;

	MyfavLoadMoreListener(MyfavActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.moreLayout.setVisibility(View.GONE);
		this.activity.moreLoadingLayout.setVisibility(View.VISIBLE);
		this.activity.currentPage = activity.currentPage + 1;
		this.activity.loadFavorites(this.activity.currentPage);
	}
}
