/*
 * Supplies one SmartImageView per shop picture URL for a Gallery on BusinessActivity. The count
 * and each image come from activity.shopInfo.getPics().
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

final class BusinessGalleryAdapter extends BaseAdapter {
	Context context;
	int padding = 0;
	final BusinessActivity activity;

	public BusinessGalleryAdapter(final BusinessActivity act, Context c) {
		activity = act;
		context = c;
		// Padding of 20 dp converted to pixels, used on left, top and right and in the height.
		padding = Utils.dpToPx(act, 20.0F);
	}

	public final int getCount() {
		return (activity.shopInfo.getPics()).size();
	}

	public final Object getItem(int position) {
		// Returns the position itself; getView looks the URL up by position directly.
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		// A new view is built on every call, and convertView is never reused.
		final SmartImageView imageView = new SmartImageView(activity
				.getApplicationContext());
		imageView.setPadding(padding, padding, padding, 0);
		imageView
				.loadImage(new ImageUrl((String) activity.shopInfo.getPics().get(position)),
						R.drawable.def_icon_m);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Full screen width. The height is padding plus the inner width divided by 1.826087: width
		// 1080 and padding 60 give 60 + 960 / 1.826087, about 585 px after the int cast.
		Gallery.LayoutParams lp = new Gallery.LayoutParams(activity.screenWidth,
				(int) (padding + (activity.screenWidth - padding * 2) / 1.826087f));
		imageView.setLayoutParams(lp);
		return imageView;
	}
}
