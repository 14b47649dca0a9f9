/*
 * Pages the activity's prebuilt picture views through a ViewPager, adding each view on instantiate
 * and removing it on destroy. Each page's view is also its key object, so isViewFromObject can
 * compare by identity. Each time a page is instantiated it gets a new tap listener bound to this
 * adapter.
 */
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
	public final void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView((View) activity.pictureViews.get(position));
	}

	@Override
	public final void finishUpdate(View view) {
	}

	@Override
	public final int getCount() {
		return activity.pictureViews.size();
	}

	@Override
	public final int getItemPosition(Object object) {
		// The default PagerAdapter result is POSITION_UNCHANGED, so notifyDataSetChanged does not
		// rebuild pages already created.
		return super.getItemPosition(object);
	}

	@Override
	public final Object instantiateItem(View view, int position) {
		((ViewPager) view).addView((View) activity.pictureViews.get(position));
		((MultiTouchImageView) activity.pictureViews.get(position))
				.setTapListener(new ProductImageLoadListener(this));
		// Returning the view itself as the key is what makes the identity check in
		// isViewFromObject work.
		return activity.pictureViews.get(position);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final void restoreState(Parcelable parcelable, ClassLoader classloader) {
	}

	@Override
	public final Parcelable saveState() {
		// No paging state is saved, and restoreState ignores what it is given.
		return null;
	}

	@Override
	public final void startUpdate(View view) {
	}
}
