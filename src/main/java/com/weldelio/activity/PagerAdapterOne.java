/*
 * Supplies the banner pages of the grid-menu screen from two lists on MenuForGongGeActivity:
 * pageItems sets the page count and holds the ads, imageViews holds the view for each position.
 * Each time a page is created its view is added to the pager and setAdClickListener attaches the
 * click handler for that ad. Page state is not saved or restored.
 */
package com.weldelio.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.weldelio.model.AdItem;

final class PagerAdapterOne extends PagerAdapter {
	final MenuForGongGeActivity activity;
	PagerAdapterOne(MenuForGongGeActivity activity) {
		this.activity = activity;
	}
	
	public final void destroyItem(View container, int position, Object object) {
		// The size check skips removal for positions beyond imageViews.
		if (activity.imageViews.size() > position) {
			((ViewPager) container).removeView((View) activity.imageViews.get(position));
		}
	}

	public final void finishUpdate(View view) {
	}

	public final int getCount() {
		return activity.pageItems.size();
	}

	public final int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	public final Object instantiateItem(View view, int position) {
		Object page = null;
		// Returns null and adds nothing while either list is empty.
		if (activity.imageViews.size() > 0 && activity.pageItems.size() > 0) {
			((ViewPager) view).addView((View) activity.imageViews.get(position));

			AdItem adItem = (AdItem) activity.pageItems.get(position);
			// The listener is attached on every instantiation, so a page recreated after being
			// destroyed gets its handler again.
			MenuForGongGeActivity.setAdClickListener(activity, adItem, position);
			page = activity.imageViews.get(position);
		}
		return page;
	}

	public final boolean isViewFromObject(View view, Object object) {
		// Works by identity because instantiateItem returns the page view itself as its key.
		return view == object;
	}

	public final void restoreState(Parcelable state, ClassLoader loader) {
	}

	public final Parcelable saveState() {
		return null;
	}

	public final void startUpdate(View view) {
	}

}
