/*
 * Reacts on the UI thread to the share outcome codes. Code 1 closes the progress dialog and the
 * screen. Code 2 closes the dialog and shows the share_public_fail toast. Code 4 shows the
 * weibo_nonet toast and leaves everything open. Code 5 deletes the saved tencent entry, starts a
 * new authorization and closes the screen. Other codes are ignored.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.weldelio.hzzc6.R;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.ShareUtils;

final class WeiboShareHandler extends Handler {

    WeiboShareHandler(WeiboShareActivity parent) {
        activity = parent;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            activity.progressDialog.dismiss();
            activity.finish();
            break;
        case 5:
            Toast.makeText(activity.getApplicationContext(), R.string.weibo_no, Toast.LENGTH_LONG).show();
            PrefsUtil.remove("tencent");
            ShareUtils.requestWeiboAuth(activity, activity.progressDialog);
            activity.finish();
            break;

        case 4:
            Toast.makeText(activity.getApplicationContext(), R.string.weibo_nonet, Toast.LENGTH_LONG).show();
            break;

        case 2:
            activity.progressDialog.dismiss();
            Toast.makeText(activity.getApplicationContext(), R.string.share_public_fail, Toast.LENGTH_LONG).show();
            break;
        }
    }

    private final WeiboShareActivity activity;
}
