/*
 * Shows a long toast confirming the share was sent, using the share screen as the toast's context.
 */
package com.weldelio.activity;

import android.widget.Toast;

import com.weldelio.hzzc6.R;

final class ShareSuccessRunnable implements Runnable {

    ShareSuccessRunnable(WeiboShareActivity parent) {
        activity = parent;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, R.string.share_send_success, Toast.LENGTH_LONG).show();
    }

    private final WeiboShareActivity activity;
}
