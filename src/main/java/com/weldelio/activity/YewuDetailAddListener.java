/*
 * Calls the detail screen's goadd when the bound view is clicked; the listener keeps no state of
 * its own.
 */
package com.weldelio.activity;

import android.view.View;

final class YewuDetailAddListener implements android.view.View.OnClickListener {
    
    
    YewuDetailAddListener(YeWuDetailActivity parent) {
        this.activity = parent;
    }

    @Override
    public final void onClick(View v) {
        activity.goadd();
    }

    private final YeWuDetailActivity activity;
}
