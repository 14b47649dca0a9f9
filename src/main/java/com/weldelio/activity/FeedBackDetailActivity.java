/*
 * Shows one feedback entry read-only from intent extras: the memo goes into the address field, the
 * reply goes into the content field, and the title comes from "titlename". The home button closes
 * the screen.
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

public class FeedBackDetailActivity extends Activity implements View.OnClickListener {

    private EditText memoEdit;
    private EditText feedbackEdit;
    private Button homeButton;
    private TextView titleView;
    @Override
    public void onClick(View v) {
        // Only the home button has a listener here, so every other id falls through to default.
        switch (v.getId()) {
            case R.id.gohome_btn:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_feed_content);
        Intent intent = this.getIntent();
        String memo = intent.getStringExtra("memo");
        String feedback = intent.getStringExtra("feedback");
        String titlename = intent.getStringExtra("titlename");
        // The memo is shown in the user_address field and the reply in feedback_content.
        memoEdit = (EditText) findViewById(R.id.user_address);
        feedbackEdit = (EditText) findViewById(R.id.feedback_content);
        homeButton = (Button) this.findViewById(R.id.gohome_btn);
        titleView = (TextView) this.findViewById(R.id.title_name);
        
        memoEdit.setText(memo);
        // Only an empty-string reply is replaced by the noreply text. A null reply skips this
        // branch and is passed to setText unchanged.
        if(feedback!=null&& feedback.equals(""))
            feedbackEdit.setText(R.string.noreply);
        else feedbackEdit.setText(feedback);
        titleView.setText(titlename);
        homeButton.setOnClickListener(this);
    }

}
