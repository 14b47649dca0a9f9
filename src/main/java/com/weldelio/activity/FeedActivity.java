/*
 * Collects a feedback text and a contact address, URL-encodes both and posts them as "memo" and
 * "contact" to the "saveleaveword" endpoint through ApiClient, showing a progress dialog while the
 * request is out. SubmitCallback receives the activity and a handler message with what 62. When
 * there is no network, the same message goes straight to FeedHandler and a reminder dialog is
 * shown instead. The title-bar buttons either close the screen or switch to ViewFeedBackActivity.
 * onDestroy refreshes the unread badges through Utils.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.hzzc6.R;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.Utils;

public class FeedActivity extends Activity implements View.OnClickListener {

    private Button cancelButton;
    private Button submitButton;
    private EditText feedbackEdit;
    private EditText addressEdit;
    private String feedbackText;
    private String addressText;
    private Button feedListButton;
    private TextView titleView;
    private Button homeButton;
    private String titleText;
    ProgressDialog progressDialog;
    AlertDialog alertDialog;

    /**
     * Builds a one-button dialog and attaches the dismiss listener after show(). Any dismissal,
     * whether by the button or otherwise, reaches DialogDismissListener.
     */
    void showResultDialog(String title, String message) {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setNegativeButton(getResources().getString(R.string.i_know),
                        new DismissButtonListener(this)).create();
        dialog.show();
        dialog.setOnDismissListener(new DialogDismissListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_comment:
                finish();
                break;
            case R.id.submit_comment:
                // Both inputs are trimmed, so feedback made only of whitespace counts as empty and
                // only produces the toast. An empty address is still accepted and sent.
                feedbackText = feedbackEdit.getText().toString().trim();
                addressText = addressEdit.getText().toString().trim();

                if ("".equals(feedbackText)) {
                    Toast.makeText(getApplicationContext(), R.string.feed_input, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // The values are URL-encoded before they go into the request parameters, so
                    // spaces and non-ASCII text reach the server in escaped form.
                    String encodedFeedback = Utils.urlEncode(feedbackText);
                    String encodedAddress = Utils.urlEncode(addressText);
                    String tip_content = "";
                    // The message comes from the handler's pool. It is handed to SubmitCallback on
                    // the online path and sent directly on the offline path, so both paths report
                    // through FeedHandler with what 62.
                    Message msg = handler.obtainMessage();
                    msg.what = 62;
                    DHotelRequestParams requestParams = new DHotelRequestParams();
                    final PrefsUtil pfptil = new PrefsUtil();
                    String leaveWord = encodedFeedback;
                    String address = encodedAddress;
                    tip_content = "mcontent = " + leaveWord + " maddresss = " + address;
                    Utils.reset();
                    getApplication();
                    // Reads the stored token from the private "DHotel" preferences. If no token
                    // was saved, the value is an empty string.
                    final SharedPreferences prefs = getSharedPreferences("DHotel",
                            Context.MODE_PRIVATE);
                    String token = prefs.getString("token", "");
                    Utils.reset();
                    // The address travels under "contact" and the feedback under "memo".
                    requestParams.put("contact", address);
                    requestParams.put("memo", leaveWord);
                    final SubmitCallback callback = new SubmitCallback(this, msg);
                    // Offline case: no request is made and no progress dialog is created. The
                    // handler message and the reminder dialog are the only feedback.
                    if (!Utils.isNetworkConnected(this)) {
                        Utils.reset();
                        msg.what = 62;
                        handler.sendMessage(msg);
                        showResultDialog(getResources().getString(R.string.remind),
                                getResources().getString(R.string.remind_feed_msg));

                    } else {
                        // The request starts before the progress dialog is built. A new dialog
                        // replaces the progressDialog field on each submit, and it is cancelable,
                        // so Back can hide it while the request continues.
                        ApiClient.sendRequest(this, "saveleaveword", requestParams, callback);
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setCancelable(true);
                        progressDialog.setMessage(getResources().getString(
                                R.string.feed_commit));
                        progressDialog.setIndeterminate(true);
                        progressDialog.show();
                    }

                }
                break;
            case R.id.gohome_btn:
                finish();
                break;
            case R.id.right_btn:
                // Opens the feedback list with its title. This screen is finished afterwards, so
                // Back from the list does not return here.
                Intent intent = new Intent(this, ViewFeedBackActivity.class);
                intent.putExtra("titlename", getString(R.string.feed_list_title));
                this.startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Created when the activity is instantiated and bound to it. It receives the what-62 messages
     * from both submit paths.
     */
    Handler handler = new FeedHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before any content is set, so this call runs
        // ahead of setFirstPageLayout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Utils.setFirstPageLayout(this, R.layout.feed_content);
        titleText = this.getIntent().getStringExtra("titlename");

        feedListButton = (Button) this.findViewById(R.id.right_btn);
        feedListButton.setBackgroundResource(R.drawable.feedback_list);
        feedListButton.setVisibility(View.VISIBLE);
        feedListButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_name);
        titleView.setText(titleText);

        homeButton = (Button) this.findViewById(R.id.gohome_btn);
        homeButton.setOnClickListener(this);
        // The home button is hidden only when the launcher passes goneBackBtn as true. The default
        // is false, which keeps it visible.
        Boolean goneBackBtn = this.getIntent().getBooleanExtra("goneBackBtn", false);
        if (goneBackBtn)
            homeButton.setVisibility(View.GONE);
        feedbackEdit = (EditText) this.findViewById(R.id.feedback_content);
        addressEdit = (EditText) this.findViewById(R.id.user_address);
        cancelButton = (Button) this.findViewById(R.id.cancel_comment);
        submitButton = (Button) this.findViewById(R.id.submit_comment);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs on every exit path, whether through cancel, home, the list button or the
        // system.
        Utils.updateUnreadBadges();
    }

}
