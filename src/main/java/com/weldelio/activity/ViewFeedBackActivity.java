/*
 * Lists the user's feedback messages and their replies. onCreate requests "getleavewordlist" with
 * empty params and gives FeedbackRequestCallback a Message with what=1, targeted at a
 * FeedbackHandler built with this activity. The package-visible views, adapter and feedbackList
 * are shared with those helpers. Opening the screen also deletes stored messages of type 8 and
 * hides the shared new-feedback image in Utils. Tapping a row opens FeedBackDetailActivity; the
 * right button opens FeedActivity.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.weldelio.database.MessageDao;
import com.weldelio.hzzc6.R;
import com.weldelio.model.FeedbackInfo;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.Utils;

import java.util.ArrayList;
import java.util.List;

/** 反馈记录: 留言及回复列表. */
public class ViewFeedBackActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	View loadingView;
	ListView listView;
	TextView emptyView;
	FeedbackListAdapter adapter;
	List<FeedbackInfo> feedbackList = new ArrayList<FeedbackInfo>();
	Handler handler = new FeedbackHandler(this);
	private String titleName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_feedback_list);
		loadingView = findViewById(R.id.theme_loading_layout);
		listView = (ListView) findViewById(R.id.view_feed_back_list);
		listView.setOnItemClickListener(this);
		emptyView = (TextView) findViewById(R.id.view_feed_back_no_text);
		// The title falls back to feed_list_title and is passed on to the detail and new-feedback
		// screens, so they carry the same heading.
		titleName = getIntent().getStringExtra("titlename");
		if (titleName == null) {
			titleName = getString(R.string.feed_list_title);
		}
		((TextView) findViewById(R.id.title_name)).setText(titleName);
		findViewById(R.id.gohome_btn).setOnClickListener(this);
		findViewById(R.id.right_btn).setOnClickListener(this);

		// obtainMessage sets handler as the message's target, so the callback can send it back to
		// the UI thread once the response arrives.
		Message msg = handler.obtainMessage();
		msg.what = 1;
		ApiClient.sendRequest(this, "getleavewordlist", new DHotelRequestParams(), new FeedbackRequestCallback(this, msg));
		MessageDao.deleteByType(8);
		if (Utils.feedNewImage != null)
			Utils.feedNewImage.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.right_btn) {
			startActivity(new Intent(this, FeedActivity.class).putExtra("titlename", titleName));
		}
		// finish runs for both buttons, so opening FeedActivity also closes this list.
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, FeedBackDetailActivity.class);
		// position indexes feedbackList directly, so the list view must show that list in the same
		// order with no header rows.
		intent.putExtra("memo", feedbackList.get(position).getMemo());
		intent.putExtra("feedback", feedbackList.get(position).getFeedback());
		intent.putExtra("titlename", titleName);
		startActivity(intent);
	}
}
