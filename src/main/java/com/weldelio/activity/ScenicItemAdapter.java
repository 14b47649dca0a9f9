/*
 * Grid adapter for MenuForFSScenicActivity in which each list row shows three menu items, row p
 * holding items 3p, 3p+1 and 3p+2. Even rows inflate layout a with two itemWidth cells followed by
 * one pairWidth cell. Odd rows inflate layout b with the pairWidth cell first, so the wide tile
 * switches sides from row to row. Each cell loads its image and title from the activity's
 * menuItems, and each cell gets a click listener that passes the item at the same index to the
 * activity's handleMenuItem.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;

final class ScenicItemAdapter extends BaseAdapter {
	final MenuForFSScenicActivity activity;

	ScenicItemAdapter(MenuForFSScenicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// The row count comes from the activity and is not derived from menuItems here. Rows past
		// the end of the items render with every cell hidden, so menuRowCount alone decides how
		// many rows appear.
		return activity.menuRowCount;
	}

	@Override
	public final Object getItem(int position) {
		// getItem and getItemId both return the row index; the cells read menuItems directly
		// instead.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is not reused, so every call inflates a fresh row and builds new listeners.
		View itemView = null;
		// Every cell is iconWidth tall. The A params are itemWidth wide, with spacing on the left,
		// top and right and no bottom margin.
		LayoutParams itemALifeParams = new LayoutParams(activity.itemWidth, activity.iconWidth);
		itemALifeParams.setMargins(activity.spacing, activity.spacing, activity.spacing, 0);

		LayoutParams itemALifeRightParams = new LayoutParams(activity.itemWidth, activity.iconWidth);
		// Same width with no left margin, for a cell placed after another cell whose right margin
		// already leaves the gap.
		itemALifeRightParams.setMargins(0, activity.spacing, activity.spacing, 0);

		LayoutParams itemBLifeParams = new LayoutParams(activity.pairWidth, activity.iconWidth);
		// The wide cell without a left margin, used last in even rows.
		itemBLifeParams.setMargins(0, activity.spacing, activity.spacing, 0);

		LayoutParams itemBLifeRightParams = new LayoutParams(activity.pairWidth, activity.iconWidth);
		// The wide cell with a left margin, used first in odd rows.
		itemBLifeRightParams.setMargins(activity.spacing, activity.spacing, activity.spacing, 0);

		Intent itemIntent = new Intent();
		// Even rows are laid out narrow, narrow, wide.
		if (position % 2 == 0) {
			itemView = activity.getLayoutInflater().inflate(R.layout.menu_for_scenic_item_a, null);
			// 资源
			Integer res1 = R.drawable.def_icon;
			// All three cells use the same placeholder drawable while their images load.
			Integer res2 = R.drawable.def_icon;
			Integer res3 = R.drawable.def_icon;

			// 第一个菜单子项
			SmartImageView lifeImageView = (SmartImageView) itemView.findViewById(R.id.mfsi_siv_a);
			TextView textView = (TextView) itemView.findViewById(R.id.mfsi_tv_a);
			RelativeLayout childLifeLayoutA = (RelativeLayout) itemView.findViewById(R.id.mfsi_rl_a);
			// When the row runs past the end of menuItems, the image and title are hidden, but the
			// cell keeps its space and its listener. For example, with 7 items, row 2 shows item 6
			// and hides the cells for 7 and 8, and their listeners ignore taps.
			if (activity.menuItems.size() > position * 3) {
				lifeImageView.loadImage(new ImageUrl(activity.menuItems.get(position * 3).getShowPic()), res1);
				textView.setText(activity.menuItems.get(position * 3).getTitle());
			} else {
				lifeImageView.setVisibility(View.INVISIBLE);
				textView.setVisibility(View.INVISIBLE);
			}

			// 第二个菜单子项
			SmartImageView lifeImageViewB = (SmartImageView) itemView.findViewById(R.id.mfsi_siv_b);
			TextView textViewB = (TextView) itemView.findViewById(R.id.mfsi_tv_b);
			RelativeLayout childLifeLayoutB = (RelativeLayout) itemView.findViewById(R.id.mfsi_rl_b);
			if (activity.menuItems.size() > position * 3 + 1) {
				lifeImageViewB.loadImage(new ImageUrl(activity.menuItems.get(position * 3 + 1).getShowPic()), res2);
				textViewB.setText(activity.menuItems.get(position * 3 + 1).getTitle());
			} else {
				lifeImageViewB.setVisibility(View.INVISIBLE);
				textViewB.setVisibility(View.INVISIBLE);
			}

			// 第三个菜单子项
			SmartImageView lifeImageViewC = (SmartImageView) itemView.findViewById(R.id.mfsi_siv_c);
			TextView textViewC = (TextView) itemView.findViewById(R.id.mfsi_tv_c);
			RelativeLayout childLifeLayoutC = (RelativeLayout) itemView.findViewById(R.id.mfsi_rl_c);
			if (activity.menuItems.size() > position * 3 + 2) {
				lifeImageViewC.loadImage(new ImageUrl(activity.menuItems.get(position * 3 + 2).getShowPic()), res3);
				textViewC.setText(activity.menuItems.get(position * 3 + 2).getTitle());
			} else {
				lifeImageViewC.setVisibility(View.INVISIBLE);
				textViewC.setVisibility(View.INVISIBLE);
			}

			// Params are set in code so the widths follow the activity's fields. Only the first
			// cell takes a left margin; the others rely on the right margin of the cell before
			// them.
			childLifeLayoutA.setLayoutParams(itemALifeParams);
			childLifeLayoutA.setOnClickListener(new ScenicEvenFirstClick(this, position));

			childLifeLayoutB.setLayoutParams(itemALifeRightParams);
			childLifeLayoutB.setOnClickListener(new ScenicEvenSecondClick(this, position));

			childLifeLayoutC.setLayoutParams(itemBLifeParams);
			childLifeLayoutC.setOnClickListener(new ScenicEvenThirdClick(this, position));
		} else {
			// Odd rows are laid out wide, narrow, narrow, using the same index arithmetic as even
			// rows.
			itemView = activity.getLayoutInflater().inflate(R.layout.menu_for_scenic_item_b, null);
			// 第一个菜单子项
			SmartImageView lifeImageViewLeft = (SmartImageView) itemView.findViewById(R.id.mfsi_siv_1);
			TextView textViewLeft = (TextView) itemView.findViewById(R.id.mfsi_tv_1);
			RelativeLayout childLifeLayoutLeft = (RelativeLayout) itemView.findViewById(R.id.mfsi_rl_1);

			// 资源
			Integer res1 = R.drawable.def_icon;
			Integer res2 = R.drawable.def_icon;
			Integer res3 = R.drawable.def_icon;

			if (activity.menuItems.size() > position * 3) {
				lifeImageViewLeft.loadImage(new ImageUrl(activity.menuItems.get(position * 3).getShowPic()), res1);
				textViewLeft.setText(activity.menuItems.get(position * 3).getTitle());
			} else {
				lifeImageViewLeft.setVisibility(View.INVISIBLE);
				textViewLeft.setVisibility(View.INVISIBLE);
			}

			// 第二个菜单子项
			SmartImageView lifeImageViewRightA = (SmartImageView) itemView.findViewById(R.id.mfsi_siv_2);
			TextView textViewRightA = (TextView) itemView.findViewById(R.id.mfsi_tv_2);
			RelativeLayout childLifeLayoutRightA = (RelativeLayout) itemView.findViewById(R.id.mfsi_rl_2);
			if (activity.menuItems.size() > position * 3 + 1) {
				lifeImageViewRightA.loadImage(new ImageUrl(activity.menuItems.get(position * 3 + 1).getShowPic()), res2);
				textViewRightA.setText(activity.menuItems.get(position * 3 + 1).getTitle());
			} else {
				lifeImageViewRightA.setVisibility(View.INVISIBLE);
				textViewRightA.setVisibility(View.INVISIBLE);
			}

			// 第三个菜单子项
			SmartImageView lifeImageViewRightB = (SmartImageView) itemView.findViewById(R.id.mfsi_siv_3);
			TextView textViewRightB = (TextView) itemView.findViewById(R.id.mfsi_tv_3);
			RelativeLayout childLifeLayoutRightB = (RelativeLayout) itemView.findViewById(R.id.mfsi_rl_3);
			if (activity.menuItems.size() > position * 3 + 2) {
				lifeImageViewRightB.loadImage(new ImageUrl(activity.menuItems.get(position * 3 + 2).getShowPic()), res3);
				textViewRightB.setText(activity.menuItems.get(position * 3 + 2).getTitle());
			} else {
				lifeImageViewRightB.setVisibility(View.INVISIBLE);
				textViewRightB.setVisibility(View.INVISIBLE);
			}

			// The wide first cell carries the left margin, and both narrow cells share the
			// no-left-margin params.
			childLifeLayoutLeft.setLayoutParams(itemBLifeRightParams);
			childLifeLayoutLeft.setOnClickListener(new ScenicOddFirstClick(this, position));
			childLifeLayoutRightA.setLayoutParams(itemALifeRightParams);
			childLifeLayoutRightA.setOnClickListener(new ScenicOddSecondClick(this, position));
			childLifeLayoutRightB.setLayoutParams(itemALifeRightParams);
			childLifeLayoutRightB.setOnClickListener(new ScenicOddThirdClick(this, position));
		}
		return itemView;
	}
}
