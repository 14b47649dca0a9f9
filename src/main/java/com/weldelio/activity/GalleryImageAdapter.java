/*
 * Supplies the image gallery on the product detail screen, with one view per URL in the product's
 * bigPics list.
 */
package com.weldelio.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;
import com.weldelio.util.Utils;

final class GalleryImageAdapter extends BaseAdapter {
	Context context;
	int padding = 0;
	final ProductContentActivity_B activity;

	public GalleryImageAdapter(ProductContentActivity_B activity,
			Context context) {
		this.activity = activity;
		this.context = context;
		// Converts 20dp to pixels once, so every item view uses the same padding.
		padding = Utils.dpToPx(activity, 20F);
	}

	@Override
	public final int getCount() {
		return activity.productInfo.bigPics.size();
	}

	@Override
	public final Object getItem(int position) {
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		// A new view is built on every call and the recycled view argument is not reused.
		SmartImageView smartimageview = new SmartImageView(
				activity.getApplicationContext());
		// Padding is applied on the top and sides only; the height below adds one padding back to
		// cover the top.
		smartimageview.setPadding(padding, padding, padding, 0);
		smartimageview.loadImage(new ImageUrl((String) activity.productInfo.bigPics
				.get(position)), Integer.valueOf(R.drawable.def_icon_m));
		smartimageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Height example: screenWidth 720 and padding 40 give (720 - 80) / 1.826087 + 40, about
		// 390.48, truncated to 390.
		smartimageview.setLayoutParams(new Gallery.LayoutParams(
				activity.screenWidth,
				(int) ((activity.screenWidth - padding * 2) / 1.826087F + padding)));
		return smartimageview;
	}
}
