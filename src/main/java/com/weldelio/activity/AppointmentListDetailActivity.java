/*
 * Shows the user's reservations using the same layout and the same "reserveinfo" request as
 * AppointmentListActivity. Here the reply goes to an AppointmentListDetailCallback and the handler
 * is an AppointmentListDetailHandler. AppointmentForFxActivity opens this screen when the product
 * type is 5. Unlike the plain list, onCreate sets no adapter and no row-click listener, and it
 * does not clear reservation messages.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.model.UserType;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class AppointmentListDetailActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Filled from UserType in onCreate and sent with the request as a decimal string.
	 */
	private int industryType = 0;
	LinearLayout themeLoadingLayout;
	ListView feedBackList;
	TextView feedBackNoText;
	private TextView titleName;
	AppointmentListDetailAdapter adapter;
	private Button rightBtn;
	private Button gohomeBtn;
	/**
	 * Raw list; nothing in this activity fixes its element type.
	 */
	List contents = new ArrayList();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gohome_btn:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_feedback_list);
		industryType = UserType.getIndustryType(DHotelApplication
				.getAppContext());
		themeLoadingLayout = (LinearLayout) findViewById(R.id.theme_loading_layout);
		themeLoadingLayout.setVisibility(View.VISIBLE);
		feedBackList = (ListView) findViewById(R.id.view_feed_back_list);
		feedBackNoText = (TextView) findViewById(R.id.view_feed_back_no_text);
		feedBackNoText.setOnClickListener(this);
		titleName = (TextView) findViewById(R.id.title_name);
		titleName.setText(R.string.app_title_name);
		rightBtn = (Button) findViewById(R.id.right_btn);
		rightBtn.setBackgroundResource(R.drawable.feedback);
		rightBtn.setVisibility(View.VISIBLE);
		gohomeBtn = (Button) findViewById(R.id.gohome_btn);
		// The click goes to onClick, which only acts on gohome_btn.
		rightBtn.setOnClickListener(this);
		rightBtn.setVisibility(View.GONE);
		gohomeBtn.setOnClickListener(this);

		// what 0 is carried by the callback rather than sent here.
		Message msg = new Message();
		msg.what = 0;
		DHotelRequestParams params = new DHotelRequestParams();
		// The same client id and industry type parameters as the plain list, so both screens ask
		// the server for the same reservations.
		params.put("clientid", Utils.uid);
		params.put("industrytype", industryType + "");
		ApiClient.sendRequest(this, "reserveinfo", params,
				new AppointmentListDetailCallback(this, msg));
	}

	/**
	 * Built during construction, so it exists before onCreate sends the request.
	 */
	Handler messageHandler = new AppointmentListDetailHandler(this);
}
