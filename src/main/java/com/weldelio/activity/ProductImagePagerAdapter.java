package com.weldelio.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.weldelio.image.MultiTouchImageView;

final class ProductImagePagerAdapter extends PagerAdapter {
	final ProductContentActivity activity;

	ProductImagePagerAdapter(ProductContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void destroyItem(View view, int i, Object obj) {
		((ViewPager) view).removeView((View) activity.pictureViews.get(i));
	}

	@Override
	public final void finishUpdate(View view) {
	}

	@Override
	public final int getCount() {
		return activity.pictureViews.size();
	}

	@Override
	public final int getItemPosition(Object obj) {
		return super.getItemPosition(obj);
	}

	@Override
	public final Object instantiateItem(View view, int i) {
		((ViewPager) view).addView((View) activity.pictureViews.get(i));
		((MultiTouchImageView) activity.pictureViews.get(i))
				.setTapListener(new ProductImageLoadListener(this));
		return activity.pictureViews.get(i);
	}

	@Override
	public final boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	@Override
	public final void restoreState(Parcelable parcelable, ClassLoader classloader) {
	}

	@Override
	public final Parcelable saveState() {
		return null;
	}

	@Override
	public final void startUpdate(View view) {
	}
}
