/*
 * The update-later button reports statistics event UPDT2 with the URL-encoded stat_update_later
 * text and dismisses the dialog. It closes the splash screen only when there are no pictures to
 * show. When pictures are present, the screen stays open and their display is left to LogoHandler.
 */
package com.weldelio.activity;

import android.app.AlertDialog;
import android.view.View;

import com.weldelio.hzzc6.R;
import com.weldelio.util.StatisticsLogger;
import com.weldelio.util.Utils;

/** 
 * 延迟提示更新方法
 */
final class LogoLaterClickListener implements View.OnClickListener {
    final LogoActivity activity;
    private final AlertDialog dialog;

    /**
     * @param activity  activity
     * @param alertDialog  alertDialog
     */
    LogoLaterClickListener(final LogoActivity activity, final AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(final View v) {
        StatisticsLogger.reportEvent(
                this.activity.getApplicationContext(), "sh", "UPDT2", "", "",
                Utils.urlEncode(this.activity.getApplicationContext()
                        .getResources().getString(R.string.stat_update_later)));
        this.dialog.dismiss();
        // A null list and an empty list both count as having no pictures, so close runs in either
        // case.
        if (activity.pictures == null || activity.pictures.size() == 0)
            activity.close();
    }
}
