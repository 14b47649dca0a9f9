/*
 * Backs the search result list with the caller's list of Article and ProductInfo items; each row
 * reuses or inflates category_item_list and fills its coverInfo text, and item ids are simply
 * positions.
 */
package com.weldelio.activity;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.model.Article;
import com.weldelio.model.ProductInfo;

import java.util.List;

/**
 * 搜索结果列表：商品名称或文章标题
 */
final class SearchAdapter extends BaseAdapter {
	final SearchResultActivity activity;
	private final List list;

	SearchAdapter(SearchResultActivity activity, List list) {
		this.activity = activity;
		this.list = list;
	}

	public final int getCount() {
		return list.size();
	}

	public final Object getItem(int position) {
		return list.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.category_item_list, parent, false);
		}
		Object item = list.get(position);
		((TextView) convertView.findViewById(R.id.coverInfo)).setText(item instanceof Article
				? Html.fromHtml(((Article) item).getTitle()) : ((ProductInfo) item).productName);
		return convertView;
	}
}
