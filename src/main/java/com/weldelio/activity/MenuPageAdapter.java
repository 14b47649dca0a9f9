/*
 * Supplies one page of menu tiles to an AdapterView. The constructor copies the slice of MenuItems
 * that belongs to the given page. getView inflates a tile, sizes its icon by LogoActivity.menuStyle and
 * the activity's screenWidth, and caches the tile's views in a MenuAppViewHolder on its tag.
 * Recycled tiles skip inflation and sizing and only get a new image and title.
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

import java.util.ArrayList;
import java.util.List;

public final class MenuPageAdapter extends BaseAdapter {
	private List items;
	private Context context;
	final MenuForFSActivity activity;

	public MenuPageAdapter(final MenuForFSActivity activity,
						   final Context context, final List list, final int page,
						   final int pageSize) {
		this.activity = activity;
		this.context = context;
		// For page 2 with pageSize 8 the loop below copies indices 16 to 23, stopping early at
		// list.size(); a page past the end leaves this list empty, so getCount returns 0.
		items = new ArrayList();
		// Keep only the items that belong to the given page
		for (int i = page * pageSize; i < list.size() && i < (page + 1)
				* pageSize; i++)
			items.add((MenuItem) list.get(i));
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(final int position) {
		return items.get(position);
	}

	public final long getItemId(final int position) {
		// Ids are just positions within this page's slice.
		return position;
	}

	public final View getView(final int position, final View convertView,
							  final ViewGroup parent) {
		final View view;
		final MenuAppViewHolder holder;
		// Inflation and icon sizing happen only for a fresh view, so a recycled view keeps the
		// size it was given when it was first inflated.
		if (convertView == null) {
			view = LayoutInflater.from(context)
					.inflate(R.layout.menu_app_item, null);
			holder = new MenuAppViewHolder(MenuPageAdapter.this);
			holder.icon = (SmartImageView) view.findViewById(R.id.ivAppIcon);
			// The icon's parent in menu_app_item must be a LinearLayout, or this cast throws.
			final LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) holder.icon
					.getLayoutParams();
			switch (LogoActivity.menuStyle) {
				case 1:
					if (activity.screenWidth <= 320) {
						layoutparams.width = 55;
						layoutparams.height = 55;
					} else if (activity.screenWidth > 320
							&& activity.screenWidth < 500) {
						layoutparams.width = 90;
						layoutparams.height = 90;
					} else if (activity.screenWidth >= 500
							&& activity.screenWidth < 600) {
						layoutparams.width = 120;
						layoutparams.height = 120;
					} else if (activity.screenWidth >= 600) {
						layoutparams.width = 150;
						layoutparams.height = 150;
					}
					break;
				case 2:
					if (activity.screenWidth <= 320) {
						layoutparams.width = 45;
						layoutparams.height = 45;
					} else if (activity.screenWidth > 320
							&& activity.screenWidth < 500) {
						layoutparams.width = 75;
						layoutparams.height = 75;
					} else if (activity.screenWidth >= 500
							&& activity.screenWidth < 600) {
						layoutparams.width = 100;
						layoutparams.height = 100;
					} else if (activity.screenWidth >= 600) {
						layoutparams.width = 130;
						layoutparams.height = 130;
					}
					break;
			}
			holder.icon.setLayoutParams(layoutparams);
			holder.name = (TextView) view.findViewById(R.id.tvAppName);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (MenuAppViewHolder) view.getTag();
		}
		final MenuItem item = (MenuItem) items.get(position);
		final Integer icon = R.drawable.def_icon;
		holder.icon.loadImage(new ImageUrl(item.getShowPic()), icon);
		holder.icon.setScaleType(ImageView.ScaleType.FIT_XY);
		// Image and title are set on every call, because a recycled view still shows the previous
		// item's data.
		holder.name.setText(item.getTitle());
		return view;
	}
}
