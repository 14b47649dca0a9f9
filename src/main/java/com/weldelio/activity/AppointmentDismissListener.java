/*
 * Dialog button handler that always dismisses the dialog and then, when the flag given at
 * construction is true, also finishes the owning appointment activity.
 */
package com.weldelio.activity;

import android.content.DialogInterface;

final class AppointmentDismissListener implements DialogInterface.OnClickListener {
	final AppointmentActivity activity;
	private final Boolean finishOnDismiss;

	AppointmentDismissListener(AppointmentActivity activity, Boolean finishOnDismiss) {
		this.activity = activity;
		this.finishOnDismiss = finishOnDismiss;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The flag is unboxed here, so a null Boolean throws instead of acting as false.
		if (finishOnDismiss) {
			activity.finish();
		}
	}
}
