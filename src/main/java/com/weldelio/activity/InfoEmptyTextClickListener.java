/*
 * Retries loading the information screen by calling reloadAds when the empty-state text is tapped.
 */
package com.weldelio.activity;

import android.view.View;

final class InfoEmptyTextClickListener implements View.OnClickListener {
	final MenuForInformationActivity activity;

	InfoEmptyTextClickListener(
			MenuForInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.reloadAds();
	}

}
