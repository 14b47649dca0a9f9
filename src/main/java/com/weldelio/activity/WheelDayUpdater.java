/*
 * Resets the day wheel's range whenever the month wheel changes. Two lists of month numbers mark
 * the 31-day and 30-day months, and the year wheel's selection decides February.
 */
package com.weldelio.activity;

import com.weldelio.wheelview.NumericWheelAdapter;
import com.weldelio.wheelview.OnWheelChangedListener;
import com.weldelio.wheelview.WheelView;

import java.util.List;

final class WheelDayUpdater
  implements OnWheelChangedListener
{
  final AppointmentActivity activity;
  private final List thirtyOneDayMonths;
  private final WheelView dayWheel;
  private final List thirtyDayMonths;
  private final WheelView yearWheel;

  WheelDayUpdater(AppointmentActivity activity, List thirtyOneDayMonths, WheelView dayWheel, List thirtyDayMonths, WheelView yearWheel)
  {
    this.activity = activity;
    this.thirtyOneDayMonths = thirtyOneDayMonths;
    this.dayWheel = dayWheel;
    this.thirtyDayMonths = thirtyDayMonths;
    this.yearWheel = yearWheel;
  }

  @Override
  public final void onValueChanged(int monthIndex)
  {
    // The wheel index is 0-based, so index 1 means month 2. The lists are searched with String
    // keys, so they must hold month numbers as strings such as "4".
    int month = monthIndex + 1;
    if(thirtyOneDayMonths.contains(String.valueOf(month)))
    {
      dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
    } else
    	if(thirtyDayMonths.contains(String.valueOf(month)))
    	{
    		dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
    	} else
    		if((yearWheel.getCurrentItem() + AppointmentActivity.minYear) % 4 == 0 && 
    				(yearWheel.getCurrentItem() + AppointmentActivity.minYear) % 100 != 0 || 
    				(yearWheel.getCurrentItem() + AppointmentActivity.minYear) % 400 == 0)
    		{
    			// leap year
    			dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
    		} else
    		{
    			// Reached for a month in neither list. With year = wheel item + minYear, the test
    			// above gives 29 days to e.g. 2024 and 2000, and 28 to 1900 or 2023.
    			dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
    		}
  }
}
