/*
 * Holds the icon and text views of one route-step row, so recycled rows skip findViewById.
 */
package com.weldelio.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class RouteplanItemHolder
{
  public ImageView icon;
  public TextView text;
  final BaiduMapRouteplan routeplan;

  private RouteplanItemHolder(BaiduMapRouteplan routeplan)
  {
    this.routeplan = routeplan;
  }

  /**
   * The byte argument is ignored; this constructor only forwards to the private one.
   */
  RouteplanItemHolder(BaiduMapRouteplan routeplan, byte marker)
  {
    this(routeplan);
  }
}
