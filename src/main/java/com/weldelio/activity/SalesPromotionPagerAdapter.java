/*
 * Builds one padded image view per promotion for the pager. Each view loads that promotion's show
 * picture with a default icon and gets a listener that opens the current promotion's detail. Views
 * are created on demand, removed when destroyed and identified by the view itself, and no state is
 * saved.
 */
package com.weldelio.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;

final class SalesPromotionPagerAdapter extends PagerAdapter {
    final SalesPromotionActivity activity;

    SalesPromotionPagerAdapter(final SalesPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void destroyItem(final View container, final int position, final Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public final void finishUpdate(final View container) {
    }

    @Override
    public final int getCount() {
        // The count follows the live list, which the load callback clears and refills; the handler
        // calls notifyDataSetChanged afterward.
        return activity.activities.size();
    }

    @Override
    public final Object instantiateItem(final View container, final int position) {
        final SmartImageView img = new SmartImageView(activity.getApplicationContext());
        final Integer defIconInteger = R.drawable.def_icon;
        img.loadImage(new ImageUrl(activity.activities.get(position).getShowPic()), defIconInteger);        
        // Adds 5 pixels of padding on each side of the image.
        img.setPadding(5, 5, 5, 5);
        ((ViewPager) container).addView(img);
        img.setOnClickListener(new SalesPromotionItemClickListener(this));
        return img;
    }

    @Override
    public final boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    @Override
    public final void restoreState(final android.os.Parcelable state, final ClassLoader loader) {
    }

    @Override
    public final android.os.Parcelable saveState() {
        return null;
    }

    @Override
    public final void startUpdate(final View container) {
    }
}
