/*
 * Handles the reply to an auth code request, found under "getUpAuthcode". "succeed" stores the
 * user id, mobile number and authcode in preferences and posts 101; "fail" posts 102; any other
 * result posts 103. A parse error or network failure shows a commit-failure dialog without posting
 * a message, and the submit button is re-enabled on every path.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.hzzc6.R;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.Utils;

import org.json.JSONObject;

/**
 * 获取authcode的回调
 */
final class SMSAuthCodeCallback extends ApiResponseHandler {
    final SMSPublicGetAuthCodeActivity activity;

    SMSAuthCodeCallback(final SMSPublicGetAuthCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onJsonSuccess(final JSONObject response) {
        onSuccess(response);
    }

    @Override
    public final void onSuccess(final JSONObject jsonObject) {
        try {
            // Throws if the key is missing; the catch then shows the failure dialog.
            final JSONObject reply = jsonObject.getJSONObject("getUpAuthcode");
            String result = reply.get("result").toString();
            if ("succeed".equals(result)) {
                // userid defaults to 0; mobile and authcode are read with get, so if either is
                // missing the catch runs after the earlier values are stored.
                PrefsUtil.putValue("userid", Integer.valueOf(reply.optInt("userid", 0)));
                PrefsUtil.putValue("username", reply.get("mobile").toString());
                PrefsUtil.putValue("authcode", reply.get("authcode").toString());
                final Message msg = new Message();
                msg.what = 101;
                activity.handler.sendMessage(msg);
            } else if ("fail".equals(result)) {
                final Message msg = new Message();
                msg.what = 102;
                activity.handler.sendMessage(msg);
            } else {
                final Message msg = new Message();
                msg.what = 103;
                activity.handler.sendMessage(msg);
            }
        } catch (final Exception e) {
            Utils.showMessageDialog(activity.context, activity.getString(R.string.login_fail_commit));
        } finally {
            activity.submitButton.setEnabled(true);
        }
    }

    @Override
    public final void onFailure(final Throwable e) {
        activity.submitButton.setEnabled(true);
        Utils.showMessageDialog(activity.context, activity.getString(R.string.login_fail_commit));
    }


}
