/*
 * Shows the child categories of one category as horizontally paged two-column grids and opens the
 * next screen when a cell is tapped. onCreate reads the category and display extras, then asks for
 * all children in a single request of up to 1000 items. The callback gets a what 3 message, and
 * when offline that message is queued on the handler directly. showCategoryPages rebuilds the
 * pages from items, giving each grid's adapter the full list and its page index. onItemClick
 * routes the tapped category like the list screen does, except that no security extra is passed
 * on.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.hzzc6.R;
import com.weldelio.model.CategoryInfo;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.Utils;
import com.weldelio.view.ScrollLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryForGridActivity extends Activity implements
		OnClickListener, OnItemClickListener {
	private Button gohomeButton;
	
	private LinearLayout loadingLayout;
	LinearLayout loadingLayout2;
	private View emptyView;
	private TextView titleText;
	TextView emptyText;
	RelativeLayout menuLayout;

	ScrollLayout menuScroll;
	/**
	 * Values read from the intent in onCreate; only catId and catLevel are sent with the request.
	 */
	private int catId, catLevel, listType, security, showType;

	private int page = 1;
	private String title;
	private int productShowType = 0;
	List<CategoryInfo> items = new ArrayList<CategoryInfo>();
	Handler handler = new ProductCategoryForGridHandler(this);

	// Builds one two-column grid page for every eight categories
	void showCategoryPages() {
		// Cleared first so that a second call replaces the pages instead of adding to them.
		menuScroll.removeAllViews();
		// Pages run from 0 to lastPage. With 12 items, 12/8 is 1 in integer division and 12%8 is
		// 4, so pages 0 and 1 are built. With 16 items, 16%8 is 0, so lastPage is 16/8-1 = 1,
		// giving two pages. 5 items give one page. 0 items give lastPage -1, so no page is built.
		int lastPage = (int) Math.ceil(items.size() / 8);
		if (lastPage == 0 && items.size() > 8) {
			lastPage = 1;
		}
		if (items.size() % 8 == 0) {
			lastPage = items.size() / 8 - 1;
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// One params object, filling the page with a 20 px top margin, is reused for every page.
		params.topMargin = 20;
		for (int pageIndex = 0; pageIndex <= lastPage; pageIndex++) {
			GridView gridView = new GridView(this);
			// Each adapter gets the whole list plus its page index rather than a slice.
			gridView.setAdapter(new ProductCategoryGridPageAdapter(this, this, items,
					pageIndex));
			gridView.setNumColumns(2);
			gridView.setVerticalSpacing(35);
			gridView.setHorizontalSpacing(25);
			// Every grid reports to this activity, so taps on any page reach onItemClick.
			gridView.setOnItemClickListener(this);
			LinearLayout pageLayout = new LinearLayout(this);
			pageLayout.addView(gridView, params);
			menuScroll.addView(pageLayout);
		}
		// The scroll hint appears only when there are more than eight categories, that is, more
		// than one page.
		if (items.size() > 8) {
			Toast.makeText(getApplicationContext(), R.string.cfg_scroll, 1000)
					.show();
		}
	}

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
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.category_scroll);
		getWindow().setBackgroundDrawable(null);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

		Intent intent = getIntent();
		catLevel = intent.getIntExtra("clevel", 0);
		catId = intent.getIntExtra("cid", 0);

		showType = intent.getIntExtra("showtype", 0);
		productShowType = intent.getIntExtra("productshowtype", 0);
		security = intent.getIntExtra("issecurity", 0);
		listType = intent.getIntExtra("productlisttype", 0);
		title = intent.getStringExtra("titlename");

		loadingLayout2 = (LinearLayout) findViewById(R.id.theme_loading_layout);
		titleText = (TextView) findViewById(R.id.title_name);
		menuScroll = (ScrollLayout) findViewById(R.id.menu_scrollLayout);
		menuLayout = (RelativeLayout) findViewById(R.id.menu_rl);
		emptyText = (TextView) findViewById(R.id.empty_text);
		gohomeButton = (Button) findViewById(R.id.gohome_btn);
		gohomeButton.setOnClickListener(this);

		titleText.setText(title);

		// Hide the back button when the caller asks for it
		if (Boolean.valueOf(getIntent().getBooleanExtra("goneBackBtn", false))) {
			gohomeButton.setVisibility(View.GONE);
		}
		DHotelRequestParams params = new DHotelRequestParams();

		params.put("curpage", page + "");
		// Page 1 with a page size of 1000 fetches the whole level at once, so this screen has no
		// "more" footer and page never changes.
		params.put("pagesize", "1000");
		params.put("catid", catId + "");
		params.put("catlevel", catLevel + "");

		Message message = new Message();
		message.what = 3;
		ProductCategoryForGridCallback callback = new ProductCategoryForGridCallback(
				this, message);
		if (Utils.isNetworkConnected(this)) {
			ApiClient
					.sendRequest(this, "getcategorylist", params, callback);
		} else {
			// sendMessage only queues the message, so the loading view shown just below is already
			// applied when the handler runs.
			handler.sendMessage(message);
		}
		loadingLayout2.setVisibility(View.VISIBLE);
		menuScroll.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// The item comes from the tapped page's own grid adapter, so position counts within that
		// page only.
		CategoryInfo category = (CategoryInfo) parent
				.getItemAtPosition(position);

		Intent intent = new Intent();
		int clevel = category.catLevel;
		int showtype = category.showType;
		int finalcat = category.finalCat;
		int issecurity = category.isSecurity;
		int productlisttype = category.productListType;
		int productnum = category.productNum;
		int pid = category.pid;
		productShowType = category.productShowType;
		intent.putExtra("productshowtype", productShowType);
		intent.putExtra("cid", category.catId);
		intent.putExtra("titlename", category.categoryName);
		intent.putExtra("showtype", showtype);
		intent.putExtra("finalcat", finalcat);
		intent.putExtra("productlisttype", productlisttype);
		intent.putExtra("clevel", clevel);
		intent.putExtra("productnum", productnum);
		intent.putExtra("productid", pid);
			intent.putExtra("mapbtnisshow", category.mapBtnIsShow);
		// Same product routing as the list screen: login for a protected category when the stored
		// userid is 0, a content page for a single product (A or B by productShowType), and
		// otherwise list, matrix or gallery by productlisttype 0, 1 or any other value.
		if (finalcat == 1) {
			if (issecurity == 1
					&& PrefsUtil.getInt("userid") == 0) {
				intent.setClass(this, LoginActivity.class);
			} else if (productnum == 1) {
				if (productShowType == 0) {
					intent.setClass(getApplicationContext(),
							ProductContentActivity.class);
				} else {
					intent.setClass(getApplicationContext(),
							ProductContentActivity_B.class);
				}
			} else {
				if (productlisttype == 0) {
					intent.setClass(this, ProductsListActivity.class);
				} else if (productlisttype == 1) {
					intent.setClass(this, ProductsListMatrixActivity.class);
				} else {
					intent.setClass(this, ProductsListGalleryActivity.class);
				}
			}
		} else {
			// Any finalcat other than 1 opens a category screen: showtype 1 or 3 opens the list
			// screen, 2 opens this grid screen again, and anything else opens the matrix screen.
			if (showtype == 1 || showtype == 3) {
				intent.setClass(getApplication(), ProductCategoryActivity.class);
			} else if (showtype == 2) {
				intent.setClass(getApplication(), ProductCategoryForGridActivity.class);
			} else
				intent.setClass(getApplication(), ProductCategoryForMatrixActivity.class);
				;
		}
		intent.putExtra("titlename", category.categoryName);
		startActivity(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
