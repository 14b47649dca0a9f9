/*
 * Opens the transit detail activity for the clicked plan. The plan object is handed to
 * BaiduMapTransPlan's static setter, while the distance and the destination travel as intent
 * extras.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.MKTransitRoutePlan;

final class TransPlanItemClickListener
  implements View.OnClickListener
{
  final BaiduMapTransPlan plan;
  private MKTransitRoutePlan routePlan;

  public TransPlanItemClickListener(BaiduMapTransPlan plan, MKTransitRoutePlan routePlan)
  {
    this.plan = plan;
    this.routePlan = routePlan;
  }

  public final void onClick(View view)
  {
    BaiduMapTransPlan.setRoutePlan(this.routePlan);
    this.plan.routeIntent = new Intent();
    this.plan.routeIntent.setClass(this.plan, BaiduMapTransDetialPlan.class);
    this.plan.routeIntent.putExtra("distance", plan.formatDistance(this.routePlan.getDistance()));
    // TransDetialPlanHandler reads this key to build its summary and footer text.
    this.plan.routeIntent.putExtra("finalAddressStr", this.plan.finalAddress);
    // Request code 502 marks this launch when its result comes back to onActivityResult.
    this.plan.startActivityForResult(this.plan.routeIntent, 502);
  }
}
