/*
 * Caches one transit-line row's icon and text views for reuse by TransDetialAdapter.
 */
package com.weldelio.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class TransDetialViewHolder
{
  public ImageView icon;
  public TextView text;
  final BaiduMapTransDetialPlan plan;

  private TransDetialViewHolder(BaiduMapTransDetialPlan plan)
  {
    this.plan = plan;
  }

  /**
   * Ignores its byte argument and forwards to the private constructor.
   */
  TransDetialViewHolder(BaiduMapTransDetialPlan plan, byte marker)
  {
    this(plan);
  }
}
