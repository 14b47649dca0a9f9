/*
 * Shows one row per transit plan in a map search result. Each row joins the titles of the plan's
 * lines, shows a 1-based plan number and the formatted distance, and gets a click listener that
 * opens the plan's detail. Binding row 0 also writes that plan's distance into the activity's
 * summary price view.
 */
package com.weldelio.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.MKLine;
import com.baidu.mapapi.MKTransitRoutePlan;
import com.baidu.mapapi.MKTransitRouteResult;
import com.weldelio.hzzc6.R;

final class TransPlanAdapter extends BaseAdapter
{
	final BaiduMapTransPlan plan;
	private MKTransitRouteResult routeResult;
	private LayoutInflater inflater;

	public TransPlanAdapter(BaiduMapTransPlan plan, Context context, MKTransitRouteResult routeResult)
	{
		super();
		this.plan = plan;
		this.routeResult = routeResult;
		inflater = LayoutInflater.from(context);
	}

	public final int getCount()
	{
		return this.routeResult.getNumPlan();
	}

	public final Object getItem(int position)
	{
		return Integer.valueOf(position);
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		TransPlanViewHolder holder;
		View itemView;
		if (convertView == null)
		{
			holder = new TransPlanViewHolder(this.plan);
			// Inflated without a parent, so the row takes default layout params; the holder is
			// stored as the tag for reuse.
			itemView = this.inflater.inflate(R.layout.trans_list_item, null);
			holder.titleView = (TextView)itemView.findViewById(R.id.list_item_txt);
			holder.kindView = (TextView)itemView.findViewById(R.id.list_item_kind);
			holder.distanceView = (TextView)itemView.findViewById(R.id.list_item_dis);
			itemView.setTag(holder);
		}
		else
		{
			holder = (TransPlanViewHolder)convertView.getTag();
			itemView = convertView;
		}
		MKTransitRoutePlan routePlan = this.routeResult.getPlan(position);
		int lineCount = routePlan.getNumLines();
		String lineTitles = "";
		for (int j = 0; j < lineCount; j++)
		{
			MKLine line = routePlan.getLine(j);
			String busPrefix;
			// Only lines of type 0 get the des5 prefix; lines of other types show their trimmed
			// title alone.
			if (line.getType() == 0)
				busPrefix = this.plan.getString(R.string.map_trans_detial_des5);
			else
				busPrefix = "";
			String title = BaiduMapTransPlan.trimTitle(line.getTitle());
			// lines are joined with a separator, except after the last one
			lineTitles = j == lineCount - 1 ? new StringBuilder(String.valueOf(lineTitles)).append(busPrefix).append(title).toString()
					: new StringBuilder(String.valueOf(lineTitles)).append(busPrefix).append(title)
					.append(this.plan.getString(R.string.map_rrans_biaoshi)).toString();
		}
		// For example, position 0 shows the plan label, then "1", then the plan suffix string.
		holder.kindView.setText(new StringBuilder(String.valueOf(this.plan.getString(R.string.map_rrans_plan)))
				.append(position + 1).append(this.plan.getString(R.string.map_rrans_plan_p)).toString());
		holder.titleView.setText(lineTitles);
		holder.distanceView.setText(this.plan.formatDistance(routePlan.getDistance()));
		// The summary shows the first plan's distance whenever row 0 is bound, including when it
		// is bound again after scrolling.
		if (position == 0)
		{
			this.plan.routePriceView.setText(this.plan.formatDistance(routePlan.getDistance()));
		}
		// A new listener on each bind captures this row's plan object, so a click on a recycled
		// row reaches the plan it now shows.
		itemView.setOnClickListener(new TransPlanItemClickListener(this.plan, routePlan));
		return itemView;
	}
}
