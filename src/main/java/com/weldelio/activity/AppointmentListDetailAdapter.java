/*
 * Binds the AppointmentItem entries of AppointmentListDetailActivity.contents to rows, inflating
 * each row once and caching its four text views in an AppointmentListDetailViewHolder stored as
 * the view's tag. Each row shows name with title, reserve time, memo and status, each prefixed by
 * a string resource. Rows whose reserve time Utils.isFutureTime does not accept are drawn in the
 * dark color.
 */
package com.weldelio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.model.AppointmentItem;
import com.weldelio.util.Utils;

final class AppointmentListDetailAdapter extends BaseAdapter {
	
	final AppointmentListDetailActivity activity;
	AppointmentListDetailAdapter(AppointmentListDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final int getCount() { return activity.contents.size(); }
	
	@Override
	public final Object getItem(int position) { return activity.contents.get(position); }
	
	/**
	 * Position is used as the id, so ids are only meaningful for the current list.
	 */
	@Override
	public final long getItemId(int itemid) { return itemid; }
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AppointmentListDetailViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new AppointmentListDetailViewHolder(activity);
			convertView = View.inflate(activity, R.layout.appointment_list_detail_item, null);
			
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.app_item_name);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.app_item_time);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.app_item_content);
			viewHolder.statusView = (TextView) convertView.findViewById(R.id.app_item_status);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AppointmentListDetailViewHolder) convertView.getTag();
		}
		
		// The cast requires every element of contents to be an AppointmentItem; any other type
		// throws ClassCastException here.
		AppointmentItem item = (AppointmentItem) activity.contents.get(position);
		viewHolder.nameView.setText(activity.getResources().getString(R.string.appa_name)+item.getName()
				+" "+item.getTitle());
		viewHolder.timeView.setText(activity.getResources().getString(R.string.appa_time)+item.getReserveTime());
		viewHolder.contentView.setText(activity.getResources().getString(R.string.appa_content)+item.getMemo());
		viewHolder.statusView.setText(activity.getResources().getString(R.string.appa_status)+item.getStatus());
		
		boolean future = Utils.isFutureTime(item.getReserveTime());
		
		// Only the non-future case sets a color; for future items each text view keeps whatever
		// color it currently has.
		if(!future){
			int darkColor = activity.getResources().getColor(R.color.app_dark_color);
			viewHolder.nameView.setTextColor(darkColor);
			viewHolder.timeView.setTextColor(darkColor);
			viewHolder.contentView.setTextColor(darkColor);
			viewHolder.statusView.setTextColor(darkColor);
		}
		
		return convertView;
	}
	
}
