package com.weldelio.activity;

import android.view.View;
import android.widget.AdapterView;

final class BusinessItemSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final BusinessActivity activity;

  BusinessItemSelectedListener(BusinessActivity paramBusinessActivity)
  {
    activity = paramBusinessActivity;
  }

  public final void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    activity.selectNumText.setText("0" + (paramInt + 1) + "/0" + activity.shopInfo.getPics().size());
  }

  public final void onNothingSelected(AdapterView<?> paramAdapterView)
  {
  }
}
