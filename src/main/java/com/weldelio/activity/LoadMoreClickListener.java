/*
 * Loads the next article page when the footer is tapped, showing the spinner and loading text
 * first.
 */
package com.weldelio.activity;

import android.view.View;

import com.weldelio.hzzc6.R;

final class LoadMoreClickListener implements View.OnClickListener {
	final MenuForInformationActivity activity;
	
	LoadMoreClickListener(MenuForInformationActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.loadingProgress.setVisibility(View.VISIBLE);
		this.activity.loadingMsgView.setText(R.string.xml_loading);
		// The page number is raised before the request; InfoListCallback lowers it again when the
		// page comes back empty.
		this.activity.pageNumber = 1 + this.activity.pageNumber;
		MenuForInformationActivity.loadInfoList(this.activity);
	}


}
