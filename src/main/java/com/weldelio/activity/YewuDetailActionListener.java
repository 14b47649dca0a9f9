/*
 * Reloads the business detail by calling the activity's loadDetail when the bound view is clicked.
 */
package com.weldelio.activity;

import android.view.View;

final class YewuDetailActionListener implements android.view.View.OnClickListener {
    
    YewuDetailActionListener(YeWuDetailActivity parent) {
        this.activity = parent;
    }

    @Override
    public final void onClick(View v) {
        activity.loadDetail();
    }

    private final YeWuDetailActivity activity;
}
