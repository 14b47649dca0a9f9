/*
 * Supplies list rows for ProductCategoryActivity directly from the activity's shared items list,
 * and picks the row layout from the activity's showType. Type 3 builds a picture row with a
 * rounded image and an optional caption, while every other type builds a plain title row. Each row
 * stores its child views in a holder set as the view's tag, so recycled views skip the
 * findViewById lookups.
 */
package com.weldelio.activity;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;
import com.weldelio.model.UserType;

final class ProductCategoryAdapter extends BaseAdapter {
	final ProductCategoryActivity activity;

	ProductCategoryAdapter(ProductCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Reads the activity's list on every call, so items added by the network callback appear
		// once the adapter is notified; an empty list gives 0.
		if (!activity.items.isEmpty()) {
			return activity.items.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// An empty list returns null instead of indexing into it; otherwise position must fall
		// within items.
		if (!activity.items.isEmpty()) {
			return activity.items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductCategoryHolder holder;
		ProductCategoryPicHolder picHolder;
		View view = convertView;

		// A recycled convertView is cast to the holder type for the current showType, so showType
		// must not change while rows already exist.
		switch (activity.showType) {
		case 3:
			if (view == null) {
				picHolder = new ProductCategoryPicHolder(this);
				view = View.inflate(activity, R.layout.article_category_item_pic, null);
				picHolder.picView = (SmartImageView) view.findViewById(R.id.article_category_item_pic_iv);
				picHolder.container = (LinearLayout) view.findViewById(R.id.article_category_item_pic_ll);
				picHolder.titleView = (TextView) view.findViewById(R.id.article_category_item_pic_tv);
				view.setTag(picHolder);
			} else {
				picHolder = (ProductCategoryPicHolder) view.getTag();
			}
			Integer resId = R.drawable.def_icon;

			// The full display width in pixels is read again for each row and handed to
			// loadRoundedImage together with def_icon.
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			picHolder.picView.loadRoundedImage(new ImageUrl(activity.items.get(position).showPic), resId, screenWidth);

			picHolder.titleView.setText(activity.items.get(position).categoryName);
			
			// Only product type 1 honours the per-category cateNameIsShow flag: 1 shows the
			// caption strip and anything else hides it. All other types always show it. Both
			// branches set visibility explicitly because a recycled row may still carry the
			// previous row's state.
			if (UserType.getProductType(activity.getApplicationContext()) == 1) {
				if (activity.items.get(position).cateNameIsShow == 1) {
					picHolder.container.setVisibility(View.VISIBLE);
					picHolder.titleView.setVisibility(View.VISIBLE);
				} else {
					picHolder.container.setVisibility(View.GONE);
					picHolder.titleView.setVisibility(View.GONE);
				}
			} else {
				picHolder.container.setVisibility(View.VISIBLE);
				picHolder.titleView.setVisibility(View.VISIBLE);
			}
			
			break;
		// Case 1 and the default branch build identical title-only rows from category_item.
		case 1:
			if (view == null) {
				holder = new ProductCategoryHolder(this);
				view = View.inflate(activity, R.layout.category_item, null);
				holder.titleView = (TextView) view.findViewById(R.id.title);
				view.setTag(holder);
			} else {
				holder = (ProductCategoryHolder) view.getTag();
			}

			holder.titleView.setText(activity.items.get(position).categoryName);
			break;
		default:
			if (view == null) {
				holder = new ProductCategoryHolder(this);
				view = View.inflate(activity, R.layout.category_item, null);
				holder.titleView = (TextView) view.findViewById(R.id.title);
				view.setTag(holder);
			} else {
				holder = (ProductCategoryHolder) view.getTag();
			}

			holder.titleView.setText(activity.items.get(position).categoryName);
			break;
		}

		return view;
	}

}
