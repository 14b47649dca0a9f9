/*
 * Handles the server reply to a registration confirmation. On a "succeed" result under
 * "confirmreg" it stores the user id, token and the activity's mobile number in preferences, then
 * shows a dialog whose two buttons lead to account setup or close the screen. Any other result, or
 * a parse error, posts message 102 to the activity's handler and shows an error dialog. The submit
 * button and progress dialog are restored on every path: in the finally block for replies and
 * directly in onFailure.
 */
package com.weldelio.activity;

import android.app.AlertDialog;
import android.os.Message;

import com.weldelio.hzzc6.R;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.Utils;

import org.json.JSONObject;

final class RegistConfirmCallback extends ApiResponseHandler {
    final RegistActivity activity;

    RegistConfirmCallback(final RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onJsonSuccess(final JSONObject response) {
        onSuccess(response);
    }

    @Override
    public final void onSuccess(final JSONObject jsonObject) {
        try {
            final JSONObject confirmJson = jsonObject.getJSONObject("confirmreg");
            // get throws if "result" is absent, which lands in the catch and is reported as a
            // registration failure.
            String result = confirmJson.get("result").toString();
            if ("succeed".equals(result)) { //成功
                // A missing userid is stored as 0 instead of raising an error.
                PrefsUtil.putValue("userid", Integer.valueOf(confirmJson.optInt("userid", 0)));
                // "token" is read with get, so a success reply without it throws after userid is
                // already stored, and the catch shows the failure dialog.
                PrefsUtil.putValue("token", confirmJson.get("token").toString());
                PrefsUtil.putValue("username", activity.mobile);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(activity.getString(R.string.register_success)).setPositiveButton(R.string.set_account, new RegistSuccessPositiveListener(this))
                        .setNegativeButton(R.string.i_konw, new RegistSuccessNegativeListener(this));
                // The dialog is kept on the activity so both button listeners can dismiss it
                // through their owner.
                activity.dialog = builder.create();
                activity.dialog.show();
            } else {               
                final Message msg = new Message();
                msg.what = 102;
                activity.handler.sendMessage(msg);
                Utils.showMessageDialog(activity.context, activity.getString(R.string.auth_code_input_error));
            }
        } catch (final Exception e) {
            Utils.showMessageDialog(activity.context, activity.getString(R.string.reg_fail));
            final Message msg = new Message();
            msg.what = 102;
            activity.handler.sendMessage(msg);
            e.printStackTrace();
        } finally {
            // finally runs after either branch and after the catch, so the button is usable again
            // and the progress dialog is gone even when parsing throws.
            activity.submitButton.setEnabled(true);
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public final void onFailure(final Throwable e) {
        activity.progressDialog.dismiss();
        activity.submitButton.setEnabled(true);
        Utils.showMessageDialog(activity.context, activity.getString(R.string.login_fail_commit));
    }
}
