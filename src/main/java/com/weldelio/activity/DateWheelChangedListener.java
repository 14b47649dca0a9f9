/*
 * Listens to the year wheel of a date picker. It resets the day wheel's range to the length of the
 * month shown on the month wheel. Month lengths come from two lists of month numbers as strings,
 * and the selected year only matters for February.
 */
package com.weldelio.activity;

import com.weldelio.wheelview.NumericWheelAdapter;
import com.weldelio.wheelview.OnWheelChangedListener;
import com.weldelio.wheelview.WheelView;

import java.util.List;

final class DateWheelChangedListener implements OnWheelChangedListener {
	final AppointmentActivity activity;

	private final List thirtyOneDayMonths;

	private final WheelView monthWheel;

	private final WheelView dayWheel;

	private final List thirtyDayMonths;

	DateWheelChangedListener(AppointmentActivity activity, List thirtyOneDayMonths,
			WheelView monthWheel, WheelView dayWheel, List thirtyDayMonths) {
		super();
		this.activity = activity;
		this.thirtyOneDayMonths = thirtyOneDayMonths;
		this.monthWheel = monthWheel;
		this.dayWheel = dayWheel;
		this.thirtyDayMonths = thirtyDayMonths;
	}

	@Override
	public final void onValueChanged(final int newValue) {
		// The wheel value is an index, so the year is that index added to minYear.
		final int year = AppointmentActivity.minYear + newValue;
		// The month index starts at 0, so +1 gives 1 to 12. It is compared as a string, so the
		// lists must hold entries like "1", not "01".
		if (thirtyOneDayMonths.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
			dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
		} else if (thirtyDayMonths.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
			dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
		} else {
			// February: 29 days in leap years
			if (((year % 4) == 0) && ((year % 100) != 0)
					|| ((year % 400) == 0)) {
				dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
			} else {
				dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
			}
		}
	}

}
