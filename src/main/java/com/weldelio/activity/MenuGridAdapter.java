/*
 * Feeds the grid menu of MenuForGongGeActivity, one cell per MenuItem, each with a remote icon and
 * a title. The constructor copies the given list, so later changes to the caller's list do not
 * reach the grid. getView inflates a cell only when no recycled view is offered, sizes its icon
 * from the activity's screenWidth and stores the found views in a ViewHolder tag; recycled cells
 * reuse that holder and only get new image and text.
 */
package com.weldelio.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;
import com.weldelio.model.MenuItem;
import com.weldelio.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的MenuGridAdapter适配器
 */
public final class MenuGridAdapter extends BaseAdapter {
	final MenuForGongGeActivity activity;
	private Context context;
	private List items;

	public MenuGridAdapter(MenuForGongGeActivity menuforgonggeactivity,
			Context context, List list) {
		this.activity = menuforgonggeactivity;
		this.context = context;
		items = new ArrayList();
		// Each element is cast to MenuItem here, so a list holding any other type fails while the
		// adapter is built.
		for (int i = 0; i < list.size(); i++)
			items.add((MenuItem) list.get(i));

		(new StringBuilder("mList.size = ")).append(items.size()).toString();
		Utils.reset();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return items.get(i);
	}

	public long getItemId(int i) {
		// Uses the position as the id, so ids are not stable if the items change.
		return (long) i;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.menu_for_gongge_list_item, null);
			holder = new ViewHolder(this);

			holder.image = (SmartImageView) convertView
					.findViewById(R.id.ivAppIcon);

			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.image
					.getLayoutParams();
			// Icon size in pixels by screen width: up to 320 gives 45, 321 to 499 gives 75, 500 to
			// 599 gives 100, and 600 or more gives 130; for example a width of 480 gives 75.
			if (activity.screenWidth <= 320) {
				lp.width = 45;
				lp.height = 45;
			} else if (activity.screenWidth > 320 && activity.screenWidth < 500) {
				lp.width = 75;
				lp.height = 75;
			} else if (activity.screenWidth >= 500 && activity.screenWidth < 600) {
				lp.width = 100;
				lp.height = 100;
			} else if (activity.screenWidth >= 600) {
				lp.width = 130;
				lp.height = 130;
			}

			// Sizing happens only when a cell is inflated; recycled cells keep the size set then.
			holder.image.setLayoutParams(lp);
			holder.title = (TextView) convertView.findViewById(R.id.tvAppName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MenuItem menuitem = (MenuItem) items.get(position);
		// Shown while the item's showPic image loads or if it cannot be loaded.
		Integer defaultIcon = R.drawable.def_icon;
		holder.image.loadImage(new ImageUrl(menuitem.getShowPic()),
				defaultIcon);
		holder.image.setScaleType(ImageView.ScaleType.FIT_XY);

		holder.title.setText(menuitem.getTitle());

		return convertView;
	}

}
