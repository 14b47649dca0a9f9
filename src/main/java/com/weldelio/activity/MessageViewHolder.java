/*
 * Holds one message row's title and content views so a recycled row skips the view lookups.
 */
package com.weldelio.activity;

import android.widget.TextView;

final class MessageViewHolder {
	final MessageActivity activity;

	TextView contentView;
	
	TextView titleView;

	MessageViewHolder(MessageActivity activity) {
		super();
		this.activity = activity;
	}
}
