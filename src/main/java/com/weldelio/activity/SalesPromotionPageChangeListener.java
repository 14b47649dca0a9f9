/*
 * On each page selection, updates the current promotion id used by the tap handler and shows the
 * selected promotion's subject as the pager title. The scroll callbacks do nothing.
 */
package com.weldelio.activity;

import android.support.v4.view.ViewPager;

import com.weldelio.util.Utils;

final class SalesPromotionPageChangeListener implements ViewPager.OnPageChangeListener {
    final SalesPromotionActivity activity;

    SalesPromotionPageChangeListener(final SalesPromotionActivity activity) {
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
        final String des = activity.activities.get(position).getIntro(); // 信息
        Utils.reset();

        // This must match the page in view so that tapping the image opens that promotion.
        activity.currentActivityId = activity.activities.get(position).getActivityId();

        Utils.reset();
        activity.pagerTitle.setText(activity.activities.get(position).getSubject());
        final String beginTime = activity.activities.get(position).getBeginTime();
        String[] beginTimeParts = null;
        beginTimeParts = beginTime.split(" ");
    }
}
