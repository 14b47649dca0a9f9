package com.weldelio.activity;

import android.widget.TextView;

final class AppointmentListDetailViewHolder {
	
	final AppointmentListDetailActivity activity;
	AppointmentListDetailViewHolder(AppointmentListDetailActivity l){this.activity = l;}
	
	TextView timeView;
	TextView nameView;
	TextView contentView;
	TextView statusView;
}
