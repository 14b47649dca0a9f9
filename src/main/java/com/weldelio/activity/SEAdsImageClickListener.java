/*
 * Toggles the intro panel and top background together each time an ad image is tapped. The
 * activity's loading flag records whether they are shown: true hides them and clears the flag,
 * false shows them and sets it.
 */
package com.weldelio.activity;

import android.view.View;

final class SEAdsImageClickListener implements View.OnClickListener {
    final SEAdsPagerAdapter adapter;

    SEAdsImageClickListener(final SEAdsPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View v) {
        if (adapter.activity.loading) {
            adapter.activity.introLayout.setVisibility(View.GONE);
            adapter.activity.topBackground.setVisibility(View.GONE);
            adapter.activity.loading = false;
        } else {
            adapter.activity.introLayout.setVisibility(View.VISIBLE);
            adapter.activity.topBackground.setVisibility(View.VISIBLE);
            adapter.activity.loading = true;
        }
    }
}
