/*
 * Second step of SMS password recovery. It compares the typed code with the "authcode" value in
 * PrefsUtil and, on a match, opens SMSetNewPassActivity without a jumpType extra, so that screen
 * takes its auth-code path. Empty and wrong input show the same dialog.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.Utils;

public class SMSPublicInputActivity extends Activity {

    public void goHome(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sms_public_input);

        submitButton = (Button) findViewById(R.id.submitButton);
        authCodeEdit = (EditText) findViewById(R.id.authcode);

        rightButton = (Button) findViewById(R.id.right_btn);
        titleView = (TextView) findViewById(R.id.title_name);
        rightButton.setVisibility(View.GONE);
        titleView.setText(R.string.forgot_psd);
    }

    @Override
    protected void onResume() {
        super.onResume();
        submitButton.setEnabled(true);
    }

    public void toNextStep(View v) {
        authCode = authCodeEdit.getText().toString();
        // When no code is stored, the default is compared instead, so the input must still match
        // it to continue.
        String serverAuthCode = PrefsUtil.getString("authcode", "0");

        if (authCode != null && !authCode.equals("")) {
            if (authCode.equals(serverAuthCode)) {
                Intent intent = new Intent();
                intent.setClass(this, SMSetNewPassActivity.class);
                startActivity(intent);
                // RESULT_OK is set before finish so SMSPublicGetAuthCodeActivity receives it in
                // onActivityResult and closes too.
                setResult(RESULT_OK);
                this.finish();
            } else {

                Utils.showMessageDialog(this,
                        getString(R.string.auth_code_input_right));
            }
        } else {
            Utils.showMessageDialog(this,
                    getString(R.string.auth_code_input_right));
        }
    }

    private Button submitButton;
    private EditText authCodeEdit;
    private String authCode = "";

    private Button rightButton;
    private TextView titleView;
}
