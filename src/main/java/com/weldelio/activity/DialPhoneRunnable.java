/*
 * Strips hyphens from a phone number and passes it to CallHotlineActivity.call, e.g. "12-34"
 * becomes "1234".
 */
package com.weldelio.activity;

final class DialPhoneRunnable implements Runnable {
	private final String phoneNumber;
	final CallHotlineActivity activity;
	DialPhoneRunnable(CallHotlineActivity activity, final String phone) {
		this.activity = activity;
		phoneNumber = phone;
	}

	public final void run() {
		String number = phoneNumber.replace("-", "");
		activity.call(number);
	}
}
