/*
 * However the feedback thanks dialog closes, this opens ViewFeedBackActivity and finishes
 * FeedActivity, so going back does not return to the form.
 */
package com.weldelio.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class FeedDialogDismissListener implements DialogInterface.OnDismissListener {
    private final FeedHandler handler;

    FeedDialogDismissListener(FeedHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        final Intent intent = new Intent(handler.activity, ViewFeedBackActivity.class);
        handler.activity.startActivity(intent);
        handler.activity.finish();
    }

}
