/*
 * Caches one feedback row's three text views so recycled rows can be refilled without lookups.
 */
package com.weldelio.activity;

import android.widget.TextView;

final class FeedbackViewHolder {

    FeedbackViewHolder(ViewFeedBackActivity parent) {
        activity = parent;
    }

    TextView contentView;
    TextView timeView;
    TextView referView;
    final ViewFeedBackActivity activity;
}
