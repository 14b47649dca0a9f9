/*
 * Interprets the reply to a registration request found under "reguser" and turns its result into a
 * message code for the activity's handler: 101 for "succeed", 102 for "fail", 104 for "more", and
 * 103 for any other value. On success the user id and the server's authcode are saved to
 * preferences before 101 is sent, so the handler can read them. The submit button and progress
 * dialog are not touched here.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.hzzc6.R;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.Utils;

import org.json.JSONObject;

/**
 * 注册
 */
final class RegistRequestCallback extends ApiResponseHandler {
    final RegistActivity activity;

    RegistRequestCallback(final RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onJsonSuccess(final JSONObject response) {
        onSuccess(response);
    }

    @Override
    public final void onSuccess(final JSONObject jsonObject) {
        jsonObject.toString();
        Utils.reset();
        try {
            // getJSONObject throws when "reguser" is missing, so such a reply falls to the catch,
            // which shows an error dialog and also sends 102.
            final JSONObject regJson = jsonObject.getJSONObject("reguser");
            String result = regJson.get("result").toString();
            if ("succeed".equals(result)) {
                // A missing userid is stored as 0.
                PrefsUtil.putValue("userid", Integer.valueOf(regJson.optInt("userid", 0)));
                // 我们取得的后台发来的authcode
                PrefsUtil.putValue("authcode", regJson.get("authcode").toString());
                final Message msg = new Message();
                msg.what = 101;
                activity.handler.sendMessage(msg);
            } else if ("fail".equals(result)) {
                final Message msg = new Message();
                msg.what = 102;
                activity.handler.sendMessage(msg);
            } else if ("more".equals(result)) {
                final Message msg = new Message();
                msg.what = 104;
                activity.handler.sendMessage(msg);
            } else {
                final Message msg = new Message();
                msg.what = 103;
                activity.handler.sendMessage(msg);
            }
        } catch (final Exception e) {
            Utils.showMessageDialog(activity.context, activity.getString(R.string.auth_code_error));
            final Message msg = new Message();
            msg.what = 102;
            activity.handler.sendMessage(msg);
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(final Throwable e) {
        // A network failure only shows a dialog; no message is posted to the handler.
        Utils.showMessageDialog(activity.context, activity.getString(R.string.login_fail_commit));
    }
}
