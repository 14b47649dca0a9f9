/*
 * Binds the favorites activity's favoriteItems list to rows that each show a favorite's product
 * name. Rows are reused through a holder kept in the view tag.
 */
package com.weldelio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.model.FavoriteInfo;

final class MyfavCategoryAdapter extends BaseAdapter {
	final MyfavActivity activity;

	MyfavCategoryAdapter(MyfavActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The size is read live from the activity list, which MyfavHandler appends to and
	 * MyfavRemoveCallback shrinks before the adapter is notified.
	 */
	public final int getCount() {
		return activity.favoriteItems.size();
	}
	
	public final Object getItem(int i) {
		return activity.favoriteItems.get(i);
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		MyfavCategoryViewHolder myfavcategoryviewholder;
		FavoriteInfo favorite = (FavoriteInfo) activity.favoriteItems.get(i);
		if (view == null) {
			// Passing the parent with attachToRoot false keeps the parent's layout params without
			// adding the row to it.
			view = activity.getLayoutInflater().inflate(R.layout.category_item_list, viewgroup,false);
			myfavcategoryviewholder = new MyfavCategoryViewHolder(activity);
			myfavcategoryviewholder.titleView = ((TextView) view.findViewById(R.id.coverInfo));
			view.setTag(myfavcategoryviewholder);
		} else {
			myfavcategoryviewholder = (MyfavCategoryViewHolder) view
					.getTag();
		}
		myfavcategoryviewholder.titleView.setText(favorite.getProductName());
		return view;
	}
}
