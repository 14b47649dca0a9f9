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

  WheelDayUpdater(AppointmentActivity activity1, List list, WheelView wheelview, List list1, WheelView wheelview1)
  {
    activity = activity1;
    thirtyOneDayMonths = list;
    dayWheel = wheelview;
    thirtyDayMonths = list1;
    yearWheel = wheelview1;
  }

  @Override
  public final void onValueChanged(int i)
  {
    int j = i + 1;
    if(thirtyOneDayMonths.contains(String.valueOf(j)))
    {
      NumericWheelAdapter numericwheeladapter3 = new NumericWheelAdapter(1, 31);
      dayWheel.setAdapter(numericwheeladapter3);
    } else
    	if(thirtyDayMonths.contains(String.valueOf(j)))
    	{
    		NumericWheelAdapter numericwheeladapter2 = new NumericWheelAdapter(1, 30);
    		dayWheel.setAdapter(numericwheeladapter2);
    	} else
    		if((yearWheel.getCurrentItem() + AppointmentActivity.minYear) % 4 == 0 && 
    				(yearWheel.getCurrentItem() + AppointmentActivity.minYear) % 100 != 0 || 
    				(yearWheel.getCurrentItem() + AppointmentActivity.minYear) % 400 == 0)
    		{
    			// leap year
    			NumericWheelAdapter numericwheeladapter1 = new NumericWheelAdapter(1, 29);
    			dayWheel.setAdapter(numericwheeladapter1);
    		} else
    		{
    			NumericWheelAdapter numericwheeladapter = new NumericWheelAdapter(1, 28);
    			dayWheel.setAdapter(numericwheeladapter);
    		}
  }
}
