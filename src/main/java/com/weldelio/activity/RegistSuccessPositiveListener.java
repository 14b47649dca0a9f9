/*
 * Handles the first button of the registration-success dialog by dismissing it, closing the
 * registration activity and opening the account setup screen.
 */
package com.weldelio.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class RegistSuccessPositiveListener implements DialogInterface.OnClickListener {
    final RegistConfirmCallback owner;

    RegistSuccessPositiveListener(final RegistConfirmCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        owner.activity.dialog.dismiss();
        // 设置会员帐号
        Intent intent = new Intent(owner.activity, UserSetActivity.class);
        // finish only requests closing; this method goes on, so the setup screen is still started
        // next.
        owner.activity.finish();
        owner.activity.startActivity(intent);
    }
}
