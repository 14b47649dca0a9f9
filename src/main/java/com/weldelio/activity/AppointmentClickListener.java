/*
 * Handles clicks on the appointment form's picker fields. Position 2 opens the area dialog when
 * areas are loaded, otherwise the shop dialog when shops are loaded, otherwise a long "no sub"
 * toast. Position 1 opens the time dialog. Each dialog gets a callback that writes the chosen text
 * into textView and stores it in the activity's form values under value.
 */
package com.weldelio.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.hzzc6.R;

final class AppointmentClickListener implements View.OnClickListener {

	final AppointmentActivity activity;

	private final int position;

	private final TextView textView;

	private final String value;

	AppointmentClickListener(AppointmentActivity activity, int position,
			TextView textView, String value) {
		super();
		this.activity = activity;
		this.position = position;
		this.textView = textView;
		this.value = value;
	}

	@Override
	public final void onClick(final View v) {
		// Any position other than 1 or 2 makes the click do nothing.
		if (position == 2) {
			if ((activity.areaList != null)
					&& (activity.areaList.size() > 0)) {
				AppointmentActivity.showAreaDialog(activity, new SubOptionPicker(this, textView, value));
			} else {
				if ((activity.shopList == null)
						|| (activity.shopList.size() <= 0)) {
					Toast.makeText(activity, R.string.xml_nosub_info,
							Toast.LENGTH_LONG).show();
				} else {
					AppointmentActivity.showShopDialog(activity, new OptionPicker(this, textView,
									value), -1);
				}
			}
		} else if (position == 1) {
			AppointmentActivity.showTimeDialog(activity, new TextOptionPicker(this, textView, value));
		}
	}
}
