/*
 * Turns the four wheel selections into a reservation date string, rejects times already past and
 * otherwise passes the string to the ValueSelectListener. The time dialog is dismissed whichever
 * way the check goes.
 */
package com.weldelio.activity;

import android.view.View;
import android.widget.Toast;

import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;
import com.weldelio.wheelview.WheelView;

import java.text.DecimalFormat;

final class AppointmentConfirmListener implements View.OnClickListener {
	final AppointmentActivity activity;
	private final WheelView yearWheel;
	private final WheelView monthWheel;
	private final WheelView dayWheel;
	private final WheelView hourWheel;
	private final ValueSelectListener listener;
	AppointmentConfirmListener(final AppointmentActivity act, final WheelView yw, final WheelView mw, final WheelView dw, final WheelView hw, final ValueSelectListener lis) {
		activity = act;
		yearWheel = yw;
		monthWheel = mw;
		dayWheel = dw;
		hourWheel = hw;
		listener = lis;
	}
	@Override
	public final void onClick(View v) {
		// The "00" pattern pads single digits, e.g. month index 2 gives "03".
		DecimalFormat format = new DecimalFormat("00");
		// Wheel items are indexes: year is offset by AppointmentActivity.minYear, month and day by
		// one, and hour is used as is. Month index 2, day index 4 and hour 9 give "-03-05
		// 09:00:00" after the year.
		activity.reserveDate = new StringBuilder()
				.append((yearWheel.getCurrentItem() + AppointmentActivity.minYear))
				.append("-")
				.append(format.format((monthWheel.getCurrentItem() + 1)))
				.append("-")
				.append(format.format((dayWheel.getCurrentItem() + 1))).append(" ")
				.append(format.format((hourWheel.getCurrentItem()))).append(":00:00")
				.toString();
		Long reserveTime = Utils
				.parseDateToMillis(activity.reserveDate);
		Long nowTime = System.currentTimeMillis();
		// A time strictly before now only shows an error toast and is not passed on.
		// activity.reserveDate has still been overwritten.
		if(reserveTime<nowTime)
		Toast.makeText(activity.getApplicationContext(),
				R.string.appa_time_set_error, Toast.LENGTH_LONG).show();
		else
		listener.onValueSelected(activity.reserveDate, 0);
		activity.timeDialog.dismiss();
	}
}
