/*
 * On message 111, writes the my-position-to-destination summary, sets the bus icon and attaches
 * plan.adapter to the list. Other codes do nothing.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;

import com.weldelio.hzzc6.R;

final class TransPlanHandler extends Handler
{
	final BaiduMapTransPlan plan;

	TransPlanHandler(BaiduMapTransPlan plan)
	{
		this.plan = plan;
	}

	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 111:
			plan.routeContentView.setText(new StringBuilder(String.valueOf(plan.getString(R.string.map_mypos)))
					.append(plan.getString(R.string.map_rrans_biaoshi))
					.append(plan.getIntent().getStringExtra("finalAddressStr")).toString());
			plan.leftImageView.setImageResource(R.drawable.icon_nav_bus);
			// The sender must build plan.adapter first, since this handler only attaches it.
			plan.routeListView.setAdapter(plan.adapter);
			break;
		default:
			break;
		}
	}
}
