package com.weldelio.activity;

import android.view.animation.Animation;

final class RouteplanAnimationListener
  implements Animation.AnimationListener
{
  final BaiduMapRouteplan routeplan;

  RouteplanAnimationListener(BaiduMapRouteplan paramBaiduMapRouteplan)
  {
    routeplan = paramBaiduMapRouteplan;
  }

  public final void onAnimationEnd(Animation paramAnimation)
  {
    routeplan.allView.setVisibility(8);
    BaiduMapRouteplan localBaiduMapRouteplan = routeplan;
    localBaiduMapRouteplan.exiting = !routeplan.exiting;
    BaiduMapRouteplan localBaiduMapRouteplan2 = this.routeplan;
    int i = -1;
    localBaiduMapRouteplan2.setResult(i);
    this.routeplan.finish();
  }

  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public final void onAnimationStart(Animation paramAnimation)
  {
  }
}
