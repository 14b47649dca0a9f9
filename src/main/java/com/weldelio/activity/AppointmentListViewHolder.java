package com.weldelio.activity;

import android.widget.TextView;

final class AppointmentListViewHolder {
	
	final AppointmentListActivity activity;
	AppointmentListViewHolder(AppointmentListActivity l){ this.activity = l; }
	
	TextView titleView;
	TextView contentView;
}
