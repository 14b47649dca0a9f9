/*
 * Shows the user's reservations as a list. onCreate shows the loading layout, attaches an
 * AppointmentListAdapter, and sends a "reserveinfo" request carrying the client id and industry
 * type. The request goes out with a ReserveListCallback that holds this activity and a what-0
 * Message, and messageHandler is an AppointmentListHandler built on this activity. Opening the
 * screen also deletes type-5 messages and hides the appointment new-message image. Tapping a row
 * opens MessageDetailActivity with a numbered title and the matching entry from contents.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weldelio.DHotelApplication;
import com.weldelio.database.MessageDao;
import com.weldelio.hzzc6.R;
import com.weldelio.model.UserType;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class AppointmentListActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private int industryType = 0;
	LinearLayout themeLoadingLayout;
	ListView feedBackList;
	TextView feedBackNoText;
	AppointmentListAdapter adapter;
	private TextView titleName;
	private Button rightBtn;
	private Button gohomeBtn;
	/**
	 * onItemClick reads this by list position, so its order must match the adapter's rows; a row
	 * with no matching entry would throw IndexOutOfBoundsException.
	 */
	List<String> contents = new ArrayList<String>();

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
		// Read once per screen creation and sent as a decimal string with the request.
		industryType = UserType.getIndustryType(DHotelApplication
				.getAppContext());
		themeLoadingLayout = (LinearLayout) findViewById(R.id.theme_loading_layout);
		themeLoadingLayout.setVisibility(View.VISIBLE);
		feedBackList = (ListView) findViewById(R.id.view_feed_back_list);
		feedBackList.setOnItemClickListener(this);
		feedBackNoText = (TextView) findViewById(R.id.view_feed_back_no_text);
		feedBackNoText.setOnClickListener(this);
		titleName = (TextView) findViewById(R.id.title_name);
		titleName.setText(R.string.app_title_name);
		rightBtn = (Button) findViewById(R.id.right_btn);
		rightBtn.setBackgroundResource(R.drawable.feedback);
		rightBtn.setVisibility(View.VISIBLE);
		gohomeBtn = (Button) findViewById(R.id.gohome_btn);
		rightBtn.setOnClickListener(this);
		rightBtn.setVisibility(View.GONE);
		gohomeBtn.setOnClickListener(this);
		adapter = new AppointmentListAdapter(this);
		feedBackList.setAdapter(adapter);
		// what 0 travels with the callback as the message that callback is constructed with.
		Message msg = new Message();
		msg.what = 0;
		DHotelRequestParams params = new DHotelRequestParams();
		// Utils.uid is sent as the "clientid" parameter.
		params.put("clientid", Utils.uid);
		params.put("industrytype", industryType + "");
		ApiClient.sendRequest(this, "reserveinfo", params,
				new ReserveListCallback(this, msg));

		// 清除预约类的消息
		MessageDao.deleteByType(5);
		// 隐藏预约的新消息标记
		if (Utils.appointmentNewImage != null)
			Utils.appointmentNewImage.setVisibility(View.GONE);
	}

	/**
	 * Field initializers run during construction, so this Handler exists before onCreate and is
	 * bound to the main thread's looper.
	 */
	Handler messageHandler = new AppointmentListHandler(this);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Context context = getApplicationContext();
		Intent intent = new Intent(context, MessageDetailActivity.class);
		// Numbering is 1-based: the row at position 0 gets the appa_yuyue string followed by "1",
		// and position 4 gets it followed by "5".
		intent.putExtra("title",
				getResources().getString(R.string.appa_yuyue) + (position + 1));
		intent.putExtra("content", contents.get(position));
		startActivity(intent);
	}
}
