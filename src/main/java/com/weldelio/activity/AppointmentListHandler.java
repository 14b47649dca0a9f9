/*
 * Main-thread handler for the appointment list screen. A message with what 1 hides the loading
 * layout. It then shows the list and refreshes the adapter, or hides the list and shows the
 * no-content text when contents is empty. Every other what value is ignored.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;

final class AppointmentListHandler extends Handler {
	final AppointmentListActivity activity;

	AppointmentListHandler(AppointmentListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.themeLoadingLayout.setVisibility(View.GONE);
			new StringBuilder(String.valueOf(activity.contents.size()))
					.toString();
			Utils.reset();
			if (activity.contents.size() > 0) {
				activity.feedBackList.setVisibility(View.VISIBLE);
				activity.adapter.notifyDataSetChanged();
			} else {
				activity.feedBackList.setVisibility(View.GONE);
				activity.feedBackNoText
						.setText(R.string.xml_nocontent);
				activity.feedBackNoText.setVisibility(View.VISIBLE);
			}
			break;

		default:
			break;
		}
	}
}
