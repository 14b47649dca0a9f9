/*
 * Supplies the ad pager with one image view per entry in the activity's ads list. Each page is a
 * SmartImageView loading that ad's show picture with a default icon, and tapping it toggles the
 * intro overlay. Pages are created on demand and removed from the container when destroyed, and no
 * state is saved.
 */
package com.weldelio.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;

final class SEAdsPagerAdapter extends PagerAdapter {
    final SEAdsDisplayActivity activity;

    SEAdsPagerAdapter(final SEAdsDisplayActivity activity) {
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
        // The count is read live from the list, so changes to the list need a notifyDataSetChanged
        // call before the pager sees them.
        return activity.ads.size();
    }

    @Override
    public final Object instantiateItem(final View container, final int position) {
        // The view is built with the application context rather than the activity.
        final SmartImageView smartImageView = new SmartImageView(activity.getApplicationContext());
        smartImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        final Integer defIconInteger = R.drawable.def_icon_m;
        smartImageView.loadImage(new ImageUrl(activity.ads.get(position).getShowPic()), defIconInteger);
        ((ViewPager) container).addView(smartImageView);
        smartImageView.setOnClickListener(new SEAdsImageClickListener(this));
        return smartImageView;
    }

    @Override
    public final boolean isViewFromObject(final View view, final Object object) {
        // Each page's key object is the view itself, so an identity check matches them.
        return view == object;
    }

    @Override
    public final void restoreState(final android.os.Parcelable state, final ClassLoader loader) {
    }

    @Override
    public final android.os.Parcelable saveState() {
        // Returning null means nothing is saved for the pager to restore.
        return null;
    }

    @Override
    public final void startUpdate(final View container) {
    }
}
