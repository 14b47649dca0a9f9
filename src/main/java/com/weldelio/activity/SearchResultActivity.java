/*
 * Searches the server for products or articles by keyword and keeps a short keyword history in
 * preferences. A keyword comes from the input box or a tapped history row. recordHistory moves or
 * appends it to the end of the stored history, then searchRemote sends a searchAllInfo request
 * whose reply goes to SearchCallback, or goes straight to the handler as message 0 when offline.
 * Product and article results are held in two lists that each new search clears. A tab switch
 * refetches only when its list is empty; otherwise it asks the handler to redraw with message 1 or
 * 3. Tapping the focused input shows the stored history newest first.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.hzzc6.R;
import com.weldelio.model.ProductInfo;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.StatisticsLogger;
import com.weldelio.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 * 
 */

public class SearchResultActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ImageView deleteButton; // 删除图标
	private ImageView searchButton; // 搜索按钮
	RelativeLayout searchLayout; // 搜索框
	EditText keywordInput; // 搜索关键字输入框
	LinearLayout resultLayout; // 搜索结果布局
	LinearLayout loadingLayout; // 载入中的进度条显示布局
	LinearLayout tabLayout; // 搜索结果类型标签
	TextView titleText; // 顶部标题栏文字
	private Button homeButton; // 当前页顶部标题栏首页按钮
	TextView msgText; // 清除搜索历史
	private TextView productTab; // 搜索商品标签
	private TextView articleTab; // 搜索文章标签
	/**
	 * Empty-result view, hidden when history is shown or cleared.
	 */
	LinearLayout emptyLayout;
	ListView historyListView; // 搜索历史列表
	ListView productListView; // 商品列表
	private HistoryAdapter historyAdapter; // 搜索关键字历史适配器
	SearchAdapter productAdapter; // 商品数据适配器
	/**
	 * Scratch buffer: recordHistory fills it with the new history, stores it and clears it again.
	 */
	List historyList; // 搜索历史列表
	/**
	 * Refilled newest first by loadHistory each time the focused input is tapped with history
	 * stored.
	 */
	List suggestionList; // 搜索历史数据列表
	List productList; // 商品数据列表
	/**
	 * Article results for the current keyword, cleared with productList on every new search so the
	 * article tab refetches.
	 */
	List articleList;
	/**
	 * Gets message 0 directly from searchRemote when offline, and message 1 or 3 from tab switches
	 * that reuse cached results.
	 */
	Handler handler = new SearchResultHandler(this);
	ProductInfo productInfo;
	private String lastKeyword; // 上次搜索到的关键字
	private View historyFooter; // 清除搜索历史记录按钮
	/**
	 * Static, so the selected type is shared by every instance and is not reset by onCreate.
	 */
	public static String searchType = "1"; // / 搜索类型，1商品
	/**
	 * Static keyword that tab switches reuse to repeat the last search with the other type.
	 */
	public static String searchKeyword; // 搜索关键字
	/**
	 * Set by onItemClick so recordHistory uses the tapped keyword instead of the input box. It is
	 * reset after each record.
	 */
	private Boolean fromHistory = false; // 是否来自搜索历史
	private Boolean historyMode = false;
	/**
	 * Position of the keyword in the stored history as found by recordHistory, or -1 when absent.
	 */
	private int historyIndex = -1; // 关键字在搜索历史中的位置

	private void loadHistory() {
		// The stored value is parsed by dropping square brackets and splitting on commas, then
		// read back to front so the newest entry comes first. For example, "[a, b]" yields " b"
		// then "a", keeping the space after each comma.
		String history = PrefsUtil.getString("history", "");
		if (history.length() > 0) {
			String[] histories = history.replace("[", "").replace("]", "")
					.split(",");
			for (int i = histories.length - 1; i >= 0; i--) {
				suggestionList.add(histories[i]);
			}
			// The clear-history footer is added only when there is history. The input-tap case
			// removes it before calling, so it is not added twice.
			historyListView.addFooterView(historyFooter);
		} else {
			historyListView.removeFooterView(historyFooter);
		}
	}

	// 查看商品详情
	static void loadProductInfo(SearchResultActivity activity, int productId) {
		// Logs a VP01 statistics event for the product, then sends showproductinfo with a message
		// of what 7 for its callback. Offline, the event is still logged but no request is made.
		DHotelRequestParams params = new DHotelRequestParams();
		params.put("productid", new StringBuilder(String.valueOf(productId))
				.toString());
		StatisticsLogger.reportEvent(activity.getApplicationContext(), "sh", "VP01",
				"", String.valueOf(productId), Utils.urlEncode(activity
						.getResources().getString(R.string.look_detail)));
		Message msg = new Message();
		msg.what = 7;
		SearchProductInfoCallback callback = new SearchProductInfoCallback(activity, msg);
		if (Utils.isNetworkConnected(activity))
			ApiClient.sendRequest(activity, "showproductinfo", params,
					callback);
	}

	final void searchRemote(String keyword, String type, List productList) {
		DHotelRequestParams params = new DHotelRequestParams();
		// Page 1 with a size of 1000 asks for the matches in a single request. The list passed in
		// goes to the callback along with the type.
		params.put("curpage", "1");
		params.put("pagesize", "1000");
		params.put("searchtype", type);
		params.put("memo", keyword);
		Message msg = new Message();
		msg.what = 0;
		SearchCallback callback = new SearchCallback(this, msg, productList,
				type);
		if (Utils.isNetworkConnected(this))
			ApiClient.sendRequest(this, "searchAllInfo", params, callback);
		else {
			// Offline, the message with what 0 is posted to the handler directly, skipping the
			// callback.
			msg.what = 0;
			handler.sendMessage(msg);
		}
	}

	final void recordHistory() {
		String searchKeywords = keywordInput.getText().toString().trim(); // 获取输入搜索关键词
		historyIndex = -1;
		// A history tap has already set lastKeyword, so the input box is read only for typed
		// searches. An empty input with no history tap records nothing.
		if (!fromHistory)
			lastKeyword = searchKeywords;
		if ((searchKeywords.length() > 0) || (fromHistory)) {
			String history = PrefsUtil.getString("history", "");
			if (history.length() > 0) {
				String[] histories = history.replace("[", "").replace("]", "")
						.split(",");
				// Entries are trimmed before comparing, because splitting on commas leaves a
				// leading space on all but the first.
				for (int i = 0; i < histories.length; i++)
					if (histories[i].trim().equals(lastKeyword)) {
						historyIndex = i;
						break;
					}
				// A keyword already present moves to the end and the rest close up, keeping the
				// length: [a, b, c] with b becomes [a, c, b].
				if (historyIndex != -1) {
					String temp = histories[historyIndex];
					int j = historyIndex;
					while (j < histories.length - 1) {
						histories[j] = histories[(++j)];
					}
					histories[(histories.length - 1)] = temp;
					for (int i = 0; i < histories.length; i++) {
						historyList.add(histories[i].trim());
					}
				} else if (histories.length > 5) {
					int removeIndex = histories.length - 5;
					for (int i = 0; i < histories.length - removeIndex; i++) {
						histories[i] = histories[(i + removeIndex)];
					}
					String[] newHistories = new String[5];
					for (int i = 0; i < newHistories.length - 1; i++) {
						newHistories[i] = histories[(i + 1)];
					}
					newHistories[4] = lastKeyword;
					for (int i = 0; i < newHistories.length; i++)
						historyList.add(newHistories[i].trim());
				} else if (histories.length < 5 && histories.length > 0) {
					for (int i = 0; i < histories.length; i++) {
						historyList.add(histories[i].trim());
					}
					historyList.add(lastKeyword);
				} else if ((histories.length == 5)) {
					for (int i = 0; i < histories.length - 1; i++) {
						histories[i] = histories[(i + 1)];
					}
					histories[(histories.length - 1)] = lastKeyword;
					for (int i = 0; i < histories.length; i++){
						historyList.add(histories[i].trim());
					}
				}
			} else if (history.length() == 0) {
				historyList.add(lastKeyword);
			}
			// The list is written to preferences and then emptied, since the field is reused by
			// the next call. fromHistory goes back to false for the next typed search.
			PrefsUtil.putValue("history", historyList);
			historyList.clear();
			fromHistory = false;
		}
	}

	@Override
	public void onClick(View view) {
		// One message per click, used only by the tab cases to redraw cached results.
		Message msg = new Message();
		switch (view.getId()) {
		// 搜索产品
		case R.id.product:
			articleTab.setBackgroundResource(R.drawable.coupons_tv_bg);
			articleTab.setTextColor(getResources().getColor(
					R.color.coupons_selected));
			productTab.setBackgroundResource(R.drawable.coupons_tv_selected_bg);
			productTab.setTextColor(getResources().getColor(R.color.white));
			searchType = "1";
			// Each new search clears both lists, so an empty product list means products for this
			// keyword are not fetched yet. Otherwise message 1 redraws the cached ones.
			if (productList.size() == 0 || productList == null) {
				loadingLayout.setVisibility(View.VISIBLE); // 进度条为显示状态
				searchRemote(searchKeyword, searchType, productList);
			} else {
				msg.what = 1;
				handler.sendMessage(msg);
			}

			break;
		// 搜索文章
		case R.id.article:
			articleTab.setBackgroundResource(R.drawable.coupons_tv_selected_bg);
			articleTab.setTextColor(getResources().getColor(R.color.white));
			productTab.setBackgroundResource(R.drawable.coupons_tv_bg);
			productTab.setTextColor(getResources().getColor(
					R.color.coupons_selected));
			searchType = "2";
			// Same rule for articles, with message 3 redrawing the cached list.
			if (articleList.size() == 0 || articleList == null) {
				loadingLayout.setVisibility(View.VISIBLE); // 进度条为显示状态
				searchRemote(searchKeyword, searchType, articleList);
			} else {
				msg.what = 3;
				handler.sendMessage(msg);
			}
			break;
		case R.id.gohome_btn:
			finish();
			break;
		// 点击清空搜索历史记录
		case R.id.msg:
			final ListView temp = historyListView;
			// The history list fades to fully transparent over 600 ms but is set GONE at once.
			Animation anim = new AlphaAnimation(1.0f, 0.0f);
			anim.setDuration(600);
			anim.setInterpolator(new AccelerateInterpolator());
			temp.startAnimation(anim);
			historyListView.setVisibility(View.GONE);
			resultLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			// An empty string is what loadHistory and the input-tap case treat as no history.
			PrefsUtil.putValue("history", "");
			break;
		// 删除文字
		case R.id.delete_text:
			keywordInput.setText("");
			break;
		// 点击查询按钮
		case R.id.search_button:
			// The static keyword is trimmed here, so later tab switches search for the same text.
			searchKeyword = keywordInput.getText().toString().trim(); // 获取输入搜索关键词
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS); // 隐藏输入法
			// 判断关键字不为空
			if (searchKeyword != null && searchKeyword.length() > 0
					&& !searchKeyword.equals(" ")) {
				loadingLayout.setVisibility(View.VISIBLE); // 进度条为显示状态
				// Both caches are emptied so either tab refetches for the new keyword. The keyword
				// is recorded before the search, which always starts with products ("1").
				productList.clear();
				articleList.clear();
				recordHistory();
				Log.i("SearchResultActivity", PrefsUtil.getString("history", "")
						+ " DO SEARCH");
				searchRemote(searchKeyword, "1", productList);

			} else {
				Toast.makeText(
						getApplicationContext(),
						getApplicationContext().getResources().getString(
								R.string.xml_search_hint),
						Toast.LENGTH_LONG).show();
			}
			break;

		case R.id.search_Keywords:
			// Only a focused input shows history; with none stored, the history list is hidden.
			if (keywordInput.hasFocus()) {
				String first = PrefsUtil.getString("history", "");
				// 判断获取历史记录
				if (!first.equals("")) {
					emptyLayout.setVisibility(View.GONE);
					// The footer is removed and the suggestion list cleared first, because
					// loadHistory adds both again.
					historyListView.removeFooterView(historyFooter);
					suggestionList.clear();
					loadHistory();
					historyAdapter = new HistoryAdapter(this);
					historyListView.setAdapter(historyAdapter);
					if (historyAdapter != null) {
						historyAdapter.notifyDataSetChanged();
					}
					historyListView.setVisibility(View.VISIBLE);
					final ListView history = historyListView;
					// Slides the list up from 800 pixels below its place over 600 ms.
					Animation slideIn = new TranslateAnimation(0.0f, 0.0f, 800.0f,
							0f);
					slideIn.setDuration(600);
					slideIn.setInterpolator(new AccelerateInterpolator());
					history.startAnimation(slideIn);
				} else {
					historyListView.setVisibility(View.GONE);
				}
			} else {
				historyListView.setVisibility(View.GONE);
			}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		keywordInput = (EditText) this.findViewById(R.id.search_Keywords);
		// The input listens both for taps, which show history, and for keys through
		// KeywordKeyListener.
		keywordInput.setOnClickListener(this);
		keywordInput.setOnKeyListener(new KeywordKeyListener(this));
		searchLayout = (RelativeLayout) this.findViewById(R.id.searchL1);
		resultLayout = (LinearLayout) this.findViewById(R.id.search_result);
		// 清除历史记录
		msgText = (TextView) this.findViewById(R.id.msg);
		// 搜索分类
		tabLayout = (LinearLayout) this.findViewById(R.id.search_tab);
		// 搜索按钮
		searchButton = (ImageView) this.findViewById(R.id.search_button);
		searchButton.setOnClickListener(this);
		// 删除按钮
		deleteButton = (ImageView) this.findViewById(R.id.delete_text);
		deleteButton.setOnClickListener(this);
		// 顶部标题
		titleText = (TextView) this.findViewById(R.id.title_name);
		titleText.setText(R.string.search);
		// 顶部主页按钮
		homeButton = (Button) this.findViewById(R.id.gohome_btn);
		homeButton.setOnClickListener(this); // 顶部主页按钮添加监听器

		loadingLayout = (LinearLayout) this.findViewById(R.id.theme_loading_layout); // 获取进度条布局
		// Loading and empty views start hidden while the history list starts visible.
		loadingLayout.setVisibility(View.GONE);
		emptyLayout=(LinearLayout) this.findViewById(R.id.empty_view);
		productList = new ArrayList();
		articleList = new ArrayList();

		// 获取商品数据列表布局
		productListView = (ListView) this.findViewById(R.id.pro_List);
		productListView.setOnItemClickListener(new ProductItemClickListener(
				this));
		productTab = (TextView) this.findViewById(R.id.product);
		articleTab = (TextView) this.findViewById(R.id.article);
		productTab.setOnClickListener(this);
		articleTab.setOnClickListener(this);

		historyListView = (ListView) this.findViewById(R.id.app_List); // 获取历史搜索结果列表布局
		historyListView.setVisibility(View.VISIBLE);
		historyListView.setOnItemClickListener(this); // 列表项点击事件

		LayoutInflater inflater = LayoutInflater.from(this);
		// The footer is inflated without a parent. Its msg text view gets this listener, so footer
		// taps reach the msg case in onClick.
		historyFooter = inflater
				.inflate(R.layout.history_clean_footer, null);
		((TextView) historyFooter.findViewById(R.id.msg)).setOnClickListener(this); // 清空历史记录设置点击监听事件

		historyList = new ArrayList();
		suggestionList = new ArrayList();
	}

	// 历史记录ListView子项点击事件
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The row text is trimmed because stored entries may carry the space left after a comma.
		String keyword = historyListView.getAdapter().getItem(position).toString().trim();
		// fromHistory makes recordHistory use this keyword even when the input box is empty,
		// moving it to the end of the stored history.
		fromHistory = true;
		searchKeyword = keyword;
		lastKeyword = keyword;
		recordHistory();
		Log.i("SearchResultActivity", keyword);
		loadingLayout.setVisibility(View.VISIBLE); // 进度条为显示状态
		// Both caches are cleared so tab switches refetch for the tapped keyword, and the search
		// starts with products.
		productList.clear();
		articleList.clear();
		if (historyAdapter != null)
			historyAdapter.notifyDataSetChanged();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS); // 隐藏输入法
		searchRemote(searchKeyword, "1", productList);
	}
}
