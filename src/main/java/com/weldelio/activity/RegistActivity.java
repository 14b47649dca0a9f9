/*
 * Registers a new user by phone number in two requests. Tapping the auth-code button validates the
 * form through submit() and sends a "reguser" request with mobile and password. It also blocks
 * that button while a daemon timer drives the handler. Tapping submit validates again, checks the
 * typed code against the "authcode" value kept in PrefsUtil, and sends "confirmReg". Results come
 * back through RegistRequestCallback and RegistConfirmCallback, which both receive this activity,
 * and the protocol link opens RegisterProtocolActivity.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.Utils;

import java.util.Timer;

public class RegistActivity extends Activity implements View.OnClickListener {
	EditText userNameEdit;
	EditText passwordEdit;
	EditText confirmPasswordEdit;
	private EditText authCodeEdit;
	private CheckBox agreeCheckBox;
	String mobile;
	private String password;
	private String confirmPassword;
	private TextView protocolLink;
	Button submitButton;
	Button authCodeButton;

	private Button rightButton;
	private TextView titleView;

	ProgressDialog progressDialog;
	Timer countdownTimer;
	Context context;

	int countdown = 0;
	int countdownSeconds = 120;

	/**
	 * The handler is given to Utils.scheduleTimeTick together with countdownTimer each time an
	 * auth code is requested.
	 */
	Handler handler = new RegistHandler(this);
	Dialog dialog = null;

	public void goHome(View v) {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 提交用户输入按钮点击事件
		case R.id.submitButton:
			// submit() re-reads mobile and password from the fields, so the request below sends
			// what is typed now, not values cached by an earlier tap.
			if (submit()) {
				// The typed code must equal the stored "authcode" before anything is sent; when
				// nothing is stored, the default is compared instead.
				String savedAuthCode = PrefsUtil.getString("authcode", "0");
				if (authCodeEdit.getText().toString().equals(savedAuthCode)) {
					progressDialog = ProgressDialog.show(this, null,
							getString(R.string.is_submiting), true);
					DHotelRequestParams params = new DHotelRequestParams();
					params.put("mobile", mobile);
					params.put("password", password);
					// The code sent is the stored one, which the check above has just shown equals
					// the typed one.
					params.put("authcode", PrefsUtil.getString("authcode", ""));
					RegistConfirmCallback callback = new RegistConfirmCallback(
							this);

					if (Utils.isNetworkConnected(this)) {
						ApiClient.sendRequest(DHotelApplication.getAppContext(),
								"confirmReg", params, callback);
					} else {
						// Offline, no callback will run, so the dialog opened above must be
						// dismissed here and the submit button enabled again.
						progressDialog.dismiss();
						submitButton.setEnabled(true);
						Utils.showMessageDialog(context,
								getString(R.string.network_unuseful));
					}

				} else {
					Utils.showMessageDialog(context,
							getString(R.string.auth_code_input_error));
				}

			}
			break;

		// 获取验证码的方法
		case R.id.getAuthocodeButton:
			if (submit()) {
				DHotelRequestParams params = new DHotelRequestParams();
				params.put("mobile", mobile);
				params.put("password", password);
				RegistRequestCallback callback = new RegistRequestCallback(this);

				if (Utils.isNetworkConnected(this)) {
					ApiClient.sendRequest(DHotelApplication.getAppContext(),
							"reguser", params, callback);
				} else {
					Utils.showMessageDialog(context,
							getString(R.string.network_unuseful));
				}
				// 短信验证码防刷处理
				authCodeButton.setClickable(false);
				// Timer(true) runs its thread as a daemon, so it does not keep the process alive
				// on its own.
				countdownTimer = new Timer(true);
				Utils.scheduleTimeTick(this.handler, countdownTimer);

			}
			break;
		case R.id.RegisterProtocol:
			Intent intent = new Intent();
			intent.setClass(this, RegisterProtocolActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.regist);
		protocolLink = (TextView) findViewById(R.id.RegisterProtocol);
		userNameEdit = (EditText) findViewById(R.id.userName);
		passwordEdit = (EditText) findViewById(R.id.passWord);
		confirmPasswordEdit = (EditText) findViewById(R.id.confirmPS);
		authCodeEdit = (EditText) findViewById(R.id.auth_code);
		agreeCheckBox = (CheckBox) findViewById(R.id.cbAgreeProtocol);

		submitButton = (Button) findViewById(R.id.submitButton);
		authCodeButton = (Button) findViewById(R.id.getAuthocodeButton);
		authCodeButton.setText(R.string.get_auth_code);

		// The agreement box starts checked, so submit() passes its first check unless the user
		// unticks it.
		agreeCheckBox.setChecked(true);

		protocolLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		protocolLink.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		authCodeButton.setOnClickListener(this);

		// Only the confirmation field is watched; RegistInputWatcher receives this activity.
		confirmPasswordEdit.addTextChangedListener(new RegistInputWatcher(this));

		rightButton = (Button) findViewById(R.id.right_btn);
		titleView = (TextView) findViewById(R.id.title_name);
		rightButton.setVisibility(View.GONE);
		titleView.setText(R.string.new_user_register);

		// context is used by onClick's dialogs; clicks can only be delivered after onCreate has
		// returned, so it is set by then.
		context = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Submit is enabled again on every resume, whatever state an earlier attempt left it in.
		submitButton.setEnabled(true);
	}

	/**
	 * Validates in a fixed order and reports only the first failure: agreement box, all three
	 * fields non-empty, Utils.isValidPhoneNumber, password length of at least 6, then equality
	 * with the confirmation. For example, a valid number with password "abc12" and confirmation
	 * "abc13" fails on length, so the mismatch is never shown. mobile and password are stored in
	 * fields as a side effect, and onClick's requests read them.
	 */
	public boolean submit() {
		mobile = userNameEdit.getText().toString();
		password = passwordEdit.getText().toString();
		confirmPassword = confirmPasswordEdit.getText().toString();
		if (agreeCheckBox.isChecked()) {
			if (!mobile.equals("") && !password.equals("")
					&& !confirmPassword.equals("")) {
				if (Utils.isValidPhoneNumber(mobile)) {
					if (password.length() >= 6) {
						if (password.equals(confirmPassword)) {
							return true;
						} else {
							Utils.showMessageDialog(
									this, getString(R.string.input_answer_again));
							return false;
						}
					} else {
						Utils.showMessageDialog(this,
								getString(R.string.password_must_be_6));
						return false;
					}
				} else {
					Utils.showMessageDialog(
							this, getString(R.string.login_username_5));
					return false;
				}
			} else {
				Utils.showMessageDialog(this,
						getString(R.string.input_null_no));
				return false;
			}
		} else {
			Utils.showMessageDialog(this, getString(R.string.please_agree));
			return false;
		}
	}
}
