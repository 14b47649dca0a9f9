/*
 * Handles the reply to the login request for LoginActivity. On success it saves token, userid and
 * username through PrefsUtil and finishes the activity, and in every case it posts 100, 101 or 102
 * to loginHandler. Every path re-enables the login button and dismisses the progress dialog, so
 * the user can try again.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.Utils;

import org.json.JSONObject;

/** 
 * 用于处理服务器的返回数据，并通过handler发送消息更新view
 */
final class LoginCallback extends ApiResponseHandler {
    final LoginActivity activity;

    LoginCallback(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public final void onJsonSuccess(JSONObject json) {
        onSuccess(json);
    }

    @Override
    public final void onFailure(Throwable error) {
        // A transport failure gets code 102, kept apart from 101, which covers a refusal from the
        // server or a reply that can't be read.
        Message msg = new Message();
        msg.what = 102; // 数据出错。。
        activity.loginHandler.sendMessage(msg);

        activity.progressDialog.dismiss();
        activity.loginButton.setEnabled(true);
    }

    @Override
    public final void onSuccess(JSONObject json) {
        String result;
        try {
            json.toString();
            Utils.reset();

            JSONObject login = json.getJSONObject("login");
            // When status is present, the token goes into defaultValue for LoginHandler's "0"
            // check. get throws if token is absent, which turns the reply into a 101.
            if (login.has("status")) {
                activity.defaultValue = login.get("token").toString();
            }
            // A missing login or result key throws JSONException, which is caught below as a 101.
            result = login.get("result").toString();
            if ("succeed".equals(result)) {
                Message msg = new Message();
                msg.what = 100; // 登录成功
                PrefsUtil.putValue("token", (Object) login.get("token").toString());
                // A missing or non-numeric userid is stored as 0.
                PrefsUtil.putValue("userid", Integer.valueOf(login.optInt("userid", 0)));
                PrefsUtil.putValue("username", (Object) login.get("username").toString());
                // The message is queued before finish, and LoginHandler handles it later, reading
                // fields of the finished activity.
                activity.loginHandler.sendMessage(msg);
                activity.finish();
            } else {
                Message msg = new Message();
                msg.what = 101;
                activity.loginHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 101;
            activity.loginHandler.sendMessage(msg);
        } finally {
            activity.loginButton.setEnabled(true);
            activity.progressDialog.dismiss();
        }

    }

}
