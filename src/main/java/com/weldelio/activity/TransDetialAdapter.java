package com.weldelio.activity;

import android.view.LayoutInflater;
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

	public TransDetialAdapter(BaiduMapTransDetialPlan paramBaiduMapTransDetialPlan, List<String> paramList)
	{
		super();
		plan = paramBaiduMapTransDetialPlan;
		items = paramList;
	}

	public final int getCount()
	{
		int i = items.size();
		return i;
	}

	public final Object getItem(int paramInt)
	{
		Integer localInteger = Integer.valueOf(paramInt);
		return localInteger;
	}

	public final long getItemId(int paramInt)
	{
		return paramInt;
	}

	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		TransDetialViewHolder localTransDetialViewHolder;
		if (paramView == null)
		{
			LayoutInflater localLayoutInflater = this.plan.getLayoutInflater();
			paramView = localLayoutInflater.inflate(R.layout.routeplan_detial_item, paramViewGroup, false);
			localTransDetialViewHolder = new TransDetialViewHolder(this.plan, (byte) 0);
			TextView localTextView = (TextView)paramView.findViewById(R.id.content);
			localTransDetialViewHolder.text = localTextView;
			ImageView localImageView = (ImageView)paramView.findViewById(R.id.po);
			localTransDetialViewHolder.icon = localImageView;
			paramView.setTag(localTransDetialViewHolder);
		}
		else
		{
			Object localObject = paramView.getTag();
			localTransDetialViewHolder = (TransDetialViewHolder)localObject;
		}
		String str1 = ((String)this.items.get(paramInt)).toString();
		BaiduMapTransDetialPlan localBaiduMapTransDetialPlan = this.plan;
		String str2 = str1;
		int i = localBaiduMapTransDetialPlan.getRouteType(str2);
		if (i == 0)
		{
			ImageView localImageView1 = localTransDetialViewHolder.icon;
			localImageView1.setImageResource(R.drawable.icon_nav_foot);
		}
		else if (i == 1)
		{
			ImageView localImageView2 = localTransDetialViewHolder.icon;
			localImageView2.setImageResource(R.drawable.icon_nav_bus);
		}
		else if (i == 2)
		{
			ImageView localImageView3 = localTransDetialViewHolder.icon;
			localImageView3.setImageResource(R.drawable.icon_nav_rail);
		}
		TextView localTextView1 = localTransDetialViewHolder.text;
		String str3 = str1;
		localTextView1.setText(str3);
		return paramView;
	}
}
