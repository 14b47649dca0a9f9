/*
 * Routes a click by login state. When the stored "token" preference is empty, it saves the panel's
 * push-login text view in Utils.tipText and opens LoginActivity. Otherwise it opens
 * UserSetActivity.
 */
package com.weldelio.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weldelio.activity.LoginActivity;
import com.weldelio.activity.Panel;
import com.weldelio.activity.UserSetActivity;
import com.weldelio.hzzc6.R;

final class LoginClickListener implements View.OnClickListener {

	private final FrameLayout layout;
	private final Context context;
	private final Panel panel;

	LoginClickListener(FrameLayout layout, Context context, Panel panel) {
		this.layout = layout;
		this.context = context;
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {

		// The empty default means a missing preference is treated the same as a stored empty
		// token.
		String token = PrefsUtil.getString("token", "");
		if (token.length() == 0){
			Utils.tipText = (TextView) layout.findViewById(R.id.push_login_tv);

			Intent loginIntent = new Intent();
			loginIntent.setClass(context, LoginActivity.class);
			context.startActivity(loginIntent);
		} else {

			Intent userSetIntent = new Intent(context, UserSetActivity.class);
			context.startActivity(userSetIntent);

		}
		// This runs after either branch, so the panel closes whichever screen was launched.
		panel.close();

	}

}
