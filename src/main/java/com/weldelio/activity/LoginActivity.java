/*
 * Signs a user in with a phone number and password. The pair is encrypted with AES under a key
 * derived from a salt plus a random six-digit nonce, and the hex cipher text with the nonce
 * appended is sent as "aesstr" to the "login" endpoint. LoginCallback receives the activity. When
 * offline, message 102 goes to LoginHandler and the button is re-enabled. Remembered credentials
 * are kept in PrefsUtil and prefilled in onCreate.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.DigestUtil;
import com.weldelio.util.HexUtil;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.Utils;

import java.net.URLEncoder;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@SuppressWarnings("unused")
public class LoginActivity extends Activity {

	private Button rightButton;
	private TextView titleView;

	ProgressDialog progressDialog;

	private CheckBox rememberMeCheck;

	private String aesToken;

	String defaultValue = "";

	private TextView forgotPasswordView;

	private String userName;

	private String password;

	Button loginButton;

	Context context;

	Boolean fromCoupons = false;

	String couponsTitle;

	/**
	 * Takes a View so it can act as a click handler; v itself is not read. Checks run in order:
	 * both fields non-empty, then a valid phone number, then a password of at least six
	 * characters. Only the first failure is shown.
	 */
	public void doLogin(View v) {

		userName = userNameEdit.getText().toString();
		password = passwordEdit.getText().toString();
		if (userName.length() == 0 || password.length() == 0) {
			Utils.showMessageDialog(context, getString(R.string.login_username_pass_no));
		} else {
			// validate the input
			boolean valid = true;
			boolean bool = Utils.isValidPhoneNumber(userName);
			if (!bool) {
				valid = false;
				Utils.showMessageDialog(context, getString(R.string.login_username_5));
			} else if (password.length() < 6) {
				valid = false;
				Utils.showMessageDialog(context, getString(R.string.password_must_be_6));
			}

			if (valid) {
				// The button is disabled so repeated taps cannot send several logins. It is
				// enabled again on the offline path and in onResume.
				loginButton.setEnabled(false);

				// With the box checked, the typed username and password are stored for prefilling.
				// With it unchecked, both stored entries are removed.
				if (rememberMeCheck.isChecked()) {
					PrefsUtil.putValue("username", (Object) userName);
					PrefsUtil.putValue("password", (Object) password);
				} else {
					PrefsUtil.remove("username");
					PrefsUtil.remove("password");
				}

				progressDialog = ProgressDialog.show(this, null, getString(R.string.login_ing),
						true);

				try {

					// Only the username is URL-encoded as UTF-8. The password is appended as typed
					// after a colon.
					userName = URLEncoder.encode(userName, "UTF-8");					
					String clear = userName + ":" + password;
					
					// 6-digit random nonce, appended in clear to the cipher text
					Random random = new Random();
					// nextInt(1000000) yields 0 to 999999. Adding 1000000 and dropping the first
					// character keeps exactly six digits with leading zeros, so 42 becomes 1000042
					// and then "000042".
					String seedv = String.valueOf(Math.abs(random.nextInt(1000000)) + 1000000)
							.substring(1);
		            
					random.setSeed(System.currentTimeMillis());

					// AES key: first 16 chars of the digest of salt + nonce
					String digest = DigestUtil.hash("YOUR_LOGIN_SALT" + seedv);
					// The key is the first 16 characters of the digest. With single-byte
					// characters, these become a 16-byte, AES-128 key.
					String keyText = digest.substring(0, 16);
					// Splitting on "|" gives the key back in parts[0] and the nonce in parts[1],
					// provided the key text contains no "|".
					String[] parts = (keyText + "|" + seedv).split("\\|");
					String key = parts[0];

					String returns;

					if ((clear != null) && !"".equals(clear)) {

						if ((key != null) && !"".equals(key)) {

							SecretKeySpec skey = new SecretKeySpec(key.getBytes(), "AES");
							// ECB mode with PKCS5 padding. The result is hex-encoded below.
							Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5PADDING");
							cipher.init(Cipher.ENCRYPT_MODE, skey);

							returns = HexUtil.toHex(cipher.doFinal(clear.getBytes()));

						} else {
							returns = "";
						}
					} else {
						returns = "";
					}

					// The token is the hex cipher text immediately followed by the six nonce
					// digits, so the last six characters are the nonce, for example "...000042".
					aesToken = returns + parts[1];

				} catch (Exception e) {
					e.printStackTrace();
				}

				DHotelRequestParams params = new DHotelRequestParams();
				params.put("aesstr", aesToken);
				LoginCallback callback = new LoginCallback(this);
				// Online, the result is left to LoginCallback. Offline, the handler gets what 102,
				// and the progress dialog and button are reset here.
				if (Utils.isNetworkConnected(this)) {
					ApiClient.sendRequest(this, "login", params, callback);
				} else {
					Message msg = new Message();
					msg.what = 102;
					loginHandler.sendMessage(msg);
					progressDialog.dismiss();
					loginButton.setEnabled(true);
				}
			}
		}
	}

	Handler loginHandler = new LoginHandler(this);

	public void goHome(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		forgotPasswordView = (TextView) findViewById(R.id.forgotPS);

		userNameEdit = (EditText) findViewById(R.id.userName);
		String username = PrefsUtil.getString("username", "");
		userNameEdit.setText(username);

		passwordEdit = (EditText) findViewById(R.id.passWord);
		String password = PrefsUtil.getString("password", "");
		passwordEdit.setText(password);

		rememberMeCheck = (CheckBox) findViewById(R.id.cbRememberMe);
		loginButton = (Button) findViewById(R.id.submitButton);

		// The box starts checked on every launch, so a successful submit saves the credentials
		// unless the user unchecks it.
		rememberMeCheck.setChecked(true);

		forgotPasswordView.setOnClickListener(new ForgotPasswordListener(this));
		titleView = (TextView) findViewById(R.id.title_name);
		rightButton = (Button) findViewById(R.id.right_btn);
		rightButton.setVisibility(View.GONE);
		titleView.setText(R.string.login_user);
		// Read from the launching intent. The flag defaults to false when the extra is absent.
		fromCoupons = this.getIntent().getBooleanExtra("isFromCoupons", false);
		couponsTitle = this.getIntent().getStringExtra("couponsTitleName");

		// doLogin shows its dialogs through this field, so it is set before any click can reach
		// doLogin.
		context = this;

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-enables the button on every return to this screen, including after a login attempt
		// left it disabled.
		loginButton.setEnabled(true);
	}

	EditText userNameEdit;

	private EditText passwordEdit;

	/**
	 * This screen is finished before RegistActivity starts, so Back from registration does not
	 * return to the login form.
	 */
	public void regist(View v) {
		finish();
		Intent intent = new Intent(this, RegistActivity.class);
		startActivity(intent);
	}
}
