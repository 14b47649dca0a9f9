/*
 * Updates the business detail screen on the UI thread. Message 0 binds the adapter, hides the
 * loading and empty views and shows the content. Message 1 hides loading and shows the empty view.
 * Other values are ignored.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.weldelio.hzzc6.R;

final class YewuDetailHandler extends Handler {

    YewuDetailHandler(YeWuDetailActivity parent) {
        activity = parent;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            activity.listView.setAdapter(activity.adapter);
            activity.adapter.notifyDataSetChanged();
            Toast.makeText(activity.getApplicationContext(), R.string.yewu_load_success, Toast.LENGTH_LONG).show();
            activity.loadingLayout.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.GONE);
            activity.contentLayout.setVisibility(View.VISIBLE);
            // Four cases on empty phone and address: when both are present both views are filled;
            // when only one is present it is filled and the other view is hidden; when both are
            // empty the whole telephone-and-address layout is hidden. For example, phone "" with
            // an address shows only the address.
            if (!activity.business.getPhone().equals("") && !activity.business.getAddress().equals("")) {
                activity.phoneView.setText(activity.business.getPhone());
                activity.addView.setText(activity.business.getAddress());
            } else if (!activity.business.getPhone().equals("") && activity.business.getAddress().equals("")) {
                activity.phoneView.setText(activity.business.getPhone());
                activity.addView.setVisibility(View.GONE);
            } else if (activity.business.getPhone().equals("") && !activity.business.getAddress().equals("")) {
                activity.addView.setText(activity.business.getAddress());
                activity.phoneView.setVisibility(View.GONE);

            } else {
                activity.telAddLayout.setVisibility(View.GONE);                
            }
            break;

        case 1:
            activity.loadingLayout.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
            break;
        }
    }

    private final YeWuDetailActivity activity;
}
