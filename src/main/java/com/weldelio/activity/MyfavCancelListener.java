/*
 * Closes the favorites activity's dialog without removing anything or resetting lastIndex.
 */
package com.weldelio.activity;

import android.view.View;

final class MyfavCancelListener implements View.OnClickListener {
	final MyfavActivity activity;

	MyfavCancelListener(MyfavActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.dialog.dismiss();
	}
}
