/*
 * Shows the result of loading the business list. Message 0 shows the yewu_nonet toast and the fail
 * view. Message 1 shows the list when items has entries, or the cfg_nodata text in the fail view
 * otherwise.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.weldelio.hzzc6.R;

import java.util.ArrayList;

final class YewuListHandler extends Handler {

    YewuListHandler(YewuActivity parent) {
        activity = parent;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            Toast.makeText(activity.getApplicationContext(), R.string.yewu_nonet, Toast.LENGTH_LONG).show();
            activity.loadingLayout.setVisibility(View.GONE);
            activity.listView.setVisibility(View.GONE);
            activity.failView.setVisibility(View.VISIBLE);
            break;

        case 1:
            if (null != activity.items && activity.items.size() > 0) {
                // items is copied into a new businessList rather than shared, so clearing or
                // refilling items afterwards leaves businessList unchanged.
                activity.businessList = new ArrayList();
                activity.businessList.addAll(activity.items);
                activity.loadingLayout.setVisibility(View.GONE);
                activity.failView.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
                // A new adapter is created for each successful load, with the activity passed as
                // both arguments.
                activity.adapter = new BusinessListAdapter(activity, activity);
                activity.listView.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.loadingLayout.setVisibility(View.GONE);
                activity.failView.setText(R.string.cfg_nodata);
                activity.failView.setVisibility(View.VISIBLE);
            }
            break;
        }
    }

    private final YewuActivity activity;
}
