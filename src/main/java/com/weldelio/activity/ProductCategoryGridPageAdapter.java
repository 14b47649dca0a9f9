/*
 * Backs one page of the category grid in ProductCategoryForGridActivity. The constructor copies a
 * slice of up to eight categories from the full list, and getView shows each category's name in a
 * category_product_item cell. The adapter keeps its own list, so later changes to the source list
 * do not reach a page that already exists.
 */
package com.weldelio.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.model.CategoryInfo;

import java.util.ArrayList;
import java.util.List;

public final class ProductCategoryGridPageAdapter extends BaseAdapter {

	final ProductCategoryForGridActivity activity;
	
	private Context context;

	private List items;

	public ProductCategoryGridPageAdapter(ProductCategoryForGridActivity activity, Context context,
			List<CategoryInfo> items, int curPage) {
		this.activity = activity;
		this.context = context;
		this.items = new ArrayList<CategoryInfo>();

		// each page shows 8 categories
		int index = curPage * 8;
		int count = index + 8;
		while (index < items.size() && index < count) {
			this.items.add(items.get(index));
			index++;
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductCategoryGridItemHolder holder;
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(this.context).inflate(R.layout.category_product_item, null);
			holder = new ProductCategoryGridItemHolder(this);
			holder.nameView = (TextView) view.findViewById(R.id.name_category_product_item);
			view.setTag(holder);
		} else {
			holder = (ProductCategoryGridItemHolder) view.getTag();
		}

		CategoryInfo info = (CategoryInfo) items.get(position);
		holder.nameView.setText(info.categoryName);
		return view;
	}

}
