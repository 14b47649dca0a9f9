/*
 * Reacts on the UI thread to auth code outcomes and drives the resend countdown. Codes 102 and 103
 * show error dialogs. Code 1000 arrives once per tick and advances the countdown shown on the
 * button.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;

import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;

final class SMSAuthCodeHandler extends Handler {
    final SMSPublicGetAuthCodeActivity activity;

    SMSAuthCodeHandler(final SMSPublicGetAuthCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
        case 102:
            Utils.showMessageDialog(activity.context, activity.getString(R.string.auth_code_error));
            break;
        case 103:
            Utils.showMessageDialog(activity.context, "dfsgdgsdgdg");
            break;
        // 倒计时每秒一次
        case 1000:
            // With countdownSeconds 60, the first tick makes countdown 1 and shows 59; the tick
            // that makes it 61 cancels the timer, restores the button text and clickability, and
            // resets countdown to 0.
            activity.countdown++;
            if (activity.countdown <= activity.countdownSeconds) {
                activity.authCodeButton.setText(activity.getString(R.string.auth_code_send) + (activity.countdownSeconds - activity.countdown));
            } else {
                if (activity.countdownTimer != null) {
                    activity.countdownTimer.cancel();
                }
                activity.authCodeButton.setText(R.string.get_auth_code);
                activity.authCodeButton.setClickable(true);
                activity.countdown = 0;
            }
            break;
        }
    }
}
