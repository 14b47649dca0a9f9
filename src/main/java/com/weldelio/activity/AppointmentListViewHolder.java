/*
 * Holds a list row's title and content views, stored as the row view's tag for reuse.
 */
package com.weldelio.activity;

import android.widget.TextView;

final class AppointmentListViewHolder {
	
	final AppointmentListActivity activity;
	AppointmentListViewHolder(AppointmentListActivity activity){ this.activity = activity; }
	
	TextView titleView;
	TextView contentView;
}
