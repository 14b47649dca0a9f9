package com.weldelio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldelio.model.ProductInfo;

/**
 * Opens the detail screen for the tapped gallery product, choosing the detail activity by the
 * gallery's showType.
 */
final class ProductsGalleryItemClickListener implements AdapterView.OnItemClickListener {
	final ProductsListGalleryActivity activity;

	ProductsGalleryItemClickListener(ProductsListGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		Intent intent = new Intent();
		// showType 1 selects ProductContentActivity_B; any other value selects
		// ProductContentActivity.
		if (activity.showType == 1) {
			intent.setClass(activity.getApplicationContext(),
					ProductContentActivity_B.class);
		} else {
			intent.setClass(activity.getApplicationContext(),
					ProductContentActivity.class);
		}
		// Only the id and name are passed, so the detail activity must fetch the rest itself.
		intent.putExtra("productid",
				((ProductInfo) activity.products.get(position)).productId);
		intent.putExtra("productname",
				((ProductInfo) activity.products.get(position)).productName);
		activity.startActivity(intent);
	}
}
