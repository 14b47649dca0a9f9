/*
 * A dialog button handler that dismisses whichever dialog delivered the click, whichever button
 * was pressed.
 */
package com.weldelio.activity;

import android.content.DialogInterface;

final class DismissButtonListener implements DialogInterface.OnClickListener {
    final FeedActivity activity;

    DismissButtonListener(FeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dlg, final int which) {
        dlg.dismiss();
    }

}
