package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;

final class ConsultListHandler extends Handler {
    final OLConsultListActivity activity;

    ConsultListHandler(OLConsultListActivity listActivity) {
        activity = listActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                activity.loadingLayout.setVisibility(8);
                if (activity.items.size() > 0) {
                    activity.adapter.notifyDataSetChanged();
                    activity.emptyView.setVisibility(8);
                    activity.listView.setVisibility(0);
                    break;
                }
                activity.listView.setVisibility(8);
                // no items: fall through and show the empty view
            case 1:
                activity.emptyView.setVisibility(0);
                break;
            default:
                break;
        }
    }
}
