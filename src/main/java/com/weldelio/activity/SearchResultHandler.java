/*
 * Updates SearchResultActivity's views per message, hiding the loading layout first: 0 shows the
 * empty layout, 1 and 3 show the product or article list through showResult, and 7 opens the
 * product page. The page is ProductContentActivity_B when showType is 1 and ProductContentActivity
 * otherwise, and gets the product as the "productinfo" parcelable.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.weldelio.hzzc6.R;

import java.util.List;

final class SearchResultHandler extends Handler {
	final SearchResultActivity activity;

	SearchResultHandler(SearchResultActivity activity) {
		this.activity = activity;
	}

	// 显示一类搜索结果，没有结果时显示空视图
	private void showResult(List list) {
		activity.historyListView.setVisibility(View.GONE);
		if (list.isEmpty()) {
			activity.resultLayout.setVisibility(View.GONE);
			activity.emptyLayout.setVisibility(View.VISIBLE);
		} else {
			// A new adapter per result makes the list view show whichever list this message
			// selected.
			activity.productAdapter = new SearchAdapter(activity, list);
			activity.productListView.setAdapter(activity.productAdapter);
			activity.emptyLayout.setVisibility(View.GONE);
			activity.resultLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.loadingLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			activity.historyListView.setVisibility(View.GONE);
			activity.resultLayout.setVisibility(View.GONE);
			activity.emptyLayout.setVisibility(View.VISIBLE);
			break;
		case 1:
			showResult(activity.productList);
			break;
		case 3:
			showResult(activity.articleList);
			break;
		case 7:
			if (activity.productInfo == null) {
				// A null productInfo means the detail load failed or returned nothing.
				Toast.makeText(activity, R.string.xml_nonet, Toast.LENGTH_LONG).show();
				break;
			}
			Intent intent = new Intent(activity, activity.productInfo.showType == 1
					? ProductContentActivity_B.class : ProductContentActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("productinfo", activity.productInfo);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			break;
		}
	}
}
