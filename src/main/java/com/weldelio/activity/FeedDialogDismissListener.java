/*
 * However the feedback thanks dialog closes, this opens ViewFeedBackActivity and finishes
 * FeedActivity, so going back does not return to the form.
 */
package com.weldelio.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class FeedDialogDismissListener implements DialogInterface.OnDismissListener {
    private final FeedHandler handler;

    FeedDialogDismissListener(FeedHandler impl1) {
        handler = impl1;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        final Intent intent1 = new Intent(handler.activity, ViewFeedBackActivity.class);
        handler.activity.startActivity(intent1);
        handler.activity.finish();
    }

}
