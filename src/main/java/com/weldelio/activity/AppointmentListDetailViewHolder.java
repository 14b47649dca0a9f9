/*
 * Caches one detail row's four text views so AppointmentListDetailAdapter avoids findViewById when
 * a row view is reused.
 */
package com.weldelio.activity;

import android.widget.TextView;

final class AppointmentListDetailViewHolder {
	
	final AppointmentListDetailActivity activity;
	AppointmentListDetailViewHolder(AppointmentListDetailActivity activity){this.activity = activity;}
	
	TextView timeView;
	TextView nameView;
	TextView contentView;
	TextView statusView;
}
