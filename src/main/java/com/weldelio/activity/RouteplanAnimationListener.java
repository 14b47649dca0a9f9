/*
 * Finishes the route-plan activity once its exit animation ends. It hides the whole view, flips
 * the exiting flag and returns RESULT_OK to the caller.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

final class RouteplanAnimationListener
  implements Animation.AnimationListener
{
  final BaiduMapRouteplan routeplan;

  RouteplanAnimationListener(BaiduMapRouteplan routeplan)
  {
    this.routeplan = routeplan;
  }

  public final void onAnimationEnd(Animation animation)
  {
    routeplan.allView.setVisibility(View.GONE);
    // Toggled rather than set, so this inverts whatever value the activity held.
    routeplan.exiting = !routeplan.exiting;
    this.routeplan.setResult(Activity.RESULT_OK);
    this.routeplan.finish();
  }

  public final void onAnimationRepeat(Animation animation)
  {
  }

  public final void onAnimationStart(Animation animation)
  {
  }
}
