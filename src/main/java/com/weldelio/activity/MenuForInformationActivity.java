/*
 * Shows a banner of ads above a paged list of information items. A button under the list asks for
 * more. Each onResume calls reloadAds, which empties the content, resets pageNumber to 1 and
 * requests the ad positions with a what-1 message from the shared handler. loadInfoList requests
 * "getzixunlist" for the page in pageNumber, ten items at a time, with a what-4 message.
 * setAdClickListener attaches a click route to an existing banner image.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.hzzc6.R;
import com.weldelio.image.SmartImageView;
import com.weldelio.model.AdItem;
import com.weldelio.model.UserType;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.Utils;
import com.weldelio.view.CustomScrollView;
import com.weldelio.view.PageControlView;

import java.util.ArrayList;
import java.util.List;

public class MenuForInformationActivity extends Activity implements ViewPager.OnPageChangeListener {
	CustomScrollView scrollView;
	ViewPager viewPager;
	PageControlView pageControl;

	/**
	 * Index of the banner page last selected, updated by onPageSelected.
	 */
	int currentPage = 0;
	InfoAutoScrollTask autoScrollTask;
	InfoAdPagerAdapter adPagerAdapter;

	LinearLayout contentLayout;
	private Button rightButton;// 右边button
	private Button gohomeButton;
	RelativeLayout viewPagerLayout;// 广告布局

	LinearLayout loadingLayout;
	LinearLayout loadingMoreLayout;
	ProgressBar loadingProgress;
	TextView loadingMsgView;
	TextView emptyText;
	private int loadState = 0;
	Boolean loaded = false;

	List<AdItem> itemList = new ArrayList<AdItem>();
	/**
	 * Banner images by position; setAdClickListener casts entries to SmartImageView.
	 */
	public List imageViews = new ArrayList();
	/**
	 * Page to request next, starting at 1; reloadAds resets it, and loadInfoList sends it as
	 * curpage.
	 */
	int pageNumber = 1;
	Integer defaultIcon = R.drawable.def_icon;
	List menuItems = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置第一页的页面布局
		Utils.setFirstPageLayout(this, R.layout.menu_for_information);

		scrollView = (CustomScrollView) findViewById(R.id.scrollView);
		viewPager = (ViewPager) findViewById(R.id.menu_for_scenic_vp);
		pageControl = (PageControlView) findViewById(R.id.list_line_pageControl);
		viewPagerLayout = (RelativeLayout) findViewById(R.id.viewpager_rl);
		contentLayout = (LinearLayout) findViewById(R.id.contentLayout);

		loadingLayout = (LinearLayout) findViewById(R.id.theme_loading_layout);
		// Starts hidden, since reloadAds refuses to run while this layout is visible.
		loadingLayout.setVisibility(View.GONE);
		emptyText = (TextView) findViewById(R.id.empty_text);
		emptyText.setOnClickListener(new InfoEmptyTextClickListener(this));

		int screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		// Banner height is width divided by 1.8113208, truncated: 480 gives 265.
		int screenHeight = (int) (screenWidth / 1.8113208F);

		ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
		layoutParams.width = screenWidth;
		layoutParams.height = screenHeight;
		viewPager.setLayoutParams(layoutParams);

		TextView titleNameTextView = (TextView) findViewById(R.id.title_name);
		String titleName = getIntent().getStringExtra("titlename");
		titleNameTextView.setText(titleName);

		gohomeButton = (Button) findViewById(R.id.gohome_btn);
		gohomeButton.setVisibility(View.GONE);
		rightButton = (Button) findViewById(R.id.right_btn);
		rightButton.setVisibility(View.VISIBLE);
		int userType = UserType.getProductType(this);

		// 用户类型为1或8时显示搜索按钮，否则显示刷新按钮
		if (userType == 1
				|| userType == 8) {
			rightButton.setBackgroundResource(R.drawable.search);
		} else {
			rightButton.setBackgroundResource(R.drawable.refresh);
		}

		// 右侧按钮点击事件
		rightButton
				.setOnClickListener(new InfoRefreshClickListener(this, userType));

		loadingMoreLayout = (LinearLayout) findViewById(R.id.loading_more);
		loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);
		loadingMsgView = (TextView) findViewById(R.id.loading_msg);
		loadingMoreLayout.setVisibility(View.GONE);
		// The load-more footer starts hidden; taps on it go to LoadMoreClickListener.
		loadingMoreLayout.setOnClickListener(new LoadMoreClickListener(this));
		viewPager.setOnPageChangeListener(this);
	}

	final void reloadAds() {
		// A visible loading layout means a load is pending; another request only shows the wait
		// toast.
		if (loadingLayout.getVisibility() == View.VISIBLE) {
			Toast.makeText(getApplicationContext(), R.string.loading_wait, 1000)
					.show();
		} else {
			scrollView.clearFocus();
			scrollView.smoothScrollTo(0, 0);
			loadingLayout.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.GONE);

			// Unlike the grid screen, this also removes the listed items and resets paging to page
			// 1, so the list restarts from the first page.
			contentLayout.removeAllViews();
			pageNumber = 1;
			menuItems.clear();
			itemList.clear();
			itemList.clear();
			imageViews.clear();
			viewPager.removeAllViews();

			// A what-1 message from the shared handler goes with the ad request (showtype 2,
			// shopid 0) to InfoAdPositionCallback.
			Message allAdmessage = handler.obtainMessage();
			allAdmessage.what = 1;
			DHotelRequestParams allAdrequestParams = new DHotelRequestParams();
			allAdrequestParams.put("showtype", "2");
			allAdrequestParams.put("shopid", "0");
			// 发送广告请求
			ApiClient.sendRequest(this, "getADPositionlist", allAdrequestParams,
					new InfoAdPositionCallback(this, allAdmessage));
		}

	}

	// 为指定位置的广告图片设置点击跳转
	static void setAdClickListener(MenuForInformationActivity activity, AdItem adInfo, int index) {
		int jumpType = adInfo.getJumpType();
		int enabled = adInfo.getIsLogin();
		int articleId = adInfo.getArticleId();
		int cid = adInfo.getCid();
		int clevel = adInfo.getClevel();
		int showType = adInfo.getShowType();
		int finalCat = adInfo.getFinalCat();
		String titleName = adInfo.getTitleName();
		// The id passed on is articleId when jumpType is 3 and cid for any other jumpType; for
		// example, jumpType 2 with cid 8 passes 8.
		Intent intent = new Intent();
		((SmartImageView) activity.imageViews.get(index)).setOnClickListener(new InfoAdImageClickListener(activity,
				jumpType, enabled, intent, jumpType == 3 ? articleId : cid, titleName, enabled, showType, clevel, finalCat));
	}

	// 分页请求资讯列表
	static void loadInfoList(MenuForInformationActivity activity) {
		activity.menuItems.clear();
		Message message = activity.handler.obtainMessage();
		message.what = 4;
		DHotelRequestParams params = new DHotelRequestParams();
		// The page number is sent as text: pageNumber 3 becomes curpage "3". The page size is
		// always "10".
		params.put("curpage", new StringBuilder(String.valueOf(activity.pageNumber)).toString());
		params.put("pagesize", "10");
		ApiClient.sendRequest(activity, "getzixunlist", params, new InfoListCallback(activity, message));
	}

	/**
	 * Built when the activity is constructed, so reloadAds and loadInfoList can take messages from
	 * it at any time after that.
	 */
	Handler handler = new InfoActivityHandler(this);

	@Override
	protected void onResume() {
		// Reloads on every resume; the first call proceeds because onCreate hid the loading
		// layout.
		reloadAds();
		super.onResume();
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int pos, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int pos) {
		// Moves the indicator to the shown page and records it in currentPage.
		pageControl.updateIndicators(pos);
		currentPage = pos;
	}
}
