package com.weldelio.activity;

import android.view.View;

final class MyfavLoadMoreListener implements View.OnClickListener {
	final MyfavActivity activity;

	MyfavLoadMoreListener(MyfavActivity myfavactivity) {
		activity = myfavactivity;
	}

	public final void onClick(View view) {
		this.activity.loadMoreButton.setVisibility(View.GONE);
		this.activity.loadingMoreView.setVisibility(View.VISIBLE);
		MyfavActivity myfavactivity = this.activity;
		myfavactivity.page = activity.page + 1;
		this.activity.loadFavorites(this.activity.page);
	}
}
