/*
 * Pages through the child categories of one category in a plain list. loadPage sends
 * "getpagecategorylist" with curPage, a page size of 15, the category id and the level. The reply
 * goes to an ArticleCategoryResponseHandler that holds a what-3 Message and an operation code: 1
 * for the first load from onCreate and 2 for "more" from the footer. Without a network, the what-3
 * message goes straight to handler instead. A row click routes by the category's fields to a
 * detail, list, matrix or nested category screen. onRestart retries loading after the user returns
 * from wireless settings with nothing loaded.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.weldelio.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ArticleCategoryActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	ListView appList;
	LinearLayout themeLoadingLayout;
	Button refreshNetBtn;
	Button setNetBtn;
	View emptyView;
	View footerView;
	LinearLayout loadingMore;
	TextView nonetText;
	private Button rightBtn;
	private Button gohomeBtn;
	private TextView titleName;
	TextView moreTv;
	ArticleCategoryAdapter adapter;
	List items = new ArrayList();
	int totalCount = 60;
	int categoryId;
	private int categoryLevel;
	int showType;
	int curPage = 1;
	boolean isLoading = false;
	/**
	 * Created during construction, so it is usable in loadPage before any reply arrives.
	 */
	Handler handler = new ArticleCategoryHandler(this);

	// 从服务器加载一页分类
	final void loadPage(int categoryId, final int operation) {
		// The page number comes from the curPage field, not a parameter, so callers must update
		// curPage before calling; the "more" click raises it to 2 and then loads with operation 2.
		DHotelRequestParams params = new DHotelRequestParams();
		params.put("curpage", curPage + "");
		params.put("pagesize", "15");
		params.put("catid", categoryId + "");
		params.put("catlevel", categoryLevel + "");
		Message msg = new Message();
		msg.what = 3;
		ArticleCategoryResponseHandler callback = new ArticleCategoryResponseHandler(
				this, msg, operation);
		// Offline, no request is sent: the empty view is shown and the same what-3 message the
		// callback would have held is delivered to handler.
		if (Utils.isNetworkConnected(this)) {
			ApiClient
					.sendRequest(this, "getpagecategorylist", params, callback);
		} else {
			themeLoadingLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			appList.setEmptyView(emptyView);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refresh_net:
			if (Utils.isNetworkConnected(getApplicationContext())) {
				themeLoadingLayout.setVisibility(View.VISIBLE);
				// Only when connected, and it shows the loading layout and posts what 0 one second
				// later instead of loading at once.
				handler.sendEmptyMessageDelayed(0, 1000);
			} else {
				Toast.makeText(getApplicationContext(), R.string.nonet, 1000)
						.show();
			}
			break;
		case R.id.set_net:
			// Toggled rather than set, so it is true after an odd number of taps; onRestart reads
			// it and clears it.
			waitingNetwork = !waitingNetwork;
			startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS),
					0);
			break;
		case R.id.gohome_btn:
			finish();
			break;
		case R.id.more_tv:
			moreTv.setVisibility(View.GONE);
			loadingMore.setVisibility(View.VISIBLE);
			// Incremented first because loadPage reads the field.
			curPage += 1;
			loadPage(categoryId, 2);
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setFirstPageLayout(this, R.layout.article_category);
		Intent intent = this.getIntent();
		// Missing extras give level 0, id 0 and show type 0.
		categoryLevel = intent.getIntExtra("clevel", 0);
		categoryId = intent.getIntExtra("cid", 0);
		showType = getIntent().getIntExtra("showtype", 0);
		titleName = (TextView) findViewById(R.id.title_name);
		rightBtn = (Button) findViewById(R.id.right_btn);
		rightBtn.setVisibility(View.GONE);
		gohomeBtn = (Button) findViewById(R.id.gohome_btn);
		gohomeBtn.setOnClickListener(this);
		titleName.setText(getIntent().getStringExtra("titlename"));
		int from = getIntent().getIntExtra("from", 0);
		// A "from" value of 1 hides the back button, as the "goneBackBtn" extra does below.
		if (from == 1) {
			gohomeBtn.setVisibility(View.GONE);
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		footerView = inflater.inflate(R.layout.list_footer_btn, null);
		appList = (ListView) findViewById(R.id.app_List);
		// The footer is added before any adapter is set, as older ListView versions require.
		appList.addFooterView(footerView);
		appList.setOnItemClickListener(this);
		themeLoadingLayout = (LinearLayout) findViewById(R.id.theme_loading_layout);
		themeLoadingLayout.setVisibility(View.VISIBLE);
		loadingMore = (LinearLayout) footerView.findViewById(R.id.loading_more);
		loadingMore.setVisibility(View.GONE);
		loadingMore.setOnClickListener(this);
		moreTv = (TextView) footerView.findViewById(R.id.more_tv);
		moreTv.setOnClickListener(this);
		nonetText = (TextView) findViewById(R.id.nonet_text);
		emptyView = findViewById(R.id.empty_view);
		refreshNetBtn = (Button) findViewById(R.id.refresh_net);
		refreshNetBtn.setOnClickListener(this);
		setNetBtn = (Button) findViewById(R.id.set_net);
		setNetBtn.setOnClickListener(this);
		Boolean goneBackBtn = getIntent().getBooleanExtra("goneBackBtn", false);
		if (goneBackBtn) {
			gohomeBtn.setVisibility(View.GONE);
		}
		adapter = new ArticleCategoryAdapter(this);
		loadPage(categoryId, 1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list's adapter includes the footer, which ListView adds with null data. With 15
		// items, position 15 is the footer: the cast yields null and the size check below skips
		// it.
		CategoryInfo category = (CategoryInfo) appList.getAdapter().getItem(
				position);
		int listSize = items.size();
		if (position < listSize) {
			Intent intent = new Intent();
			// Shadows the field, so routing uses the tapped category's show type.
			int showType = category.showType;
			// A final category with exactly one product opens its detail by pid. Other final
			// categories open the matrix list when productListType is 1, and the plain list
			// otherwise.
			if (category.finalCat == 1) {
				if (category.productNum == 1) {
					intent.putExtra("id", category.pid);
					intent.setClass(ArticleCategoryActivity.this,
							ArticleDetailActivity.class);
				} else {
					intent.setClass(ArticleCategoryActivity.this, category.productListType == 1
							? ArticlesListMatrixActivity.class : ArticlesListActivity.class);
				}
			} else if (showType == 1 || showType == 2) {
				// 跳转到本界面
				intent.setClass(ArticleCategoryActivity.this,
						ArticleCategoryActivity.class);
			} else {
				// 其余显示类型跳转到矩阵界面
				intent.setClass(ArticleCategoryActivity.this,
						ArticleCategoryForMatrixActivity.class);
			}
			// Every branch gets these four extras, so the next screen can load this category in
			// turn.
			intent.putExtra("showtype", showType);
			intent.putExtra("titlename", category.categoryName);
			intent.putExtra("cid", category.catId);
			intent.putExtra("clevel", category.catLevel);
			startActivity(intent);
		}
	}

	boolean waitingNetwork = false;

	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs only when nothing is loaded and the user left for settings. It clears both flags
		// and posts what 0 after 1 s if NetUtil reported a network change, or after 5 s if not.
		if ((items == null || items.isEmpty()) && waitingNetwork == true) {
			waitingNetwork = !waitingNetwork;
			themeLoadingLayout.setVisibility(View.VISIBLE);
			if (NetUtil.networkChanged) {
				NetUtil.networkChanged = !NetUtil.networkChanged;
				handler.sendEmptyMessageDelayed(0, 1000);
			} else {
				handler.sendEmptyMessageDelayed(0, 5000);
			}
		}
	}
}
