/*
 * A dialog button that dismisses LogoActivity's alertDialog and then finishes the activity.
 */
package com.weldelio.activity;

import android.view.View;

/**
 * 退出方法.
 */
final class LogoExitClickListener implements View.OnClickListener {
    final LogoActivity activity;

    LogoExitClickListener(final LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.alertDialog.dismiss();
        activity.finish();
    }
}
