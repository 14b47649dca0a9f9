package com.weldelio.activity;

import android.widget.TextView;

final class MyfavCategoryViewHolder {
	final MyfavActivity activity;

	TextView titleView;

	MyfavCategoryViewHolder(MyfavActivity myfavactivity) {
		super();
		activity = myfavactivity;
	}
}
