/*
 * Opens the message detail screen for one row. It passes the row's title and the full content
 * string that was captured when the row was bound.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.view.View;

import com.weldelio.model.MessageInfo;

final class MessageItemClickListener implements View.OnClickListener {
	final MessageListAdapter adapter;

	MessageItemClickListener(MessageListAdapter adapter,
			int position, String content) {
		this.adapter = adapter;
		this.position = position;
		this.content = content;
	}

	private final int position;
	private final String content;

	public final void onClick(View view) {
		Intent intent = new Intent(adapter.activity, MessageDetailActivity.class);
		// The title is looked up by position at click time, so it follows the list as it is then,
		// not as it was when the row was bound.
		intent.putExtra("title", ((MessageInfo) this.adapter.activity.messages.get(position))
				.getTitle());
		intent.putExtra("content", content);

		adapter.activity.startActivity(intent);
	}
}
