/*
 * ViewPager adapter for the ads of MenuForFSScenicActivity. The page count is the size of
 * adPositions, and page i shows the prebuilt view at index i of menuImageViews, so that list needs
 * at least as many entries. Creating a page attaches that view and asks the activity to bind the
 * click handler for ad i.
 */
package com.weldelio.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.weldelio.model.AdItem;

final class ScenicPagerAdapter extends PagerAdapter {
	final MenuForFSScenicActivity activity;

	ScenicPagerAdapter(MenuForFSScenicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView((View) activity.menuImageViews.get(position));
	}

	@Override
	public final void finishUpdate(View view) {
	}

	@Override
	public final int getCount() {
		// This count also bounds the pages that instantiateItem and destroyItem index into
		// menuImageViews.
		return activity.adPositions.size();
	}

	@Override
	public final int getItemPosition(Object object) {
		// The inherited result keeps existing pages in place when notifyDataSetChanged is called.
		return super.getItemPosition(object);
	}

	@Override
	public final Object instantiateItem(View view, int position) {
		((ViewPager) view).addView((View) this.activity.menuImageViews.get(position));
		AdItem adItem = this.activity.adPositions.get(position);
		this.activity.setAdClickListener(adItem, position);
		// The view itself serves as the page key, which is why isViewFromObject compares by
		// identity.
		return this.activity.menuImageViews.get(position);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public final Parcelable saveState() {
		// No adapter state is saved, and restoreState ignores what it is given.
		return null;
	}

	@Override
	public final void startUpdate(View view) {
	}
}
