/*
 * Caches the plan-number, line-titles and distance views of one transit plan row for
 * TransPlanAdapter.
 */
package com.weldelio.activity;

import android.widget.TextView;

final class TransPlanViewHolder
{
  public TextView kindView;
  public TextView titleView;
  public TextView distanceView;
  final BaiduMapTransPlan plan;

  TransPlanViewHolder(BaiduMapTransPlan plan)
  {
    this.plan = plan;
  }
}
