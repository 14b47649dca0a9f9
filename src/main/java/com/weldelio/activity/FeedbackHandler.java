/*
 * Turns the result of the feedback request into screen state on the UI thread. Message 1 shows the
 * failure text in emptyView. Message 0 shows the list when feedbackList has entries and the empty
 * view otherwise. In both cases the loading view is hidden first.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldelio.hzzc6.R;

final class FeedbackHandler extends Handler {

    FeedbackHandler(ViewFeedBackActivity parent) {
        activity = parent;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.loadingView.setVisibility(View.GONE);
                activity.listView.setVisibility(View.GONE);
                activity.emptyView.setText(R.string.feed_fail);
                activity.emptyView.setVisibility(View.VISIBLE);
                break;
            case 0:
                activity.loadingView.setVisibility(View.GONE);
                if (activity.feedbackList.size() > 0) {
                    // A fresh adapter is built over the already filled feedbackList, so the list
                    // must be complete before message 0 is sent.
                    activity.adapter = new FeedbackListAdapter(activity);
                    activity.emptyView.setVisibility(View.GONE);
                    activity.listView.setAdapter(activity.adapter);
                    activity.listView.setVisibility(View.VISIBLE);
                    break;
                }
    
                    activity.listView.setVisibility(View.GONE);
                    activity.listView.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private final ViewFeedBackActivity activity;
}
