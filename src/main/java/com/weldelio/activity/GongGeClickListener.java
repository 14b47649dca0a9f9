/*
 * Click handler that asks the menu activity to fetch its ads again through reloadAds, whatever
 * view was tapped.
 */
package com.weldelio.activity;

import android.view.View;

final class GongGeClickListener implements View.OnClickListener {
	final MenuForGongGeActivity activity;

	GongGeClickListener(MenuForGongGeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.reloadAds();
	}
}
