/*
 * Supplies the pages of the scenic screen's banner ViewPager from two lists kept on that activity:
 * adList gives the page count and the ad data, and items gives the image view for each position.
 * instantiateItem adds the prepared view to the pager, reads the ad at the same index and attaches
 * a click listener built from that ad's fields, then returns the view itself as the page key. Both
 * lists must hold an entry for every index up to adList.size() minus one. Page state is neither
 * saved nor restored.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.weldelio.image.SmartImageView;
import com.weldelio.model.AdItem;

final class AdPagerAdapter extends PagerAdapter {
    AdPagerAdapter(MenuForScenicActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Removes the view at the same index of items, matching what instantiateItem added for that
     * position.
     */
    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) activity.items.get(position));
    }

    @Override
    public final void finishUpdate(View container) {
    }

    @Override
    public final int getCount() {
        return this.activity.adList.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // Keeps the default answer, so the pager does not rebuild existing pages when notified of
        // changes.
        return super.getItemPosition(object);
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(this.activity.items.get(position));
        AdItem adItem = this.activity.adList.get(position);
        int adType = adItem.getJumpType();
		final int linkType = adItem.getLinkType();
		final int contentType = adItem.getContentType();
		// Jump type 1 uses the product id as the target id; every other type uses the category id.
		final int cid = adType == 1 ? adItem.getProductId() : adItem.getCid();
		final int clevel = adItem.getClevel();
		final int productlistflag = adItem.getProductListFlag();
		final int productshowtype = adItem.getProductShowType();
		final int productlisttype = adItem.getProductListType();		
        final int showtype = adItem.getShowType();
        final String titlename = adItem.getTitleName();
        
        // A fresh Intent is made each time a page is created, so pages do not share extras.
        Intent intent = new Intent();
        ((SmartImageView) this.activity.items.get(position)).setOnClickListener(
                new AdClickListener2(this, adType, linkType, intent, cid, clevel, showtype, productshowtype, productlisttype, titlename, productlistflag, contentType));
        return this.activity.items.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Works by identity because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public final void restoreState(Parcelable bundle, ClassLoader classloader) {
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final void startUpdate(View container) {
    }

    final MenuForScenicActivity activity;
}
