/*
 * Caches one favorites row's title view so recycled rows skip the lookup.
 */
package com.weldelio.activity;

import android.widget.TextView;

final class MyfavCategoryViewHolder {
	final MyfavActivity activity;

	TextView titleView;

	MyfavCategoryViewHolder(MyfavActivity activity) {
		super();
		this.activity = activity;
	}
}
