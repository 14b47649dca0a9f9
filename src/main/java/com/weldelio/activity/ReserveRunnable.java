/*
 * When run, starts the appointment list screen. It chooses the detail list when UserType reports
 * product type 5 and the plain list otherwise.
 */
package com.weldelio.activity;

import android.content.Intent;

import com.weldelio.model.UserType;

final class ReserveRunnable implements Runnable {

	final AppointmentFor4sActivity activity;
	private final String url;

	ReserveRunnable(AppointmentFor4sActivity activity, String url) {
		super();
		this.activity = activity;
		this.url = url;
	}

	@Override
	public final void run() {
		activity.startActivity(new Intent(activity, UserType.getProductType(activity) == 5
				? AppointmentListDetailActivity.class : AppointmentListActivity.class));
	}
}
