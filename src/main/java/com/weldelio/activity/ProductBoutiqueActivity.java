/*
 * Shows a paged product list with a "more" footer, a loading layout and an offline empty view, and
 * opens the product category screen from the title bar. onCreate wires the views and asks for page
 * 1. loadProducts either sends a request whose callback gets a message with what set to 3 plus the
 * page type, or, when offline, shows the empty view and sends that same message straight to the
 * handler. The footer raises page and asks for the next page, while the refresh button and
 * onRestart post a delayed what 0 message to the handler instead.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.hzzc6.R;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.NetUtil;
import com.weldelio.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ProductBoutiqueActivity extends Activity implements
		OnClickListener {
	private Button gohomeButton, rightButton;
	/**
	 * A 1-based page number sent as curpage; it only grows, by one for each footer tap.
	 */
	int page = 1;
	private String title = "";
	ListView listView;
	List items = new ArrayList();
	List cachedItems = new ArrayList();
	ProductGridAdapter adapter;
	int screenWidth;
	int totalCount = 60;
	View footerView;
	View emptyView;
	TextView moreText;
	LinearLayout loadingLayout, loadingMoreLayout;
	TextView nonetText;
	Button setNetButton, refreshButton;

	/**
	 * Receives the what 3 message that loadProducts sends when offline, and the delayed what 0
	 * retries from the refresh button and onRestart.
	 */
	Handler handler = new ProductBoutiqueHandler(this);
	/**
	 * Set by the network-settings button and read in onRestart, so coming back from the settings
	 * screen retries the load only when nothing has loaded yet.
	 */
	private boolean needsRefresh = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gohome_btn:
			finish();
			break;
		// No cid or clevel extra is passed, so ProductCategoryActivity falls back to 0 for both
		// and starts at category 0, level 0, in the list layout.
		case R.id.right_btn: {
			Intent intent = new Intent();
			intent.putExtra("showtype", 1);
			intent.putExtra("titlename", getString(R.string.product_category));
			intent.setClass(ProductBoutiqueActivity.this,
					ProductCategoryActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.set_net:
			// Toggled rather than set, so a second tap before returning clears it again.
			needsRefresh = !needsRefresh;
			startActivityForResult(new Intent("android.settings.WIRELESS_SETTINGS"), 0);
			break;
		case R.id.refresh_net:
			if (Utils.isNetworkConnected(this.getApplicationContext())) {
				loadingLayout.setVisibility(View.VISIBLE);
				handler.sendEmptyMessageDelayed(0, 1000);
			} else
				Toast.makeText(this.getApplicationContext(),
						R.string.nonet, 1000).show();
			break;
		case R.id.more_tv:
			moreText.setVisibility(View.GONE);
			loadingMoreLayout.setVisibility(View.VISIBLE);
			// The page is raised before the call so the request asks for the next page; pagetype 2
			// tells the callback this is a follow-up page, while the first load uses 1.
			page++;
			loadProducts(2);
			break;
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setFirstPageLayout(this, R.layout.product);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		Intent intent = this.getIntent();
		this.title = intent.getStringExtra("titlename");

		((TextView) findViewById(R.id.title_name)).setText(title);
		rightButton = (Button) findViewById(R.id.right_btn);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);
		rightButton.setBackgroundResource(R.drawable.category_jinpin);
		gohomeButton = (Button) findViewById(R.id.gohome_btn);
		gohomeButton.setOnClickListener(this);
		gohomeButton.setVisibility(View.VISIBLE);

		screenWidth = dm.widthPixels;

		listView = (ListView) findViewById(R.id.app_List);
		listView.setDivider(this.getResources().getDrawable(
				R.drawable.product_line_01));

		loadingLayout = (LinearLayout) findViewById(R.id.theme_loading_layout);
		footerView = LayoutInflater.from(this).inflate(
				R.layout.list_footer_btn, null);
		listView.addFooterView(footerView);
		moreText = (TextView) footerView.findViewById(R.id.more_tv);
		loadingMoreLayout = (LinearLayout) footerView
				.findViewById(R.id.loading_more);
		emptyView = findViewById(R.id.empty_view);
		refreshButton = (Button) findViewById(R.id.refresh_net);
		setNetButton = (Button) findViewById(R.id.set_net);
		nonetText = (TextView) findViewById(R.id.nonet_text);
		loadingLayout.setVisibility(View.VISIBLE);
		refreshButton.setOnClickListener(this);
		setNetButton.setOnClickListener(this);
		moreText.setOnClickListener(this);
		moreText.setVisibility(View.VISIBLE);
		// The footer starts idle: the "more" text shows and the spinner row stays hidden until a
		// tap swaps them.
		loadingMoreLayout.setVisibility(View.GONE);
		// Hide the back button when the caller asks for it
		if (Boolean.valueOf(getIntent()
				.getBooleanExtra("goneBackBtn", false))) {
			gohomeButton.setVisibility(View.GONE);
		}
		adapter = new ProductGridAdapter(this);
		loadProducts(1);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Retries only when the list is still empty and the settings screen was opened from here;
		// the flag is cleared first, so one return triggers at most one retry.
		if ((items == null || items.isEmpty()) && needsRefresh) {
			needsRefresh = !needsRefresh;
			loadingLayout.setVisibility(View.VISIBLE);
			// NetUtil.networkChanged is a static flag shared across screens and is reset here;
			// when it was set the retry waits 1 second, otherwise 5 seconds.
			if (NetUtil.networkChanged) {
				NetUtil.networkChanged = !NetUtil.networkChanged;
				handler.sendEmptyMessageDelayed(0, 1000);
			} else {
				handler.sendEmptyMessageDelayed(0, 5000);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * pagetype passes to the callback unchanged, 1 from onCreate and 2 from the footer; with 10
	 * items per page, page 3 covers items 21 to 30.
	 */
	void loadProducts(int pagetype) {
		DHotelRequestParams params = new DHotelRequestParams();
		params.put("curpage", page + "");
		params.put("pagesize", "10");

		Message message = new Message();
		message.what = 3;
		ProductListCallback callback = new ProductListCallback(this, message,
				pagetype);
		if (Utils.isNetworkConnected(this)) {
			ApiClient.sendRequest(this, "getproductgrouplist", params, callback);
		} else {
			// Offline the callback is never used; the loading view is hidden, the empty view takes
			// the list's place and the what 3 message goes directly to the handler.
			loadingLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			listView.setEmptyView(emptyView);
			handler.sendMessage(message);
		}
	}
}
