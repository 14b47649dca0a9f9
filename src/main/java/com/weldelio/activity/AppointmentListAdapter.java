/*
 * Serves AppointmentListActivity.contents to a list view, reading the activity's list on every
 * call so rows always follow that list. Row views are inflated once and reused through an
 * AppointmentListViewHolder kept in the view's tag.
 */
package com.weldelio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldelio.hzzc6.R;

final class AppointmentListAdapter extends BaseAdapter {
	
	final AppointmentListActivity activity;
	AppointmentListAdapter(AppointmentListActivity activity){ this.activity = activity; }

	@Override
	public final int getCount() {
		return activity.contents.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.contents.get(position);
	}

	@Override
	public final long getItemId(int itemid) {
		// The position doubles as the id, so ids shift when the list changes.
		return itemid;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AppointmentListViewHolder holder = null;
		if (convertView == null) {
			holder = new AppointmentListViewHolder(activity);
			convertView = View.inflate(activity, R.layout.appointment_list_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.app_list_item_title);
			holder.contentView = (TextView) convertView.findViewById(R.id.app_list_item_content);
			convertView.setTag(holder);
		} else {
			holder = (AppointmentListViewHolder) convertView.getTag();
		}
		// The title is the label resource followed by the 1-based position, e.g. position 0 shows
		// the label plus "1".
		holder.titleView.setText(activity.getResources().getString(R.string.appa_yuyue)+ (position+1));
		
		holder.contentView.setText(activity.contents.get(position));
		
		return convertView;
	}

}
