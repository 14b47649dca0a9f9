/*
 * Lists the steps of a driving or walking route, one row per ContactInfo. Row views are reused
 * through a RouteplanItemHolder kept as the view tag. Each row shows the node icon and the step's
 * address, with the first dash replaced by a travel-mode word.
 */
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
	
	
	public RouteplanAdapter(BaiduMapRouteplan routeplan,
			List<ContactInfo> items) {
		super();
		this.routeplan = routeplan;
		this.items = items;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0L;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		RouteplanItemHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = this.routeplan
					.getLayoutInflater();
			convertView = inflater.inflate(
					R.layout.routeplan_detial_item, parent, false);
			holder = new RouteplanItemHolder(this.routeplan,
					(byte) 0);
			holder.text = (TextView) convertView
					.findViewById(R.id.content);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.po);
			convertView.setTag(holder);
		} else {
			holder = (RouteplanItemHolder) convertView.getTag();
		}
		ContactInfo step = items.get(position);
		String content = step.getAddress();
		holder.icon.setImageResource(R.drawable.icon_nav_node);
		int dashIndex = content.indexOf("-");
		// With no dash, or a dash at index 0, the text is left as it is. For "A-B" with nav type 3
		// the text becomes "A" + walk word + "B", and type 1 inserts the drive word instead. Any
		// other type just drops the dash.
		if (dashIndex > 0) {
			String modeText = "";
			if (step.getNavType() == 3) {
				modeText = this.routeplan.getString(R.string.map_walk_adapter);
			} else {
				if (step.getNavType() == 1) {
					modeText = this.routeplan
							.getString(R.string.map_dirver_adapter);
				}
			}
			content = new StringBuilder(
					String.valueOf(content.substring(0, dashIndex)))
					.append(modeText)
					.append(content.substring(dashIndex + 1, content.length()))
					.toString();
		}
		holder.text.setText(content);
		return convertView;
	}
}
