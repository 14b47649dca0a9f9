/*
 * Handles code 1 from the detail callback: hides the loading view, then either attaches a new
 * AppointmentListDetailAdapter over activity.contents or, for an empty list, hides the list and
 * shows the no-content text.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;

final class AppointmentListDetailHandler extends Handler {
	
	final AppointmentListDetailActivity activity;
	AppointmentListDetailHandler(AppointmentListDetailActivity activity){this.activity = activity;}
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch(msg.what){
		case 1: {
			activity.themeLoadingLayout.setVisibility(View.GONE);
			String len = activity.contents.size()+"";
			Utils.reset();
			if(activity.contents.size() > 0){
				activity.feedBackList.setVisibility(View.VISIBLE);
				// A fresh adapter is created on each code 1 and replaces any earlier one on
				// feedBackList.
				activity.adapter = new AppointmentListDetailAdapter(activity);
				activity.feedBackList.setAdapter(activity.adapter);
				activity.adapter.notifyDataSetChanged();
			} else {
				activity.feedBackList.setVisibility(View.GONE);
				activity.feedBackNoText.setText(R.string.xml_nocontent);
				activity.feedBackNoText.setVisibility(View.VISIBLE);
			}
			break;
		}
		
		}
	}
}
