/*
 * Sets a new password in one of two modes chosen by the jumpType extra. With jumpType 1 the
 * previous-password row is shown, and submit sends "updatePassword" with the old password. With
 * any other value, including the default 0, a description is shown and submit sends
 * "confirmAuthcode" with the stored authcode. Both modes send the new password and the "username"
 * value from PrefsUtil as mobile, and SMSetNewPassCallback receives the result. submit picks
 * requestMethod and then calls submitPassword, which validates and sends, so the method is always
 * set before use.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.Utils;

public class SMSetNewPassActivity extends Activity {
    Button submitButton;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private EditText prePasswordEdit;
    private TextView descriptionView;
    private LinearLayout prePasswordLayout;

    private Button rightButton;
    private TextView titleView;

    private ProgressDialog progressDialog;
    final Context context = this;
    int jumpType;
    String requestMethod;
    String oldPassword = "";
    Dialog dialog = null;

    /**
     * Checks in order: both fields non-empty, length 6 to 16 inclusive, then equality. For
     * example, "abc12" fails on length before any mismatch is reported, and a 17-character
     * password also fails.
     */
    private void submitPassword() {
        String password = passwordEdit.getText().toString();
        String confirmPassword = confirmPasswordEdit.getText().toString();

        if (password.length() != 0 && confirmPassword.length() != 0) {
            if (password.length() >= 6 && password.length() <= 16) {
                if (password.equals(confirmPassword)) {
                    // 设置按钮防刷
                    submitButton.setEnabled(false);

                    // The button was disabled just above so repeated taps cannot send twice;
                    // onResume and the offline branch enable it again.
                    progressDialog = ProgressDialog
                            .show(this, null,
                                    getString(R.string.is_submiting), true);
                    DHotelRequestParams params = new DHotelRequestParams();
                    params.put("password", password);
                    params.put("mobile", PrefsUtil.getString("username", ""));
                    // jumpType is fixed in onCreate and matches the mode submit chose, so the
                    // extra parameter agrees with requestMethod.
                    if (jumpType == 1) {
                        params.put("oldpassword", oldPassword);
                    } else {
                        params.put("authcode", PrefsUtil.getString("authcode", ""));
                    }

                    SMSetNewPassCallback handler = new SMSetNewPassCallback(
                            this);

                    if (Utils.isNetworkConnected(this)) {
                        ApiClient.sendRequest(
                                DHotelApplication.getAppContext(),
                                requestMethod, params, handler);
                    } else {
                        // Offline, no callback will dismiss the dialog opened above, so it is
                        // closed here.
                        dismissProgress();
                        submitButton.setEnabled(true);
                        Utils.showMessageDialog(context,
                                getString(R.string.network_unuseful));
                    }
                } else {
                    Utils.showMessageDialog(context,
                            getString(R.string.enter_again_password));
                }
            } else {
                Utils.showMessageDialog(context,
                        getString(R.string.password_must_be_6));
            }
        } else {
            Utils.showMessageDialog(context,
                    getString(R.string.set_input_pass));
        }
    }

    // 取消progress
    final void dismissProgress() {
        // Setting the field to null after dismissal means a repeated call, such as from onResume,
        // does nothing; any exception from dismiss is printed and ignored.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void goHome(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sms_set_new_pass);

        // A missing extra gives 0, which selects the auth-code mode.
        jumpType = getIntent().getIntExtra("jumpType", 0);

        passwordEdit = (EditText) findViewById(R.id.password);
        confirmPasswordEdit = (EditText) findViewById(R.id.confirmPassword);
        submitButton = (Button) findViewById(R.id.submitButton);
        prePasswordEdit = (EditText) findViewById(R.id.prePassword);
        descriptionView = (TextView) findViewById(R.id.inputDescription);
        prePasswordLayout = (LinearLayout) findViewById(R.id.prePasswordLL);

        if (jumpType == 1) {
            prePasswordLayout.setVisibility(View.VISIBLE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
        }

        rightButton = (Button) findViewById(R.id.right_btn);
        titleView = (TextView) findViewById(R.id.title_name);
        rightButton.setVisibility(View.GONE);
        titleView.setText(R.string.set_pass);
    }

    @Override
    protected void onResume() {
        super.onResume();
        submitButton.setEnabled(true);
        // Resuming also closes any progress dialog left open by an earlier submit.
        dismissProgress();
    }

    public void submit(View v) {
        if (jumpType == 1) {
            // In mode 1 the old password must be non-empty before anything is sent; otherwise only
            // a dialog is shown.
            if (prePasswordEdit.getText() != null
                    && !prePasswordEdit.getText().toString().equals("")) {
                oldPassword = prePasswordEdit.getText().toString();
                requestMethod = "updatePassword";
                submitPassword();
            } else {
                Utils.showMessageDialog(context,
                        getString(R.string.current_passowrd_input_error));
            }
        } else {
            requestMethod = "confirmAuthcode";
            submitPassword();
        }
    }
}
