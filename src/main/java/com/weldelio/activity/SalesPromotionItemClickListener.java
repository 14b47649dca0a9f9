/*
 * Opens the promotion detail screen for the activity's current promotion id whenever a pager image
 * is tapped. The id comes from the current selection, not from the tapped view's position.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.view.View;

final class SalesPromotionItemClickListener implements View.OnClickListener {
    final SalesPromotionPagerAdapter adapter;

    SalesPromotionItemClickListener(final SalesPromotionPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View v) {

        final Intent intent = new Intent(adapter.activity, SalesPromotionDetail.class);
        intent.putExtra("id", adapter.activity.currentActivityId);
        adapter.activity.startActivity(intent);
    }
}
