/*
 * Handles a tap in the search results by item type: a ProductInfo shows the loading layout and
 * calls SearchResultActivity.loadProductInfo with its id, an Article starts ArticleDetailActivity
 * with its id in the "id" extra, and any other item does nothing.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldelio.model.Article;
import com.weldelio.model.ProductInfo;

/**
 * 搜索结果点击：商品查看详情，文章进入文章详情
 */
final class ProductItemClickListener implements AdapterView.OnItemClickListener {
	final SearchResultActivity activity;

	ProductItemClickListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getAdapter().getItem(position);
		if (item instanceof ProductInfo) {
			activity.loadingLayout.setVisibility(View.VISIBLE);
			SearchResultActivity.loadProductInfo(activity, ((ProductInfo) item).productId);
		} else if (item instanceof Article) {
			Intent intent = new Intent(activity, ArticleDetailActivity.class);
			intent.putExtra("id", ((Article) item).getId());
			activity.startActivity(intent);
		}
	}
}
