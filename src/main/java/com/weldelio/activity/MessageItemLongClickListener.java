/*
 * On long press, records the row position as the activity's selectedIndex and shows the delete
 * confirmation; MessageDeleteListener later reads that index.
 */
package com.weldelio.activity;

import android.view.View;

import com.weldelio.hzzc6.R;

final class MessageItemLongClickListener implements
		android.view.View.OnLongClickListener {
	final MessageListAdapter adapter;

	public final boolean onLongClick(View view) {
		adapter.activity.selectedIndex = position;
		adapter.activity.showConfirmDialog(adapter.activity
				.getResources().getString(R.string.delete_store_if));
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}

	MessageItemLongClickListener(MessageListAdapter messagelistadapter,
			int index) {
		adapter = messagelistadapter;
		position = index;
	}

	private final int position;
}
