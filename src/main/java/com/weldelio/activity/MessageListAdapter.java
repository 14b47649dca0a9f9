/*
 * Adapts the activity's shared messages list to list rows. Each row shows a title and either a
 * plain summary or HTML-rendered content, and gets fresh click and long-click listeners tied to
 * its position. Rows are recycled through a MessageViewHolder kept in the view tag.
 */
package com.weldelio.activity;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.model.MessageInfo;

final class MessageListAdapter extends BaseAdapter {
	final MessageActivity activity;

	private Context context;
	private LayoutInflater inflater;

	public MessageListAdapter(MessageActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
		inflater = activity.getLayoutInflater();
	}

	/**
	 * The count is read from the activity list on every call, so the adapter must be notified
	 * after that list is replaced or shrunk.
	 */
	public final int getCount() {
		return this.activity.messages.size();
	}

	/**
	 * getItem returns the boxed position, not the MessageInfo.
	 */
	public final Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder;
		if (convertView == null) {
			holder = new MessageViewHolder(activity);

			// Inflation uses the constructor's context with no parent, not the inflater field.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.message_item, null);
			holder.titleView = ((TextView) convertView
					.findViewById(R.id.tv_message_item_title));
			holder.contentView = ((TextView) convertView
					.findViewById(R.id.tv_message_item_content));

			convertView.setTag(holder);

		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}

		holder.titleView.setText(((MessageInfo) this.activity.messages.get(position)).getTitle());

		String content = ((MessageInfo) this.activity.messages.get(position)).getContent();
		// For content "Sale ends*****full terms" the row shows "Sale ends" as plain text; content
		// without the marker is parsed as HTML instead.
		if (content.contains("*****")) {
			// the list shows only the part before the marker; the detail screen gets the full text
			String summary = content.substring(0, content.indexOf("*****"));
			holder.contentView.setText(summary);
		} else {
			holder.contentView.setText(Html.fromHtml(content));
		}
		// Listeners are recreated on every bind so that a recycled view points at its new
		// position.
		convertView.setOnClickListener(new MessageItemClickListener(this,
				position, content));
		convertView.setOnLongClickListener(new MessageItemLongClickListener(
				this, position));
		return convertView;
	}
}
