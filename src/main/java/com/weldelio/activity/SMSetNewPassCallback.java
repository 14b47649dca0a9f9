/*
 * Handles the reply to a password set or reset request. The reply object is looked up under the
 * activity's requestMethod key, so one callback serves whichever request that activity sent.
 * "succeed" saves the user id and token and shows a dialog that closes the screen; "fail" shows a
 * message chosen by jumpType; any other result shows a reset-failure message. The submit button
 * and progress indicator are restored on every path.
 */
package com.weldelio.activity;

import android.app.AlertDialog;

import com.weldelio.hzzc6.R;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.Utils;

import org.json.JSONObject;

final class SMSetNewPassCallback extends ApiResponseHandler {
    final SMSetNewPassActivity activity;

    SMSetNewPassCallback(final SMSetNewPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onJsonSuccess(final JSONObject response) {
        onSuccess(response);
    }

    @Override
    public final void onSuccess(final JSONObject jsonObject) {
        try {
            final JSONObject reply = jsonObject.getJSONObject(activity.requestMethod);
            final String result = reply.get("result").toString();
            if ("succeed".equals(result)) {
                PrefsUtil.putValue("userid", Integer.valueOf(reply.optInt("userid", 0)));
                PrefsUtil.putValue("token", reply.get("token").toString());
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(activity.getString(R.string.set_reset_succeed)).setPositiveButton(R.string.i_konw, new SMSetNewPassDialogListener(this));
                activity.dialog = builder.create();
                activity.dialog.show();
            } else if ("fail".equals(result)) {
                // jumpType 1 reports a wrong current password; any other value reports a wrong
                // auth code.
                if (activity.jumpType == 1) {
                    Utils.showMessageDialog(activity.context, activity.getString(R.string.enter_current_password_error));
                } else {
                    Utils.showMessageDialog(activity.context, activity.getString(R.string.auth_code_input_error));
                }
            } else {
                Utils.showMessageDialog(activity.context, activity.getString(R.string.password_reset_fail));
            }
        } catch (final Exception e) {
            // Covers a missing reply key or result and any failure while saving the values.
            Utils.showMessageDialog(activity.context, activity.getString(R.string.login_fail_commit));
            e.printStackTrace();
        } finally {
            // finally runs after the success dialog is shown, so the progress indicator is
            // dismissed behind it.
            activity.submitButton.setEnabled(true);
            activity.dismissProgress();
        }
    }

    @Override
    public final void onFailure(final Throwable e) {
        activity.dismissProgress();
        activity.submitButton.setEnabled(true);
        Utils.showMessageDialog(activity.context, activity.getString(R.string.login_fail_commit));
    }
}
