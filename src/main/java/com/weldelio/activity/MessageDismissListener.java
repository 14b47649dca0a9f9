/*
 * Closes the message activity's dialog and does nothing else, leaving selectedIndex unchanged.
 */
package com.weldelio.activity;

import android.view.View;

final class MessageDismissListener implements
		android.view.View.OnClickListener {
	final MessageActivity activity;

	MessageDismissListener(MessageActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.dialog.dismiss();
	}
}
