/*
 * Shows one level of the category tree as a paged list and, on a tap, opens the screen that fits
 * the tapped category. onCreate reads the category id, level and display extras from the intent,
 * then asks for page 1 through loadCategories. That method's callback gets a what 3 message and
 * the page type, and when offline the same message goes straight to the handler. The "more" footer
 * raises page and requests the next page of the same category. onItemClick copies the tapped
 * category's fields into extras and picks the next screen, which may be this activity again for
 * the tapped category.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.hzzc6.R;
import com.weldelio.model.CategoryInfo;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.NetUtil;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryActivity extends Activity implements
		OnClickListener, OnItemClickListener {
	private Button gohomeButton, rightButton;
	private TextView titleLabel;
	List<CategoryInfo> items = new ArrayList<CategoryInfo>();
	ListView listView;
	ProductCategoryAdapter adapter;
	View footerView;
	View emptyView;
	int totalCount = 60;
	TextView noNetText;
	LinearLayout loadingLayout, loadingMoreLayout;
	Button setNetButton, refreshButton;

	TextView moreText;
	int page = 1;

	private String title = "";

	/**
	 * Category id and level taken from the intent, defaulting to 0; every page request from this
	 * screen reuses them.
	 */
	int catId, catLevel;
	/**
	 * Starts with the intent's value but is overwritten by each tapped category before being
	 * passed on.
	 */
	private int productShowType = 0;
	int showType = 1;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gohome_btn:
			finish();
			break;
		case R.id.more_tv:
			moreText.setVisibility(View.GONE);
			loadingMoreLayout.setVisibility(View.VISIBLE);
			page++;
			loadCategories(catId, catLevel, 2);
			break;
		case R.id.set_net:
			wirelessRequested = !wirelessRequested;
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
		}
	}

	Handler handler = new ProductCategoryHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setFirstPageLayout(this, R.layout.product);
		// Passing the same flag as both value and mask turns hardware acceleration on for this
		// window.
		getWindow().setBackgroundDrawable(null);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

		Intent intent = getIntent();

		titleLabel = (TextView) findViewById(R.id.title_name);

		rightButton = (Button) findViewById(R.id.right_btn);
		rightButton.setVisibility(View.GONE);
		gohomeButton = (Button) findViewById(R.id.gohome_btn);
		gohomeButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.app_List);
		loadingLayout = (LinearLayout) findViewById(R.id.theme_loading_layout);
		footerView = LayoutInflater.from(this).inflate(
				R.layout.list_footer_btn, null);
		listView.addFooterView(footerView);
		moreText = (TextView) footerView.findViewById(R.id.more_tv);
		moreText.setOnClickListener(this);
		loadingMoreLayout = (LinearLayout) footerView
				.findViewById(R.id.loading_more);
		loadingMoreLayout.setVisibility(View.GONE);
		listView.setOnItemClickListener(this);
		emptyView = findViewById(R.id.empty_view);
		refreshButton = (Button) findViewById(R.id.refresh_net);
		setNetButton = (Button) findViewById(R.id.set_net);
		noNetText = (TextView) findViewById(R.id.nonet_text);
		loadingLayout.setVisibility(View.VISIBLE);
		refreshButton.setOnClickListener(this);
		setNetButton.setOnClickListener(this);

		catLevel = intent.getIntExtra("clevel", 0);
		catId = intent.getIntExtra("cid", 0);
		showType = intent.getIntExtra("showtype", 1);
		productShowType = intent.getIntExtra("productshowtype", 0);

		title = intent.getStringExtra("titlename");
		adapter = new ProductCategoryAdapter(this);
		titleLabel.setText(title);

		// Hide the back button when the caller asks for it
		if (Boolean.valueOf(getIntent()
				.getBooleanExtra("goneBackBtn", false))) {
			gohomeButton.setVisibility(View.GONE);
		}

		// First load of this category, page 1 with page type 1.
		loadCategories(catId, catLevel, 1);
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {

		Intent intent = new Intent();
		// Positions at or beyond the size of items start nothing; the footer row added in onCreate
		// sits after the data rows.
		if (position < items.size()) {
			// The category is read through the list's adapter rather than from items, so it
			// matches what the list shows at that row.
			CategoryInfo category = (CategoryInfo) listView.getAdapter().getItem(
					position);
			int clevel = category.catLevel;
			int showtype = category.showType;
			int finalcat = category.finalCat;
			int cid = category.catId;
			int productlisttype = category.productListType;
			int issecurity = category.isSecurity;
			int productnum = category.productNum;
			int pid = category.pid;
			// A stored user id of 0 counts as not logged in when a protected category is tapped
			// below.
			int userid = PrefsUtil.getInt("userid");
			productShowType = category.productShowType;
			String name = category.categoryName;
			intent.putExtra("cid", cid);
			intent.putExtra("clevel", clevel);
			intent.putExtra("showtype", showtype);
			intent.putExtra("titlename", name);
			intent.putExtra("productshowtype", productShowType);
			intent.putExtra("productlisttype", productlisttype);
			intent.putExtra("issecurity", issecurity);
			intent.putExtra("finalcat", finalcat);
			intent.putExtra("productnum", productnum);
			intent.putExtra("productid", pid);
			intent.putExtra("mapbtnisshow", category.mapBtnIsShow);
			// finalcat 1 leads to products; 0 and any other value lead to another category screen
			// chosen by showtype: 1 or 3 open this list screen, 2 opens the grid screen, and
			// anything else opens the matrix screen.
			switch (finalcat) {
			case 0:
				if (showtype == 1 || showtype == 3) {
					intent.setClass(getApplication(), ProductCategoryActivity.class);
				} else if (showtype == 2) {
					intent.setClass(getApplication(), ProductCategoryForGridActivity.class);
				} else 
					intent.setClass(getApplication(), ProductCategoryForMatrixActivity.class);
				;
				break;
			// For products, a protected category (issecurity 1) with userid 0 goes to login. A
			// category with exactly one product opens its content page, in layout A when
			// productShowType is 0 and B otherwise. More products open a list chosen by
			// productlisttype: 0 list, 1 matrix, anything else gallery. Example: issecurity 0,
			// productnum 4, productlisttype 2 opens the gallery list.
			case 1:
				if (issecurity == 1 && userid == 0) {
					// The login screen receives the same extras the product screen would have
					// received.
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
				break;
			default:
				if (showtype == 1 || showtype == 3) {
					intent.setClass(getApplication(), ProductCategoryActivity.class);
				} else if (showtype == 2) {
					intent.setClass(getApplication(), ProductCategoryForGridActivity.class);
				} else 
					intent.setClass(getApplication(), ProductCategoryForMatrixActivity.class);
					;
			}
			
			this.startActivity(intent);
		}
	}

	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Retries only when no categories loaded and the settings screen was opened from here; the
		// flag is cleared first, so one return gives at most one retry.
		if ((items == null || items.isEmpty()) && wirelessRequested) {
			wirelessRequested = !wirelessRequested;
			loadingLayout.setVisibility(View.VISIBLE);
			// The shared static NetUtil.networkChanged flag is reset here; when it was set the
			// retry waits 1 second, otherwise 5 seconds.
			if (NetUtil.networkChanged) {
				NetUtil.networkChanged = !NetUtil.networkChanged;
				handler.sendEmptyMessageDelayed(0, 1000);
			} else {
				handler.sendEmptyMessageDelayed(0, 5000);
			}
		}
	}
	
	
	/**
	 * Toggled by each tap on the network-settings button and read in onRestart.
	 */
	private boolean wirelessRequested = false;
	
	
	
	/**
	 * Uses the shared page field with 15 items per page, so page 2 covers items 16 to 30. pagetype
	 * goes to the callback: 1 from onCreate and 2 from the footer.
	 */
	void loadCategories(int id, int level, int pagetype) {
		DHotelRequestParams params = new DHotelRequestParams();

		params.put("curpage", page + "");
		params.put("pagesize", "15");
		params.put("catid", id + "");
		params.put("catlevel", level + "");

		Message message = new Message();
		message.what = 3;
		ProductCategoryCallback callback = new ProductCategoryCallback(this,
				message, pagetype);
		if (Utils.isNetworkConnected(this)) {
			ApiClient
					.sendRequest(this, "getcategorylist", params, callback);
		} else {
			// Offline the callback is never used; the empty view replaces the list and the what 3
			// message goes straight to the handler.
			loadingLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			listView.setEmptyView(emptyView);
			handler.sendMessage(message);
		}
	}
}
