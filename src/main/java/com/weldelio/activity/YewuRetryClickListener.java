/*
 * Retries the business list load on click, showing the loading layout first and then calling the
 * activity's loadBusinessList.
 */
package com.weldelio.activity;

import android.view.View;

final class YewuRetryClickListener implements android.view.View.OnClickListener {

    YewuRetryClickListener(YewuActivity parent) {
        activity = parent;
    }

    @Override
    public final void onClick(View v) {
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.loadBusinessList();
    }

    private final YewuActivity activity;
}
