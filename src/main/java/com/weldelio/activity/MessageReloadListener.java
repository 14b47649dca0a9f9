package com.weldelio.activity;

import android.view.View;

final class MessageReloadListener implements View.OnClickListener {
	final MessageActivity activity;

	MessageReloadListener(MessageActivity messageactivity) {
		activity = messageactivity;
	}

	public final void onClick(View view) {
		activity.loadMessages();
	}
}
