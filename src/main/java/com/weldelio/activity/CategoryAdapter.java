/*
 * Adapter listing shop names. Each element of items is cast to ShopDetail, and its name goes into
 * a row inflated from the category item layout. The text view is found lazily through a
 * CoverInfoHolder kept as the view's tag, so recycled rows skip the lookup.
 */
package com.weldelio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weldelio.hzzc6.R;
import com.weldelio.model.ShopDetail;

import java.util.List;

public final class CategoryAdapter extends BaseAdapter {

	public List items;

	final AppointmentActivity activity;

	public CategoryAdapter(AppointmentActivity activity, List items) {
		super();
		this.activity = activity;
		this.items = items;

	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CoverInfoHolder coverInfoHolder;
		View view = convertView;

		if (view == null) {
			view = activity.getLayoutInflater().inflate(
					R.layout.category_item_list, parent, false);
			coverInfoHolder = new CoverInfoHolder(activity, view);
			view.setTag(coverInfoHolder);

		} else {
			coverInfoHolder = (CoverInfoHolder) view.getTag();
		}
		coverInfoHolder.getCoverInfo().setText(
				((ShopDetail) items.get(position)).getShopName());
		return view;
	}
}
