package com.weldelio.activity;

import android.view.View;

final class BusinessRefreshListener
  implements View.OnClickListener
{
  final BusinessActivity activity;

  BusinessRefreshListener(BusinessActivity paramBusinessActivity)
  {
    activity = paramBusinessActivity;
  }

  public final void onClick(View paramView)
  {
    activity.loadingLayout.setVisibility(0);
    this.activity.loadCorpInfo();
  }
}
