/*
 * First step of password recovery by SMS. getAuthcode validates the phone number, sends
 * "getUpAuthcode" with it, and blocks the code button while a daemon timer drives
 * SMSAuthCodeHandler. toNextStep validates the number again and starts SMSPublicInputActivity for
 * a result. When that screen returns RESULT_OK, this one finishes too, so both leave the back
 * stack together. The "username" extra from the launching intent pre-fills the number.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.Utils;

import java.util.Timer;

public class SMSPublicGetAuthCodeActivity extends Activity {

    public void getAuthcode(View v) {
        mobile = mobileEdit.getText().toString();
        // An empty field shows the same invalid-number message as a malformed one.
        if (mobileEdit.getText() != null
                && !(mobileEdit.getText().toString().equals(""))) {
            if (Utils.isValidPhoneNumber(mobile)) {
                DHotelRequestParams params = new DHotelRequestParams();
                params.put("mobile", mobile);
                SMSAuthCodeCallback handler = new SMSAuthCodeCallback(this);

                if (Utils.isNetworkConnected(this)) {
                    ApiClient.sendRequest(
                            DHotelApplication.getAppContext(), "getUpAuthcode",
                            params, handler);
                } else {
                    // Offline, the submit button is enabled and a dialog shown, but the button
                    // block and timer below still run.
                    submitButton.setEnabled(true);
                    Utils.showMessageDialog(context,
                            getString(R.string.network_unuseful));
                }
                // 短信验证码防刷处理
                authCodeButton.setClickable(false);
                // Blocking the button and starting the timer happen whether or not the request was
                // sent.
                countdownTimer = new Timer(true);
                Utils.scheduleTimeTick(this.handler, countdownTimer);
            } else {
                Utils.showMessageDialog(this,
                        getString(R.string.login_username_5));
            }
        } else {
            Utils.showMessageDialog(this,
                    getString(R.string.login_username_5));
        }
    }

    public void goHome(View v) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK closes this screen whatever the request code; SMSPublicInputActivity sets
        // it after opening the new-password screen.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sms_public_get_auth_code);

        submitButton = (Button) findViewById(R.id.submitButton);
        authCodeButton = (Button) findViewById(R.id.getAuthocodeButton);
        authCodeButton.setText(R.string.get_auth_code);

        mobileEdit = (EditText) findViewById(R.id.mobileNumber);
        // Pre-fills the number with the "username" extra so the user need not retype it.
        mobileEdit.setText(getIntent().getStringExtra("username"));
        restrictView = (TextView) findViewById(R.id.SMSrestrict);
        restrictView.setVisibility(View.VISIBLE);

        rightButton = (Button) findViewById(R.id.right_btn);
        titleView = (TextView) findViewById(R.id.title_name);
        rightButton.setVisibility(View.GONE);
        titleView.setText(R.string.forgot_psd);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Submit is enabled again each time the screen resumes.
        submitButton.setEnabled(true);
    }

    public void toNextStep(View v) {
        mobile = mobileEdit.getText().toString();
        if (mobileEdit.getText() != null
                && !(mobileEdit.getText().toString().equals(""))) {
            if (Utils.isValidPhoneNumber(mobile)) {
                Intent intent = new Intent();
                intent.setClass(this, SMSPublicInputActivity.class);
                // The number is not put in the intent, and request code 100 is not checked when
                // the result comes back.
                startActivityForResult(intent, 100);
            } else {
                Utils.showMessageDialog(this,
                        getString(R.string.login_username_5));
            }
        } else {
            Utils.showMessageDialog(this,
                    getString(R.string.login_username_5));
        }

    }

    private TextView restrictView;
    Button submitButton;
    Button authCodeButton;
    Timer countdownTimer;

    private Button rightButton;
    private TextView titleView;

    private EditText mobileEdit;
    private String mobile = "";

    int countdown = 0;
    int countdownSeconds = 120;
    /**
     * Given to Utils.scheduleTimeTick with countdownTimer when a code is requested.
     */
    Handler handler = new SMSAuthCodeHandler(this);
    final Context context = this;
}
