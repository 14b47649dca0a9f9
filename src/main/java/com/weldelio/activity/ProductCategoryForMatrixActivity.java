/*
 * Shows one level of a product category tree as a paged list and sends a tapped entry on to the
 * next screen. onCreate reads the category and display settings from the launching intent, and
 * loadCategories then requests the first page of 10 from the getcategorylist service through a
 * callback that carries a prepared handler message. onScroll asks for the next page once the end
 * of the list is reached. openCategory builds an intent with the same extra keys onCreate reads,
 * so a category can open another instance of this screen one level deeper. Without a network, an
 * empty view offers a retry or the wireless settings.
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
import android.widget.Toast;

import com.weldelio.hzzc6.R;
import com.weldelio.model.CategoryInfo;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own scroll and click listener: scrolling drives paging, and clicks serve the
 * no-network retry and settings buttons.
 */
public class ProductCategoryForMatrixActivity extends Activity implements AbsListView.OnScrollListener, View.OnClickListener {
	private int catId;
	private int catLevel;
	private int isSecurity;
	private int productListType;
	private int cateNameIsShow;
	private Button goHomeButton;
	ProductCategoryMatrixAdapter adapter;
	ListView appListView;
	LinearLayout loadingLayout;
	View footerView, emptyView;
	/**
	 * Categories received so far; openCategory indexes it by list position, so a position must be
	 * within its size.
	 */
	List<CategoryInfo> items = new ArrayList<CategoryInfo>();
	/**
	 * Set true just before each request is sent; onScroll starts no further page while it is true.
	 */
	boolean loading = false;
	int unpairedCount = 0;
	/**
	 * Category count that onScroll compares with the rows shown to decide whether more pages
	 * remain.
	 */
	int totalCount = 0;
	Button refreshButton, setNetButton;
	TextView noNetText;
	private TextView titleName;
	private String titleText = "";
	private int showType = 1;
	int productShowType = 0;
	/**
	 * One-based page number sent as curpage; onScroll raises it by one before each further
	 * request.
	 */
	int curPage = 1;

	protected String logTag = "ProductsListMatrixActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setFirstPageLayout(this, R.layout.product);
		titleName = (TextView) findViewById(R.id.title_name);
		appListView = (ListView) findViewById(R.id.app_List);
		appListView.setOnScrollListener(this);
		// 显示加载数据
		loadingLayout = (LinearLayout) findViewById(R.id.theme_loading_layout);
		footerView = LayoutInflater.from(this).inflate(R.layout.list_footer,
				null);

		// The footer is added before setAdapter, which older ListView versions require, and
		// onScroll counts it as one extra row.
		appListView.addFooterView(footerView);
		emptyView = findViewById(R.id.empty_view);
		refreshButton = (Button) findViewById(R.id.refresh_net);
		setNetButton = (Button) findViewById(R.id.set_net);
		noNetText = (TextView) findViewById(R.id.nonet_text);
		refreshButton.setOnClickListener(this);
		setNetButton.setOnClickListener(this);

		loadingLayout.setVisibility(View.VISIBLE);
		goHomeButton = (Button) findViewById(R.id.gohome_btn);
		goHomeButton
				.setOnClickListener(new ProductCategoryForMatrixBackListener(
						this));
		// Dropping the window background avoids drawing it under the layout, and the flag asks for
		// hardware-accelerated rendering of this window.
		getWindow().setBackgroundDrawable(null);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		Intent intent = getIntent();

		// These extra keys match those that openCategory writes. Missing extras fall back to 0 for
		// ids and flags, and to 1 for showtype and catenameisshow.
		catLevel = intent.getIntExtra("clevel", 0);
		catId = intent.getIntExtra("cid", 0);
		showType = intent.getIntExtra("showtype", 1);
		isSecurity = intent.getIntExtra("issecurity", 0); // If need secure
		productShowType = intent.getIntExtra("productshowtype", 0);
		productListType = intent.getIntExtra("productlisttype", 0);

