/*
 * Matrix variant of the category browser: items are shown two per row, and more pages load as the
 * user scrolls to the bottom. loadPage sends "getpagecategorylist" with a page size of 10 and an
 * operation code (1 for the first load, 2 for the next page) through a
 * MatrixCategoryResponseHandler. It marks isLoading only when the request is actually sent.
 * openCategory routes a category by the same rules as the plain category screen. handler is an
 * ArticleCategoryMatrixHandler built on this activity, and back-button clicks go to a
 * MatrixBackClickListener.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.model.CategoryInfo;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ArticleCategoryForMatrixActivity extends Activity implements
		AbsListView.OnScrollListener {
	ListView appList;
	LinearLayout themeLoadingLayout;
	Button refreshNetBtn;
	Button setNetBtn;
	View emptyView;
	View footerView;
	TextView nonetText;
	private Button gohomeBtn;
	private TextView titleName;
	MatrixAdapter adapter;
	List items = new ArrayList();
	int loadedCount = 0;
	/**
	 * onScroll works out how many rows to expect from this item count.
	 */
	int itemCount = 0;
	private String titleText = "";
	private int categoryId;
	private int categoryLevel;
	private int showType = 1;
	private int scrollOffset = 0;
	/**
	 * Read by loadPage, so it is advanced before each next-page request.
	 */
	int curPage = 1;
	boolean isLoading = false;
	protected String TAG = "ARTICLECATEGORYFORMATRIXACTIVITY";

	// 从服务器加载一页分类
	private void loadPage(int categoryId, final int operation) {
		DHotelRequestParams params = new DHotelRequestParams();
		params.put("curpage", curPage + "");
		params.put("pagesize", "10");
		params.put("catid", categoryId + "");
		params.put("catlevel", categoryLevel + "");
		Message msg = new Message();
		msg.what = 3;
		MatrixCategoryResponseHandler callback = new MatrixCategoryResponseHandler(
				this, msg, operation);
		if (Utils.isNetworkConnected(this)) {
			// Set only on the network path; onScroll skips new requests while it is true, so one
			// bottom reach sends one request.
			isLoading = true;
			ApiClient
					.sendRequest(this, "getpagecategorylist", params, callback);
		} else {
			// Offline, the what-3 message is queued on handler rather than handled inline, so it
			// runs after onCreate has attached the adapter.
			themeLoadingLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			appList.setEmptyView(emptyView);
			handler.sendMessage(msg);
		}
	}

	// 打开列表中指定位置的分类
	void openCategory(int position) {
		// Guards against positions past the loaded items and against null entries.
		if (items != null && items.size() > position) {
			CategoryInfo category = (CategoryInfo) items.get(position);
			if (position < items.size() && category != null) {
				Intent intent = new Intent();
				int showType = category.showType;
				if (category.finalCat == 1) {
					if (category.productNum == 1) {
						intent.putExtra("id", category.pid);
						intent.setClass(this, ArticleDetailActivity.class);
					} else {
						intent.setClass(this, category.productListType == 1
								? ArticlesListMatrixActivity.class : ArticlesListActivity.class);
					}
				} else if (showType != 1 && showType != 2) {
					intent.setClass(this, ArticleCategoryForMatrixActivity.class);
				} else {
					intent.setClass(this, ArticleCategoryActivity.class);
				}
				// Every route gets the same four extras that the target screens read in onCreate.
				intent.putExtra("showtype", showType);
				intent.putExtra("titlename", category.categoryName);
				intent.putExtra("cid", category.catId);
				intent.putExtra("clevel", category.catLevel);
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setFirstPageLayout(this, R.layout.product);
		titleName = (TextView) findViewById(R.id.title_name);
		appList = (ListView) findViewById(R.id.app_List);
		appList.setOnScrollListener(this);
		themeLoadingLayout = (LinearLayout) findViewById(R.id.theme_loading_layout);
		LayoutInflater inflater = LayoutInflater.from(this);
		footerView = inflater.inflate(R.layout.list_footer, null);
		// Added before setAdapter, as older ListView versions require.
		appList.addFooterView(footerView);
		emptyView = findViewById(R.id.empty_view);
		refreshNetBtn = (Button) findViewById(R.id.refresh_net);
		setNetBtn = (Button) findViewById(R.id.set_net);
		nonetText = (TextView) findViewById(R.id.nonet_text);
		themeLoadingLayout.setVisibility(View.VISIBLE);
		gohomeBtn = (Button) findViewById(R.id.gohome_btn);
		gohomeBtn.setOnClickListener(new MatrixBackClickListener(this));
		getWindow().setBackgroundDrawable(null);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		// 获得传入的分类的信息
		Intent intent = this.getIntent();
		categoryLevel = intent.getIntExtra("clevel", 0);
		categoryId = intent.getIntExtra("cid", 0);
		Boolean goneBackBtn = getIntent().getBooleanExtra("goneBackBtn", false);
		if (goneBackBtn) {
			gohomeBtn.setVisibility(View.GONE);
		}
		// A missing extra gives show type 0.
		showType = intent.getIntExtra("showtype", 0);
		titleText = intent.getStringExtra("titlename");
		// 获得数据
		loadPage(categoryId, 1);
		// Created after the first request is sent; replies are handled later on the main thread,
		// after this line has run.
		adapter = new MatrixAdapter(this);
		appList.setAdapter(adapter);
		titleName.setText(titleText);

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 每行两个条目，计算所需的行数
		int count = itemCount;
		if (count % 2 == 0) {
			count = count / 2;
		} else {
			count = count / 2 + 1;
		}
		if (appList != null && appList.getFooterViewsCount() > 0) {
			count = count + 1;
		}
		// Reaching the last list entry is the trigger; the test below then checks for missing rows
		// and an idle loader.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			if (totalItemCount < count && !isLoading) {
				curPage = curPage + 1;
				loadPage(categoryId, 2);
				String tag = this.TAG;
				String logText = "\u6709\u6570\u636e\u53ef\u4ee5\u52a0\u8f7d,page=" + curPage;
				Utils.reset();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * Initialized during construction, so loadPage can use it in onCreate.
	 */
	Handler handler = new ArticleCategoryMatrixHandler(this);

}
