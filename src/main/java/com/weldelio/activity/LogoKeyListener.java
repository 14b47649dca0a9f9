/*
 * A key listener for LogoActivity's alertDialog. A Back press dismisses the dialog and finishes
 * the activity. It returns false for every key, so the dialog's own key handling still runs
 * afterwards.
 */
package com.weldelio.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class LogoKeyListener implements DialogInterface.OnKeyListener {
    final LogoActivity activity;

    LogoKeyListener(final LogoActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnKeyListener#onKey(android.content.
     * DialogInterface, int, android.view.KeyEvent)
     */
    @Override
    public final boolean onKey(final DialogInterface dialog, final int keyCode,
            final KeyEvent event) {
        // Requiring a repeat count of 0 ignores the auto-repeat events sent while the key is held
        // down.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.activity.alertDialog.dismiss();
            activity.finish();
        }
        return false;
    }
}
