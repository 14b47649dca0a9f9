/*
 * Adapter that shows SearchResultActivity's suggestionList, one trimmed string per row in the
 * category_item_list layout.
 */
package com.weldelio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldelio.hzzc6.R;

/**
 * 搜索历史关键字列表
 */
final class HistoryAdapter extends BaseAdapter {
	final SearchResultActivity activity;

	HistoryAdapter(SearchResultActivity activity) {
		this.activity = activity;
	}

	public final int getCount() {
		return activity.suggestionList.size();
	}

	public final Object getItem(int position) {
		return activity.suggestionList.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is passed in. A recycled row just gets new
		// text.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.category_item_list, parent, false);
		}
		((TextView) convertView.findViewById(R.id.coverInfo)).setText(getItem(position).toString().trim());
		return convertView;
	}
}
