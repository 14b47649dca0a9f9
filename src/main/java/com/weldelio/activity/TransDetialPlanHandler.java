/*
 * Fills the transit detail screen when message 6666 arrives. It sets the summary line from
 * finalAddressStr, the start and end rows, the bus icon and the distance text. It also builds a
 * new TransDetialAdapter over plan.lines and keeps it in plan.adapter.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;

import com.weldelio.hzzc6.R;

final class TransDetialPlanHandler extends Handler
{
	final BaiduMapTransDetialPlan plan;

	TransDetialPlanHandler(BaiduMapTransDetialPlan plan)
	{
		this.plan = plan;
	}

	public final void handleMessage(Message msg)
	{
		switch (msg.what) {
		case 6666:
			plan.routeContentView.setText(new StringBuilder(String.valueOf(plan.getString(R.string.map_mypos)))
					.append(plan.getString(R.string.map_rrans_biaoshi))
					.append(plan.getIntent().getStringExtra("finalAddressStr")).toString());
			plan.footerContentView.setText(plan.getIntent().getStringExtra("finalAddressStr"));
			plan.headerContentView.setTextSize(20.0F);
			plan.headerContentView.setText(R.string.map_mypos);
			plan.headerIconView.setImageResource(R.drawable.icon_nav_start);
			plan.footerContentView.setTextSize(20.0F);
			plan.leftImageView.setBackgroundResource(R.drawable.icon_nav_bus);
			plan.routePriceView.setText(plan.distance);
			plan.footerIconView.setImageResource(R.drawable.icon_nav_end);
			// plan.lines must be filled before this message is sent, because the adapter uses that
			// list as its rows.
			plan.adapter = new TransDetialAdapter(plan, plan.lines);
			plan.routeListView.setAdapter(plan.adapter);
			break;
		default:
			break;
		}
	}
}
