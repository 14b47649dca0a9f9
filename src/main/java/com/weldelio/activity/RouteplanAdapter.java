package com.weldelio.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.model.ContactInfo;

import java.util.List;

public final class RouteplanAdapter extends BaseAdapter {

	private List<ContactInfo> items;
	final BaiduMapRouteplan routeplan;
	
	
	public RouteplanAdapter(BaiduMapRouteplan paramBaiduMapRouteplan,
			List<ContactInfo> paramList) {
		super();
		routeplan = paramBaiduMapRouteplan;
		items = paramList;
	}

	public final int getCount() {
		int i = items.size();
		return i;
	}

	public final Object getItem(int paramInt) {
		Object localObject = items.get(paramInt);
		return localObject;
	}

	public final long getItemId(int paramInt) {
		long l = 0L;
		return l;
	}

	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		RouteplanItemHolder localRouteplanItemHolder = null;
		if (paramView == null) {
			LayoutInflater localLayoutInflater = this.routeplan
					.getLayoutInflater();
			paramView = localLayoutInflater.inflate(
					R.layout.routeplan_detial_item, paramViewGroup, false);
			localRouteplanItemHolder = new RouteplanItemHolder(this.routeplan,
					(byte) 0);
			TextView localTextView = (TextView) paramView
					.findViewById(R.id.content);
			localRouteplanItemHolder.text = localTextView;
			ImageView localImageView = (ImageView) paramView
					.findViewById(R.id.po);
			localRouteplanItemHolder.icon = localImageView;
			paramView.setTag(localRouteplanItemHolder);
		} else {
			Object localObject = paramView.getTag();
			localRouteplanItemHolder = (RouteplanItemHolder) localObject;
		}
		ContactInfo localContactInfo = (ContactInfo) items.get(paramInt);
		String str1 = localContactInfo.getAddress();
		ImageView localImageView2 = localRouteplanItemHolder.icon;
		localImageView2.setImageResource(R.drawable.icon_nav_node);
		int i = str1.indexOf("-");
		if (i > 0) {
			String str2 = "";
			int j = localContactInfo.getSortOrder();
			if (j == 3) {
				str2 = this.routeplan.getString(R.string.map_walk_adapter);
			} else {
				int k = localContactInfo.getSortOrder();
				if (k
						== 1) {
					str2 = this.routeplan
							.getString(R.string.map_dirver_adapter);
				}
			}
			StringBuilder localStringBuilder2 = new StringBuilder(
					String.valueOf(str1.substring(0, i)));
			String str3 = str2;
			StringBuilder localStringBuilder3 = localStringBuilder2
					.append(str3);
			String str4 = str1.substring(i + 1, str1.length());
			StringBuilder localStringBuilder4 = localStringBuilder3
					.append(str4);
			str1 = localStringBuilder4.toString();
		}
		TextView localTextView2 = localRouteplanItemHolder.text;
		String str5 = str1;
		localTextView2.setText(str5);
		return paramView;
	}
}
