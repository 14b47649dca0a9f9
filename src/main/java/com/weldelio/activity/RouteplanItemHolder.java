package com.weldelio.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class RouteplanItemHolder
{
  public ImageView icon;
  public TextView text;
  final BaiduMapRouteplan routeplan;

  private RouteplanItemHolder(BaiduMapRouteplan paramBaiduMapRouteplan)
  {
    routeplan = paramBaiduMapRouteplan;
  }

  RouteplanItemHolder(BaiduMapRouteplan paramBaiduMapRouteplan, byte marker)
  {
    this(paramBaiduMapRouteplan);
  }
}
