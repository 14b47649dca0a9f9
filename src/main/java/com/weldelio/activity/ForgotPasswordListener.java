/*
 * Handles the forgot-password click. It closes LoginActivity and opens
 * SMSPublicGetAuthCodeActivity, passing whatever is typed in the user name field as the username
 * extra. finish only schedules the close, so startActivity on the same activity still works
 * afterwards.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.view.View;

import com.weldelio.DHotelApplication;

final class ForgotPasswordListener implements View.OnClickListener {
    final LoginActivity activity;

    ForgotPasswordListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
        final Intent newintent = new Intent();
        if (activity.userNameEdit.getText() != null) {
            newintent.putExtra("username", activity.userNameEdit.getText()
                    .toString());
        }
        newintent.setClass(DHotelApplication.getAppContext(),
                SMSPublicGetAuthCodeActivity.class);
        activity.startActivity(newintent);
    }
}
