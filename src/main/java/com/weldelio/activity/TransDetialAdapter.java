/*
 * Lists the text lines of one transit plan. Each row's icon comes from the route type that the
 * plan activity derives from the line text. Rows are reused through a TransDetialViewHolder tag.
 */
package com.weldelio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldelio.hzzc6.R;

import java.util.List;

final class TransDetialAdapter extends BaseAdapter
{
	final BaiduMapTransDetialPlan plan;
	private List<String> items;

	public TransDetialAdapter(BaiduMapTransDetialPlan plan, List<String> items)
	{
		super();
		this.plan = plan;
		this.items = items;
	}

	public final int getCount()
	{
		return items.size();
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
		TransDetialViewHolder holder;
		if (convertView == null)
		{
			// Inflated against the parent without attaching, so the row gets the list's layout
			// params and the list adds the view itself.
			convertView = this.plan.getLayoutInflater().inflate(R.layout.routeplan_detial_item, parent, false);
			holder = new TransDetialViewHolder(this.plan, (byte) 0);
			holder.text = (TextView)convertView.findViewById(R.id.content);
			holder.icon = (ImageView)convertView.findViewById(R.id.po);
			convertView.setTag(holder);
		}
		else
		{
			holder = (TransDetialViewHolder)convertView.getTag();
		}
		String line = this.items.get(position).toString();
		int routeType = this.plan.getRouteType(line);
		// Type 0 takes the foot icon, 1 the bus icon and 2 the rail icon. Any other value leaves
		// the icon unchanged, so a recycled row keeps the icon it last showed.
		if (routeType == 0)
		{
			holder.icon.setImageResource(R.drawable.icon_nav_foot);
		}
		else if (routeType == 1)
		{
			holder.icon.setImageResource(R.drawable.icon_nav_bus);
		}
		else if (routeType == 2)
		{
			holder.icon.setImageResource(R.drawable.icon_nav_rail);
		}
		holder.text.setText(line);
		return convertView;
	}
}
