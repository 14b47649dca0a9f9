package com.weldelio.activity;

import android.content.Intent;
import android.view.View;

import com.weldelio.model.MessageInfo;

final class MessageItemClickListener implements View.OnClickListener {
	final MessageListAdapter adapter;

	MessageItemClickListener(MessageListAdapter messagelistadapter,
			int index, String s) {
		adapter = messagelistadapter;
		position = index;
		content = s;
	}

	private final int position;
	private final String content;

	public final void onClick(View view) {
		Intent intent = new Intent(adapter.activity, MessageDetailActivity.class);
		intent.putExtra("title", ((MessageInfo) this.adapter.activity.messages.get(position))
				.getTitle());
		intent.putExtra("content", content);

		adapter.activity.startActivity(intent);
	}
}
