/*
 * Shows the shop list: onCreate sets the title from the "titlename" extra, or shops_list when it
 * is missing or empty, may hide the back button, attaches a ShopListAdapter and calls loadShops.
 * loadShops shows the loading layout and, when online, sends one getshoplist request handled by
 * ShopActivityCallback; offline it shows load_fail_net in the empty view. Tapping the empty view
 * retries, and the back button finishes.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分店列表
 * @Class Name ShopActivity
 */
public class ShopActivity extends Activity implements View.OnClickListener {
	Context context;
	List shopList = new ArrayList();
	ListView listView;
	ShopListAdapter adapter;
	LinearLayout loadingLayout;
	TextView emptyView;
	private Button backButton;
	private TextView titleText;

	/**
	 * 请求分店列表
	 */
	final void loadShops() {
		loadingLayout.setVisibility(View.VISIBLE);
		// Hidden on every attempt so a retry from the empty view starts from the loading state.
		emptyView.setVisibility(View.GONE);
		if (!Utils.isNetworkConnected(this)) {
			showEmpty(R.string.load_fail_net);
			return;
		}
		DHotelRequestParams params = new DHotelRequestParams();
		params.put("address", "");
		params.put("curpage", "1");
		// Only page 1 is requested, so at most 500 shops are fetched by this call.
		params.put("pagesize", "500");
		ApiClient.sendRequest(this, "getshoplist", params, new ShopActivityCallback(this));
	}

	/**
	 * Ends loading and shows the given message in the empty view, which also serves as the retry
	 * target.
	 */
	final void showEmpty(int textId) {
		loadingLayout.setVisibility(View.GONE);
		emptyView.setText(textId);
		emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gohome_btn:
			finish();
			break;
		case R.id.empty_view:
			loadShops();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setFirstPageLayout(this, R.layout.shops_list);
		context = this;
		String titlename = getIntent().getStringExtra("titlename");
		if (titlename == null || titlename.equals("")) {
			titlename = getString(R.string.shops_list);
		}
		titleText = (TextView) findViewById(R.id.title_name);
		titleText.setText(titlename);
		backButton = (Button) findViewById(R.id.gohome_btn);
		backButton.setOnClickListener(this);
		if (getIntent().getBooleanExtra("goneBackBtn", false)) {
			backButton.setVisibility(View.GONE);
		}
		loadingLayout = (LinearLayout) findViewById(R.id.theme_loading_layout);
		emptyView = (TextView) findViewById(R.id.empty_view);
		emptyView.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.app_List);
		adapter = new ShopListAdapter(this);
		listView.setAdapter(adapter);
		loadShops();
	}
}
