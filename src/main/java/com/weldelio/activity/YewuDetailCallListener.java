/*
 * Calls the detail screen's calltel when the bound view is clicked; all work happens in the
 * activity.
 */
package com.weldelio.activity;

import android.view.View;

final class YewuDetailCallListener implements android.view.View.OnClickListener {
    
    YewuDetailCallListener(YeWuDetailActivity parent) {
        this.activity = parent;
    }

    @Override
    public final void onClick(View v) {
        activity.calltel();
    }

    private final YeWuDetailActivity activity;
}
