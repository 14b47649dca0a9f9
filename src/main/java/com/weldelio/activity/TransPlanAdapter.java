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

	public TransPlanAdapter(BaiduMapTransPlan paramBaiduMapTransPlan, Context paramContext, MKTransitRouteResult paramMKTransitRouteResult)
	{
		super();
		plan = paramBaiduMapTransPlan;
		routeResult = paramMKTransitRouteResult;
		inflater = LayoutInflater.from(paramContext);
	}

	public final int getCount()
	{
		return this.routeResult.getNumPlan();
	}

	public final Object getItem(int paramInt)
	{
		return Integer.valueOf(paramInt);
	}

	public final long getItemId(int paramInt)
	{
		return paramInt;
	}

	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		TransPlanViewHolder localTransPlanViewHolder;
		View localView;
		if (paramView == null)
		{
			localTransPlanViewHolder = new TransPlanViewHolder(this.plan);
			localView = this.inflater.inflate(R.layout.trans_list_item, null);
			TextView localTextView1 = (TextView)localView.findViewById(R.id.list_item_txt);
			localTransPlanViewHolder.titleView = localTextView1;
			TextView localTextView2 = (TextView)localView.findViewById(R.id.list_item_kind);
			localTransPlanViewHolder.kindView = localTextView2;
			TextView localTextView3 = (TextView)localView.findViewById(R.id.list_item_dis);
			localTransPlanViewHolder.distanceView = localTextView3;
			localView.setTag(localTransPlanViewHolder);
		}
		else
		{
			Object localObject = paramView.getTag();
			localTransPlanViewHolder = (TransPlanViewHolder)localObject;
			localView = paramView;
		}
		MKTransitRoutePlan localMKTransitRoutePlan = this.routeResult.getPlan(paramInt);
		int i = localMKTransitRoutePlan.getNumLines();
		String str1 = "";
		for (int j = 0; j < i; j++)
		{
			MKLine localMKLine = localMKTransitRoutePlan.getLine(j);
			String str7;
			if (localMKLine.getType() == 0)
				str7 = this.plan.getString(R.string.map_trans_detial_des5);
			else
				str7 = "";
			String str2 = localMKLine.getTitle();
			String str11 = BaiduMapTransPlan.trimTitle(str2);
			// lines are joined with a separator, except after the last one
			str1 = j == i - 1 ? new StringBuilder(String.valueOf(str1)).append(str7).append(str11).toString()
					: new StringBuilder(String.valueOf(str1)).append(str7).append(str11)
					.append(this.plan.getString(R.string.map_rrans_biaoshi)).toString();
		}
		TextView localTextView4 = localTransPlanViewHolder.kindView;
		localTextView4.setText(new StringBuilder(String.valueOf(this.plan.getString(R.string.map_rrans_plan)))
				.append(paramInt + 1).append(this.plan.getString(R.string.map_rrans_plan_p)).toString());
		TextView localTextView5 = localTransPlanViewHolder.titleView;
		String str4 = str1;
		localTextView5.setText(str4);
		TextView localTextView6 = localTransPlanViewHolder.distanceView;
		BaiduMapTransPlan localBaiduMapTransPlan = this.plan;
		int m = localMKTransitRoutePlan.getDistance();
		String str5 = localBaiduMapTransPlan.formatDistance(m);
		localTextView6.setText(str5);
		if (paramInt == 0)
		{
			TextView localTextView7 = this.plan.routePriceView;
			BaiduMapTransPlan localBaiduMapTransPlan2 = this.plan;
			int n = localMKTransitRoutePlan.getDistance();
			String str6 = localBaiduMapTransPlan2.formatDistance(n);
			localTextView7.setText(str6);
		}
		TransPlanItemClickListener localTransPlanItemClickListener = new TransPlanItemClickListener(this.plan, localMKTransitRoutePlan);
		localView.setOnClickListener(localTransPlanItemClickListener);
		return localView;
	}
}
