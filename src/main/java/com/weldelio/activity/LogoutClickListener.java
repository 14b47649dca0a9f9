/*
 * Logs the user out on click: deletes the stored token and userid, shows a toast, opens
 * LoginActivity and closes the settings screen.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.Utils;

final class LogoutClickListener implements android.view.View.OnClickListener {

    LogoutClickListener(UserSetActivity parent) {
        this.activity = parent;
    }

    @Override
    public final void onClick(View v) {
        PrefsUtil.remove("token");
        PrefsUtil.remove("userid");
        Toast.makeText(DHotelApplication.getAppContext(), R.string.login_out_success, Toast.LENGTH_SHORT).show();//提示
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);//跳转
        activity.finish();
        // tipText is a shared static that may be null; when it is set, its label is switched back
        // to the login prompt.
        if (Utils.tipText != null) {
            Utils.tipText.setText(R.string.login_in);
        }
    }

    private final UserSetActivity activity;
}
