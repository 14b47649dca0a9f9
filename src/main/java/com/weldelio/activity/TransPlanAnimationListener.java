package com.weldelio.activity;

import android.view.animation.Animation;

final class TransPlanAnimationListener
  implements Animation.AnimationListener
{
  final BaiduMapTransPlan plan;

  TransPlanAnimationListener(BaiduMapTransPlan paramBaiduMapTransPlan)
  {
    plan = paramBaiduMapTransPlan;
  }

  public final void onAnimationEnd(Animation paramAnimation)
  {
    plan.allView.setVisibility(8);
    BaiduMapTransPlan localBaiduMapTransPlan = plan;
    localBaiduMapTransPlan.exiting = !plan.exiting;
    plan.setResult(-1);
    plan.finish();
  }

  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public final void onAnimationStart(Animation paramAnimation)
  {
  }
}
