/*
 * Handles the confirm button of the password-reset success dialog by dismissing the dialog held on
 * the activity and closing the activity.
 */
package com.weldelio.activity;

import android.content.DialogInterface;

final class SMSetNewPassDialogListener implements DialogInterface.OnClickListener {
    final SMSetNewPassCallback owner;

    SMSetNewPassDialogListener(final SMSetNewPassCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        owner.activity.dialog.dismiss();
        owner.activity.finish();
    }
}
