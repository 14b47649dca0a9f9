/*
 * Shows a paged list of articles for one category, whose id and level come from the "cid" and
 * "clevel" intent extras, requesting 15 items per page from "getpagelist". onCreate loads page 1
 * with loadList(1). The "more" footer increments `page` and calls loadList(2), so the response
 * handler can tell a first load from an appended one. `articles` is the list the tap handler
 * reads, and `handler` receives the message that each load path delivers.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.model.Article;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ArticlesListActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	ListView articleListView;
	LinearLayout loadingLayout;
	TextView emptyView, moreView;
	private Button backButton;
	private TextView titleView;

	int itemCount;
	int page = 1;
	private int catLevel = 0;
	private int catId = 0;
	List<Article> articles = new ArrayList<Article>();
	private String titleName;
	Handler handler = new ArticlesListHandler(this);
	ArticlesListAdapter adapter;
	View footerView;
	LinearLayout loadingMoreLayout;

	/**
	 * The page is read from the `page` field, so callers set it before calling. For example, after
	 * two "more" taps `page` is 3 and curpage "3" is sent.
	 */
	final void loadList(int which_one) {

		DHotelRequestParams requestParams = new DHotelRequestParams();
		requestParams.put("curpage", String.valueOf(page));
		requestParams.put("pagesize", "15");
		requestParams.put("catid", String.valueOf(catId));
		requestParams.put("catlevel", String.valueOf(catLevel));

		int what = 3;
		Message msg = new Message();
		msg.what = what;
		ArticlesListResponseHandler jsonHandler = new ArticlesListResponseHandler(this,
				msg, which_one);
		String port_key = "getpagelist";

		// When offline, the spinner is hidden, the empty view is shown, and the same what-3
		// message is posted straight to `handler`, so the handler runs without a response.
		if (Utils.isNetworkConnected(this)) {
			ApiClient.sendRequest(this, port_key, requestParams, jsonHandler);
		} else {
			loadingLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			articleListView.setEmptyView(emptyView);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gohome_btn:
			finish();
			break;
		case R.id.more_tv:
			// The "more" text is hidden while the footer's loading indicator runs.
			moreView.setVisibility(View.GONE);
			loadingMoreLayout.setVisibility(View.VISIBLE);
			page += 1;
			loadList(2);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.article_list);

		backButton = (Button) findViewById(R.id.gohome_btn);
		backButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.title_name);
		emptyView = (TextView) findViewById(R.id.empty_view);
		articleListView = (ListView) findViewById(R.id.article_list);
		loadingLayout = (LinearLayout) findViewById(R.id.theme_loading_layout);

		// The footer is inflated without a parent and added to the list, so it takes the list
		// position just after the last article.
		footerView = LayoutInflater.from(this).inflate(
				R.layout.list_footer_btn, null);
		articleListView.addFooterView(footerView);
		moreView = (TextView) footerView.findViewById(R.id.more_tv);
		moreView.setOnClickListener(this);
		loadingMoreLayout = (LinearLayout) footerView
				.findViewById(R.id.loading_more);
		loadingMoreLayout.setVisibility(View.GONE);

		catLevel = getIntent().getIntExtra("clevel", 0);
		catId = getIntent().getIntExtra("cid", 0);
		titleName = getIntent().getStringExtra("titlename");
		titleView.setText(titleName);

		articleListView.setOnItemClickListener(this);

		// The "goneBackBtn" extra hides the back button; when it is absent the button stays
		// visible.
		Boolean goneBackBtn = getIntent().getBooleanExtra("goneBackBtn", false);
		if (goneBackBtn) {
			backButton.setVisibility(View.GONE);
		}

		loadList(1);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, ArticleDetailActivity.class);
		// With 15 articles the footer sits at position 15, and this check keeps a footer tap from
		// opening a detail screen.
		if (position < articles.size()) {
			intent.putExtra("id", articles.get(position).getId());
			intent.putExtra("titlename", this.titleName);
			intent.putExtra("isshow",
					articles.get(position).getShowFlag());
			intent.putExtra("releasetime",
					articles.get(position).getReleaseTime());
			startActivity(intent);
		}
	}

}
