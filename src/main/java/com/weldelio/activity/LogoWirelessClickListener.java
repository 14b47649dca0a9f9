/*
 * A dialog button that dismisses LogoActivity's alertDialog and opens the system wireless settings
 * for a result with request code 0. It also sets the static LogoActivity.returnedFromSettings
 * flag.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.view.View;

/**
 * 进入无线网络设置方法.
 */
final class LogoWirelessClickListener implements View.OnClickListener {
    final LogoActivity activity;

    LogoWirelessClickListener(final LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.alertDialog.dismiss();
        Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        activity.startActivityForResult(intent, 0);
        LogoActivity.returnedFromSettings = true;
    }
}
