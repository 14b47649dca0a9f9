/*
 * Feeds the products gallery one image per product, sized and padded from the activity's item
 * dimensions.
 */
package com.weldelio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;
import com.weldelio.model.ProductInfo;

final class ProductsGalleryAdapter extends BaseAdapter { 

final ProductsListGalleryActivity activity;

private ProductsGalleryAdapter(ProductsListGalleryActivity activity) {
	this.activity = activity;
}

/**
 * Delegates to the private constructor; the byte argument has no effect.
 */
ProductsGalleryAdapter(ProductsListGalleryActivity activity, byte b) {
	this(activity);
}

	@Override
	public final int getCount() {
		return activity.products.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns null for every position, so callers must read activity.products directly.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
	
			// A new view is made on every call and the recycled view argument is not reused.
			SmartImageView imageView = new SmartImageView(
					activity.getApplicationContext());
			imageView.setLayoutParams(new Gallery.LayoutParams(
					activity.itemWidth, activity.itemHeight));
			// Uses the first big picture of each product, so every product needs at least one
			// entry in bigPics or get(0) throws.
			imageView.loadImage(new ImageUrl((String) ((ProductInfo) activity.products
					.get(position)).bigPics.get(0)),
					Integer.valueOf(R.drawable.listview_foot_rotate));
			imageView.setPadding(activity.itemPaddingX, activity.itemPaddingY,
					activity.itemPaddingX, activity.itemPaddingY);
			imageView.setBackgroundResource(R.drawable.galery_back);
			return imageView;
		
	}
}
