/*
 * Shows one online consultation thread and lets the user post a message to it. onCreate wires the
 * refresh, home and submit buttons and reads the thread id from the subjectid extra, with 0 when
 * the extra is absent. Each onResume calls loadConsultations, which clears items and sends
 * getconsultationinfo to ApiClient with a ConsultDetailCallback. Submit sends addconsultation
 * through an OLConsultSendCallback; both requests carry the client id from Utils.uid, with fixed
 * shop and user ids of 0.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class OLConsultDetailActivity extends Activity implements
		View.OnClickListener {
	LinearLayout loadingLayout;
	ListView listView;
	TextView emptyView;
	EditText contentEdit;
	private TextView titleView;
	private Button refreshButton;
	private Button homeButton;
	Button submitButton;

	private String titleName;
	private String content;

	ConsultDetailAdapter adapter;
	/**
	 * 0 means no existing thread; submit then sends issubject 1 rather than 0.
	 */
	int subjectId = 0;
	List items = new ArrayList();
	Handler handler = new OLConsultDetailHandler(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.online_consult_detail);
		this.contentEdit =  ((EditText) findViewById(R.id.olc_content_et));
		this.loadingLayout = ((LinearLayout) findViewById(R.id.theme_loading_layout));
		this.listView = ((ListView) findViewById(R.id.olc_content_lv));
		// A zero divider height hides row separators, and a cache color hint of 0 keeps the list
		// background from turning solid while scrolling.
		this.listView.setDividerHeight(0);
		this.listView.setCacheColorHint(0);

		this.emptyView = ((TextView) findViewById(R.id.view_feed_back_no_text));
		this.emptyView.setOnClickListener(this);
		this.titleView = ((TextView) findViewById(R.id.title_name));
		this.titleView.setText(getResources().getString(
				R.string.olc_detail_title));
		this.titleView.setFocusable(true);

		this.refreshButton = ((Button) findViewById(R.id.right_btn));
		this.refreshButton.setBackgroundResource(R.drawable.refresh);
		this.refreshButton.setVisibility(View.VISIBLE);
		this.submitButton = ((Button) findViewById(R.id.olc_submit));
		this.homeButton = ((Button) findViewById(R.id.gohome_btn));
		this.refreshButton.setOnClickListener(this);
		this.homeButton.setOnClickListener(this);
		this.submitButton.setOnClickListener(this);

		Intent intent = getIntent();
		this.titleName = intent.getStringExtra("titlename");
		this.subjectId = intent.getIntExtra("subjectid", 0);
	}

	final void loadConsultations() {
		// Items are cleared before each request, so a reload rebuilds the thread from the server
		// response rather than appending to it.
		this.items.clear();
		Message msg = new Message();
		msg.what = 1;
		DHotelRequestParams params = new DHotelRequestParams();
		params.put("clientid", Utils.uid);
		params.put("shopid", "0");
		params.put("userid", "0");
		params.put("subjectid",
				new StringBuilder(String.valueOf(this.subjectId)).toString());
		ApiClient.sendRequest(this, "getconsultationinfo",
				params, new ConsultDetailCallback(this, msg));
	}

	public void onClick(View view) {
		switch (view.getId()) {
		default:
			break;
		case R.id.gohome_btn:
			finish();
			break;
		case R.id.right_btn:
			// A manual refresh shows the spinner and hides the empty text first, then runs the
			// same load that onResume uses.
			this.loadingLayout.setVisibility(View.VISIBLE);
			this.emptyView.setVisibility(View.GONE);
			loadConsultations();
			break;
		case R.id.olc_submit:
			// The button is disabled as soon as it is tapped, so repeated taps cannot send the
			// same text again while the request is in flight.
			this.submitButton.setEnabled(false);
			this.content = this.contentEdit.getText().toString();
			Message msg = new Message();
			msg.what = 3;
			DHotelRequestParams params = new DHotelRequestParams();
			params.put("clientid", Utils.uid);
			System.out.println(Utils.uid);
			
			params.put("shopid", "0");
			params.put("userid", "0");
			params.put("words", this.content);
			// For example, opening this screen from the list screen's right button gives no
			// subjectid, so subjectId is 0 and the message goes out with issubject 1 and subjectid
			// 0.
			if (this.subjectId == 0)
				params.put("issubject", "1");
			else {
				params.put("issubject", "0");
			}
			params.put("subjectid",
					new StringBuilder(String.valueOf(this.subjectId)).toString());
			ApiClient.sendRequest(this, "addconsultation", params,
					new OLConsultSendCallback(this, msg));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume, not in onCreate, also refreshes the thread when the user
		// comes back from another screen.
		loadConsultations();
	}

}
