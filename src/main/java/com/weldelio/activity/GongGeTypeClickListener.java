/*
 * Click handler whose action depends on a type fixed at construction: types 1 and 8 open
 * SearchResultActivity, and any other value reloads the activity's ads.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.view.View;

final class GongGeTypeClickListener implements View.OnClickListener {
	final MenuForGongGeActivity activity;
	private final int type;

	GongGeTypeClickListener(MenuForGongGeActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public final void onClick(View view) {
		if (type == 1 || type == 8) {
			Intent intent = new Intent(activity, SearchResultActivity.class);
			this.activity.startActivity(intent);
		} else {
			this.activity.reloadAds();
		}
	}
}