		titleText = intent.getStringExtra("titlename");
		cateNameIsShow = intent.getIntExtra("catenameisshow", 1);
		adapter = new ProductCategoryMatrixAdapter(this);
		appListView.setAdapter(adapter);
		titleName.setText(titleText);
		if (Boolean.valueOf(getIntent().getBooleanExtra("goneBackBtn", false))) {
			goHomeButton.setVisibility(View.GONE);
		}
		// 加载分类列表
		loadCategories(catId, catLevel, 1);

	}

	Handler handler = new ProductCategoryForMatrixHandler(this);

	private void loadCategories(int catId, int catLevel, int pageType) {
		DHotelRequestParams params = new DHotelRequestParams();

		// Asks for page curPage with 10 categories per page. pageType is only passed on to the
		// callback: 1 comes from onCreate and the retry button, 2 from onScroll.
		params.put("curpage", String.valueOf(curPage));
		params.put("pagesize", "10");
		params.put("catid", String.valueOf(catId));
		params.put("catlevel", String.valueOf(catLevel));
		// A fresh message with what 3 is made on each call and given to the callback; the offline
		// branch sends it to the handler itself, without a request.
		final Message message = new Message();
		message.what = 3;
		ProductCategoryForMatrixCallback productCallback = new ProductCategoryForMatrixCallback(
				this, message, pageType);

		if (Utils.isNetworkConnected(this)) {
			loading = true;
			ApiClient.sendRequest(this, "getcategorylist", params,
					productCallback);
		} else {

			// Offline: hide the spinner and make emptyView the list's empty view, so the retry and
			// settings buttons show.
			loadingLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			appListView.setEmptyView(emptyView);
			handler.sendMessage(message);
		}

	}

	// 打开所选分类:按分类设置跳转到子分类、登录、产品详情或产品列表
	static void openCategory(ProductCategoryForMatrixActivity activity, int position) {
		// Everything comes from the tapped entry; this also overwrites the activity's
		// productShowType, which then goes into the intent.
		CategoryInfo category = activity.items.get(position);
		Intent intent = new Intent();
		int level = category.catLevel;
		int showType = category.showType;
		int finalCat = category.finalCat;
		int cid = category.catId;
		int productListType = category.productListType;
		int isSecurity = category.isSecurity;
		int productNum = category.productNum;
		int productId = category.pid;
		int userId = PrefsUtil.getInt("userid");
		activity.productShowType = category.productShowType;
		String name = category.categoryName;
		intent.putExtra("clevel", level);
		intent.putExtra("cid", cid);
		intent.putExtra("showtype", showType);
		intent.putExtra("issecurity", isSecurity);
		intent.putExtra("productshowtype", activity.productShowType);
		intent.putExtra("productlisttype", productListType);
		intent.putExtra("titlename", name);
		intent.putExtra("catenameisshow", category.cateNameIsShow);
		intent.putExtra("productnum", productNum);
		intent.putExtra("productid", productId);
		intent.putExtra("finalcat", finalCat);
		intent.putExtra("mapbtnisshow", category.mapBtnIsShow);
		// finalCat 0 and any value other than 1 route the same way: showType 1 or 3 opens
		// ProductCategoryActivity, 2 opens the grid screen, and anything else opens this matrix
		// screen again. For example, showType 4 with finalCat 5 opens
		// ProductCategoryForMatrixActivity.
		switch (finalCat) {
		case 0:
			if (showType != 1 && showType != 3) {
				if (showType == 2) {
					intent.setClass(activity.getApplication(), ProductCategoryForGridActivity.class);
					break;
				}
				intent.setClass(activity.getApplication(), ProductCategoryForMatrixActivity.class);
				break;
			}
			intent.setClass(activity.getApplication(), ProductCategoryActivity.class);
			break;
		// With finalCat 1, isSecurity 1 opens login while the stored userid is 0. Otherwise
		// productNum 1 goes straight to product detail (productShowType 0 picks
		// ProductContentActivity, other values the _B variant), and any other productNum lets
		// productListType choose: 0 list, 1 matrix, anything else gallery.
		case 1:
			if (isSecurity == 1 && userId == 0) {
				intent.setClass(activity.getApplication(), LoginActivity.class);
				break;
			}
			if (productNum == 1) {
				if (activity.productShowType == 0) {
					intent.setClass(activity.getApplicationContext(), ProductContentActivity.class);
					break;
				}
				intent.setClass(activity.getApplicationContext(), ProductContentActivity_B.class);
				break;
			}
			if (productListType == 0) {
				intent.setClass(activity.getApplication(), ProductsListActivity.class);
				break;
			}
			if (productListType == 1) {
				intent.setClass(activity.getApplication(), ProductsListMatrixActivity.class);
				break;
			}
			intent.setClass(activity.getApplication(), ProductsListGalleryActivity.class);
			break;
		default:
			if (showType != 1 && showType != 3) {
				if (showType == 2) {
					intent.setClass(activity.getApplication(), ProductCategoryForGridActivity.class);
					break;
				}
				intent.setClass(activity.getApplication(), ProductCategoryForMatrixActivity.class);
				break;
			}
			intent.setClass(activity.getApplication(), ProductCategoryActivity.class);
			break;
		}
		activity.startActivity(intent);
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Rounds totalCount / 2 up: 7 gives remain 1 and page 4, while 8 gives 4. The footer adds
		// one, so appCount is 5 for 7 categories.
		int remain = totalCount % 2;
		int page = totalCount / 2;
		if (remain == 0) {
			page = totalCount / 2;
		} else {
			page = totalCount / 2 + 1;
		}
		int appCount = page;

		if (appListView != null && appListView.getFooterViewsCount() > 0) {
			appCount += 1;
		}
		// The next page loads only when the last item, footer included, is on screen, fewer rows
		// than appCount exist, and loading is false. With appCount 5 and 3 rows plus the footer,
		// totalItemCount 4 is less than 5, so page curPage + 1 is requested.
		if (firstVisibleItem + visibleItemCount == totalItemCount
				&& totalItemCount < appCount && !loading) {

			String log;

			curPage += 1;

			loadCategories(catId, catLevel, 2);
			log = "有数据可以加载,page=" + curPage;
			Utils.reset();
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// Retry reloads page curPage only when the network is back; otherwise only the nonet toast
		// is shown.
		case R.id.refresh_net:
			if (Utils.isNetworkConnected(this)) {
				loadingLayout.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				loadCategories(catId, catLevel, 1);
			} else {
				Toast.makeText(getApplicationContext(), R.string.nonet,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.set_net:
			startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
			break;
		}
	}
}
