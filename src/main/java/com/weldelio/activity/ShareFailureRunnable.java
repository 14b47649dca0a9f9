/*
 * Reports a failed share and forces a new authorization. It shows the failure text followed by the
 * exception message, deletes the saved accessToken and expires_in, and closes the share screen.
 */
package com.weldelio.activity;

import android.widget.Toast;

import com.weldelio.hzzc6.R;
import com.weldelio.util.PrefsUtil;
import com.weibo.net.WeiboException;

final class ShareFailureRunnable implements Runnable {

    ShareFailureRunnable(WeiboShareActivity parent, WeiboException exception) {
        activity = parent;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // The failure text plus ":%s" becomes the format, so an exception message "timeout" shows
        // as the failure text followed by ":timeout".
        Toast.makeText(activity, String.format((new StringBuilder(String.valueOf(activity.getString(R.string.weibo_send_fail)))).append(":%s").toString(), new Object[] { exception.getMessage() }), Toast.LENGTH_LONG).show();
        PrefsUtil.remove("accessToken");
        PrefsUtil.remove("expires_in");
        activity.finish();
    }

    private final WeiboException exception;
    private final WeiboShareActivity activity;
}
