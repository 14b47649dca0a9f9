/*
 * Starts a reload of promotions when clicked, showing the loading layout first so it stays visible
 * until the handler hides it.
 */
package com.weldelio.activity;

import android.view.View;

final class SalesPromotionShowListener implements View.OnClickListener {
    final SalesPromotionActivity activity;

    SalesPromotionShowListener(final SalesPromotionActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onClick(final View v) {
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.loadActivities();
    }
}
