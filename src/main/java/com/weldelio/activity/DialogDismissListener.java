/*
 * When the dialog closes and resultSaved is set, finishes FeedActivity with result code -1
 * (RESULT_OK) and a "result" extra of "success". Otherwise the dismissal does nothing more.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final FeedActivity activity;
    private final boolean resultSaved = false;

    DialogDismissListener(FeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(final DialogInterface dlg) {
        if (resultSaved) {
            final Intent result = new Intent();
            result.putExtra("result", "success");
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        }
    }
}
