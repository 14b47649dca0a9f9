/*
 * Applies load results to the consult list screen. With what 0 it hides the loading layout and
 * either refreshes the adapter and shows the list, or hides the list and shows the empty view when
 * items is empty. With what 1 it only shows the empty view. Other codes do nothing.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ConsultListHandler extends Handler {
    final OLConsultListActivity activity;

    ConsultListHandler(OLConsultListActivity listActivity) {
        activity = listActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // what 0 is the code the list callback sets once the response parsed.
            case 0:
                activity.loadingLayout.setVisibility(View.GONE);
                if (activity.items.size() > 0) {
                    activity.adapter.notifyDataSetChanged();
                    activity.emptyView.setVisibility(View.GONE);
                    activity.listView.setVisibility(View.VISIBLE);
                    break;
                }
                activity.listView.setVisibility(View.GONE);
                // no items: fall through and show the empty view
            case 1:
                // Case 1 leaves the loading layout and the list visibility untouched.
                activity.emptyView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
