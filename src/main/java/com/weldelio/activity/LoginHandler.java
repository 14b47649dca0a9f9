/*
 * Turns the login result codes sent by LoginCallback into UI on LoginActivity's thread. Code 100
 * shows a success toast and, if the login started from the coupons screen, opens CouponsActivity
 * with the stored title. Codes 101 and 102 show message dialogs. LoginCallback finishes the
 * activity right after queueing 100, so this case runs on an activity that is already finishing.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;

final class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    /**
     * 消息处理.
     * {@inheritDoc}
     */
    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 100: // 登录成功
                // The toast uses the application context, so it does not depend on the activity
                // that is finishing.
                Toast.makeText(DHotelApplication.getAppContext(),
                        R.string.login_success, Toast.LENGTH_SHORT).show();
                if (activity.fromCoupons) {
                    Intent intent = new Intent();
                    intent.putExtra("titlename", activity.couponsTitle);
                    intent.setClass(activity.getApplicationContext(), CouponsActivity.class);
                    activity.startActivity(intent);
                }
                // Utils.tipText is a static view that may be null. When it is set, its text
                // changes to set_account after login.
                if (Utils.tipText != null) {
                    Utils.tipText.setText(R.string.set_account);
                }
                break;

            case 101:
                // 服务器返回失败
                if ("0".equals(activity.defaultValue)) {
                    Utils.showMessageDialog(activity.context, activity.getString(R.string.login_disable));
                } else {
                    Utils.showMessageDialog(activity.context, activity.getString(R.string.login_fail_msg));
                }
                break;

            case 102:
                // 向服务器提交数据并返回结果异常
                Utils.showMessageDialog(activity.context, activity.getString(R.string.login_fail_commit));
                break;

            default:
                break;
        }
    }
}
