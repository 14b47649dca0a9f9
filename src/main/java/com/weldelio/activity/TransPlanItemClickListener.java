package com.weldelio.activity;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.MKTransitRoutePlan;

final class TransPlanItemClickListener
  implements View.OnClickListener
{
  final BaiduMapTransPlan plan;
  private MKTransitRoutePlan routePlan;

  public TransPlanItemClickListener(BaiduMapTransPlan paramBaiduMapTransPlan, MKTransitRoutePlan paramMKTransitRoutePlan)
  {
    plan = paramBaiduMapTransPlan;
    routePlan = paramMKTransitRoutePlan;
  }

  public final void onClick(View paramView)
  {
    BaiduMapTransPlan.setRoutePlan(this.routePlan);
    this.plan.routeIntent = new Intent();
    this.plan.routeIntent.setClass(this.plan, BaiduMapTransDetialPlan.class);
    Intent localIntent1 = this.plan.routeIntent;
    String str1 = "distance";
    BaiduMapTransPlan localBaiduMapTransPlan = plan;
    int i = this.routePlan.getDistance();
    String str2 = localBaiduMapTransPlan.formatDistance(i);
    localIntent1.putExtra(str1, str2);
    Intent localIntent2 = this.plan.routeIntent;
    String str3 = "finalAddressStr";
    String str4 = this.plan.finalAddress;
    localIntent2.putExtra(str3, str4);
    BaiduMapTransPlan localBaiduMapTransPlan2 = this.plan;
    Intent localIntent3 = this.plan.routeIntent;
    int j = 502;
    localBaiduMapTransPlan2.startActivityForResult(localIntent3, j);
  }
}
