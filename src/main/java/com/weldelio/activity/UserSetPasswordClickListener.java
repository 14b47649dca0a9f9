/*
 * Opens SMSetNewPassActivity from the user settings screen, passing jumpType 1 as an extra; the
 * settings screen is not finished and stays underneath.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.view.View;

final class UserSetPasswordClickListener implements android.view.View.OnClickListener {

    UserSetPasswordClickListener(UserSetActivity parent) {
        this.activity = parent;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, SMSetNewPassActivity.class);
        intent.putExtra("jumpType", 1);
        activity.startActivity(intent);
    }

    private final UserSetActivity activity;
}
