/*
 * Reload button handler that asks the message activity to load its messages again.
 */
package com.weldelio.activity;

import android.view.View;

final class MessageReloadListener implements View.OnClickListener {
	final MessageActivity activity;

	MessageReloadListener(MessageActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.loadMessages();
	}
}
