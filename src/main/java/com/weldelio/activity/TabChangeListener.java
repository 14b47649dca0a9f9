/*
 * A tab switch listener for MainActivity that records the selected tab id in logTag. Selecting the
 * tab that is already current leaves logTag as it is. logTag must be non-null before the first
 * change, or equals throws.
 */
package com.weldelio.activity;

import android.widget.TabHost;

import com.weldelio.util.Utils;

/**
 * 标签切换监听类.
 */
final class TabChangeListener implements TabHost.OnTabChangeListener {
    final MainActivity activity;

    TabChangeListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabChanged(final String newTabId) {
        Utils.reset();
        if (!activity.logTag.equals(newTabId)) {
            activity.logTag = newTabId;
            if (newTabId.equals("MENU")) {
            } else if (newTabId.equals("HOME")) {
            } else if (newTabId.equals("SHOPCART")) {
            } else if (newTabId.equals("ORDER")) {
            } else if (newTabId.equals("MORE")) {
            }
        }
    }
}
