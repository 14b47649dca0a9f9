/*
 * Handles the second button of the registration-success dialog by dismissing the dialog held on
 * the registration activity and closing that activity.
 */
package com.weldelio.activity;

import android.content.DialogInterface;

final class RegistSuccessNegativeListener implements DialogInterface.OnClickListener {
    final RegistConfirmCallback owner;

    RegistSuccessNegativeListener(final RegistConfirmCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        owner.activity.dialog.dismiss();
        owner.activity.finish();
    }
}
