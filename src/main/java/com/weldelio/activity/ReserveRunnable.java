package com.weldelio.activity;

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
		activity.reserve(url);
	}
}
