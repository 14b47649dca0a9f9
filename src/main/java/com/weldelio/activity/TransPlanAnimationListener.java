/*
 * Ends the transit-plan activity after its exit animation: it hides the whole view, inverts the
 * exiting flag, sets RESULT_OK and finishes.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

final class TransPlanAnimationListener
  implements Animation.AnimationListener
{
  final BaiduMapTransPlan plan;

  TransPlanAnimationListener(BaiduMapTransPlan plan)
  {
    this.plan = plan;
  }

  public final void onAnimationEnd(Animation animation)
  {
    plan.allView.setVisibility(View.GONE);
    // Flips the flag rather than setting it to a fixed value.
    plan.exiting = !plan.exiting;
    plan.setResult(Activity.RESULT_OK);
    plan.finish();
  }

  public final void onAnimationRepeat(Animation animation)
  {
  }

  public final void onAnimationStart(Animation animation)
  {
  }
}
