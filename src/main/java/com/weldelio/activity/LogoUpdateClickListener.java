/*
 * The update-now button dismisses the given dialog and starts downloadApk with the stored APK url.
 * It then reports a statistics event in category "sh" with code UPDT1 and the URL-encoded
 * stat_update_now text, and finally finishes LogoActivity.
 */
package com.weldelio.activity;

import android.app.AlertDialog;
import android.view.View;

import com.weldelio.hzzc6.R;
import com.weldelio.util.StatisticsLogger;
import com.weldelio.util.Utils;

/** 
 * 更新按钮相应处理类.
 */
final class LogoUpdateClickListener implements View.OnClickListener {
    final LogoActivity activity;
    private final AlertDialog dialog;
    /**
     * The download URL handed to downloadApk on click.
     */
    private final String url;

    /**
     * @param activity  activity
     * @param alert  alert
     * @param apkurl  apkurl
     */
    LogoUpdateClickListener(final LogoActivity activity, final AlertDialog alert, final String apkurl) {
        this.activity = activity;
        this.dialog = alert;
        this.url = apkurl;
    }

    @Override
    public final void onClick(final View v) {
        this.dialog.dismiss();
        this.activity.downloadApk(this.url);
        StatisticsLogger.reportEvent(activity.getApplicationContext(), "sh", "UPDT1",
                "", "", Utils.urlEncode(this.activity.getApplicationContext()
                        .getResources().getString(R.string.stat_update_now)));
        activity.finish();
    }
}
