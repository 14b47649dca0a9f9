/*
 * Pager adapter for MenuForInformationActivity's ad banner. The page count comes from itemList,
 * while each page's view is the imageViews entry at the same index. A view is attached to the
 * pager, and wired to its AdItem's click listener, when the pager asks for that page.
 */
package com.weldelio.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.weldelio.model.AdItem;

final class InfoAdPagerAdapter extends PagerAdapter {
	final MenuForInformationActivity activity;
	
	InfoAdPagerAdapter(MenuForInformationActivity activity) {
		this.activity = activity;
	}



	public final void destroyItem(View container, int position,
			Object object) {
		((ViewPager) container).removeView((View) activity.imageViews
				.get(position));
	}

	public final void finishUpdate(View view) {
	}

	public final int getCount() {
		return activity.itemList.size();
	}

	public final int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	public final Object instantiateItem(View container, int position) {
		Object ret = null;
		// If imageViews holds fewer views than itemList has items, a page past its end gets no
		// view and null is returned.
		if (activity.imageViews.size() > position) {
			((ViewPager) container).addView((View) activity.imageViews
					.get(position));

			AdItem product = (AdItem) activity.itemList
					.get(position);
			MenuForInformationActivity.setAdClickListener(activity, product, position);
			ret = activity.imageViews.get(position);
		}
		return ret;
	}

	public final boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the view itself as the page key, so an identity check matches a
		// page to its view.
		return arg0 == arg1;
	}

	public final void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	public final Parcelable saveState() {
		return null;
	}

	public final void startUpdate(View arg0) {
	}
}
