/*
 * Fills the route-plan screen when message 5 arrives. It sets the summary line, the header and
 * footer rows, the first step's name and travel-mode icon, and the step list adapter over
 * routeplan.route. Any other code is ignored.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.weldelio.hzzc6.R;
import com.weldelio.model.ContactInfo;

final class RouteplanHandler extends Handler
{
  final BaiduMapRouteplan routeplan;

  RouteplanHandler(BaiduMapRouteplan routeplan)
  {
    this.routeplan = routeplan;
  }

  public final void handleMessage(Message msg)
  {
    switch (msg.what) {
    case 5:
      // The summary reads the my-position label, then a separator, then the destination passed in
      // the launching intent as finalAddressStr.
      routeplan.routeContentView.setText(new StringBuilder(String.valueOf(routeplan.getString(R.string.map_mypos)))
          .append(routeplan.getString(R.string.map_rrans_biaoshi))
          .append(routeplan.getIntent().getStringExtra("finalAddressStr")).toString());
      routeplan.footerContentView.setText(routeplan.getIntent().getStringExtra("finalAddressStr"));
      routeplan.footerIconView.setImageResource(R.drawable.icon_nav_end);
      routeplan.footerIconView = (ImageView)routeplan.footerView.findViewById(R.id.po);
      routeplan.footerContentView.setTextSize(20.0F);
      routeplan.headerIconView.setImageResource(R.drawable.icon_nav_start);
      // The first step supplies the price text and the car or foot icon, so route must hold at
      // least one entry before this message is sent.
      routeplan.routePriceView.setText(((ContactInfo)routeplan.route.get(0)).getName());
      if (((ContactInfo)routeplan.route.get(0)).getNavType() == 1)
      {
        routeplan.leftImageView.setBackgroundResource(R.drawable.icon_nav_car);
      }
      else
      {
        routeplan.leftImageView.setBackgroundResource(R.drawable.icon_nav_foot);
      }
      routeplan.headerContentView.setTextSize(20.0F);
      routeplan.headerContentView.setText(R.string.map_mypos);
      routeplan.routeListView.setAdapter(new RouteplanAdapter(routeplan, routeplan.route));
      break;
    default:
      break;
    }
  }
}
