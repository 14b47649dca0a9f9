/*
 * Keeps the ad screen's text in step with the pager. When a page is selected it shows that ad's
 * title and intro, records it as the current ad and index used for favoriting, and updates the
 * counter. The scroll callbacks do nothing.
 */
package com.weldelio.activity;

import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;

import com.weldelio.hzzc6.R;

final class SEAdsPageChangeListener implements ViewPager.OnPageChangeListener {
    final SEAdsDisplayActivity activity;

    SEAdsPageChangeListener(final SEAdsDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(final int position) {
        activity.titleView.setText(activity.ads.get(position).getSubject());
        activity.desView.setText(Html.fromHtml(activity.ads.get(position).getIntro()));
        activity.currentAd = activity.ads.get(position);
        activity.currentIndex = position;
        // position is zero-based, so the third of five pages shows "3/5".
        activity.pageControl.setText((position + 1) + "/" + activity.ads.size());
        // Same rule as the initial display: a blank intro hides the scroll view and sets the plain
        // background.
        if (activity.currentAd.getIntro() != null && !activity.currentAd.getIntro().trim().equals("")) {
            activity.scrollView.setVisibility(View.VISIBLE);
        } else {
            activity.scrollView.setVisibility(View.GONE);
            activity.introLayout.setBackgroundResource(R.drawable.pc_bj_back);
        }
    }
}
