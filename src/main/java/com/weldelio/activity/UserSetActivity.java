/*
 * Shows the account screen with the username stored under the "username" preference (empty if
 * absent). The change-password and logout rows get their own listeners, each built with this
 * activity. The home button is the only view using this activity as its listener, and it simply
 * finishes the screen.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.util.PrefsUtil;

/** 会员帐号: 修改密码, 退出登录. */
public class UserSetActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_set);
		((TextView) findViewById(R.id.title_name)).setText(R.string.set_account);
		((TextView) findViewById(R.id.user_set_name)).setText(PrefsUtil.getString("username", ""));
		findViewById(R.id.gohome_btn).setOnClickListener(this);
		findViewById(R.id.user_set_password).setOnClickListener(new UserSetPasswordClickListener(this));
		findViewById(R.id.user_set_logout).setOnClickListener(new LogoutClickListener(this));
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
