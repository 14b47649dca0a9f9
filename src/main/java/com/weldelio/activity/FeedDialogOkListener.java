/*
 * The OK button of the feedback thanks dialog dismisses the activity's alertDialog, which fires
 * FeedDialogDismissListener.
 */
package com.weldelio.activity;

import android.view.View;

final class FeedDialogOkListener implements View.OnClickListener {
    private final FeedHandler handler;

    FeedDialogOkListener(FeedHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        handler.activity.alertDialog.dismiss();
    }
}
