/*
 * Shows a banner of ads above a four-column grid of menu tiles, and opens a different screen for
 * each tapped tile. Each onResume calls reloadAds, which clears the lists and the pager and
 * requests the ad positions. The request carries a Message with what 1, taken from the shared
 * handler. loadMenu requests "showmenu" with what 4, and a share tile requests "share" with what
 * 5. initGridView binds menuItems to the grid. setAdClickListener attaches a click route to an
 * existing entry of imageViews. The static helpers read and write the activity's package-private
 * fields directly.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.hzzc6.R;
import com.weldelio.image.SmartImageView;
import com.weldelio.model.AdItem;
import com.weldelio.model.MenuItem;
import com.weldelio.model.ResultMessage;
import com.weldelio.model.UserType;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.Utils;
import com.weldelio.view.CustomScrollView;
import com.weldelio.view.MyGridView;
import com.weldelio.view.PageControlView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both listener interfaces itself: grid taps arrive at onItemClick and banner swipes
 * arrive at onPageSelected.
 */
public class MenuForGongGeActivity extends Activity implements
		AdapterView.OnItemClickListener, android.support.v4.view.ViewPager.OnPageChangeListener {

	CustomScrollView scrollView;
	ViewPager viewPager;
	PageControlView pageControl;
	RelativeLayout viewPagerLayout;

	/**
	 * Index of the banner page last selected, kept up to date by onPageSelected.
	 */
	int currentPage = 0;
	PagerAdapterOne pagerAdapterOne;
	MenuGridAdapter gridAdapter;
	Boolean adLoaded = false;
	List<AdItem> pageItems = new ArrayList<AdItem>();
	/**
	 * Banner images by position; setAdClickListener casts entries to SmartImageView, so only those
	 * may be stored here.
	 */
	public List imageViews = new ArrayList();

	private Button gohomeButton;
	private Button rightButton;

	LinearLayout loadingLayout;
	MyGridView gridView;
	TextView emptyText;

	private LinearLayout loadingMoreLayout;
	private LinearLayout contentLayout;

	private int pageNumber = 1;
	Integer defaultIcon = R.drawable.def_icon;
	int screenWidth;// 屏幕宽度，决定GridView的间距
	ResultMessage shareMessage;
	GongGeAutoScrollTask autoScrollTask;
	/**
	 * Menu entries shown by the grid; initGridView hands this list to MenuGridAdapter, and
	 * reloadAds and loadMenu both empty it.
	 */
	List menuItems = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置第一页的页面布局
		Utils.setFirstPageLayout(this, R.layout.menu_for_information);

		scrollView = (CustomScrollView) findViewById(R.id.scrollView);
		viewPagerLayout = (RelativeLayout) findViewById(R.id.viewpager_rl);
		viewPager = (ViewPager) findViewById(R.id.menu_for_scenic_vp);
		pageControl = (PageControlView) findViewById(R.id.list_line_pageControl);

		contentLayout = (LinearLayout) findViewById(R.id.contentLayout);

		loadingLayout = (LinearLayout) findViewById(R.id.theme_loading_layout);
		// Starts hidden because reloadAds reads a visible loading layout as a load already in
		// progress and would refuse to start one.
		loadingLayout.setVisibility(View.GONE);
		emptyText = (TextView) findViewById(R.id.empty_text);
		emptyText.setOnClickListener(new GongGeClickListener(this));

		gridView = (MyGridView) findViewById(R.id.gridView);

		// Banner height is the width divided by 1.8113208, truncated: a width of 480 gives 265 and
		// a width of 720 gives 397.
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		int screenHeight = (int) (screenWidth / 1.8113208F);
		ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
		layoutParams.width = screenWidth;
		layoutParams.height = screenHeight;
		viewPager.setLayoutParams(layoutParams);

		// 设置标题名字
		TextView titleNameTextView = (TextView) findViewById(R.id.title_name);
		String titleName = getIntent().getStringExtra("titlename");
		titleNameTextView.setText(titleName);

		// 取消回到首页按钮
		gohomeButton = (Button) findViewById(R.id.gohome_btn);
		gohomeButton.setVisibility(View.GONE);
		// 显示右侧按钮
		rightButton = (Button) findViewById(R.id.right_btn);
		rightButton.setVisibility(View.VISIBLE);

		// The product type picks the right button's icon (search for 1 or 8, refresh otherwise)
		// and is passed to its listener to act on.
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
				.setOnClickListener(new GongGeTypeClickListener(this, userType));

		loadingMoreLayout = (LinearLayout) findViewById(R.id.loading_more);
		loadingMoreLayout.setVisibility(View.GONE);

		// Without this registration onPageSelected never runs, and the indicator would stop
		// following swipes.
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onItemClick(AdapterView adapterView, View v, int position,
			long id) {
		// The category picks the target screen; any category not listed below falls to default and
		// nothing opens.
		MenuItem menuItem = (MenuItem) adapterView.getItemAtPosition(position);
		int clevel;
		switch (menuItem.getCategory()) {
		case 8: // 产品
			int showType;
			int finalCat;
			int productListType;
			int needLogin;
			int productId;
			int productShowType;
			Intent intent = new Intent();
			// Every product tile carries all its routing fields as extras; the target is chosen
			// from finalCat, showType, isSecurity, pid and the list type.
			clevel = menuItem.getCatLevel();
			showType = menuItem.getShowType();
			finalCat = menuItem.getFinalCat();
			productListType = menuItem.getProductListType();
			needLogin = menuItem.getIsSecurity();
			productId = menuItem.getPid();
			productShowType = menuItem.getProductShowType();
			intent.putExtra("cid", menuItem.getCate());
			intent.putExtra("titlename", menuItem.getTitle());
			intent.putExtra("showtype", showType);
			intent.putExtra("clevel", clevel);
			intent.putExtra("productlisttype", productListType);
			intent.putExtra("finalcat", finalCat);
			intent.putExtra("productid", productId);
			intent.putExtra("productshowtype", productShowType);
			// finalCat 1 is a leaf. If isSecurity is 1 and the stored userid is 0, LoginActivity
			// opens instead; for example, with userid 12 the code goes on to the product screens.
			if (finalCat == 1) {
				if (needLogin == 1 && PrefsUtil.getInt("userid") == 0) {
					intent.setClass(MenuForGongGeActivity.this,
							LoginActivity.class);
				} else {
					// A non-zero pid opens one product: productShowType 0 gives
					// ProductContentActivity, and any other value gives ProductContentActivity_B.
					if (productId != 0) {
						if (productShowType == 0) {
							intent.setClass(getApplicationContext(),
									ProductContentActivity.class);
						} else {
							intent.setClass(getApplicationContext(),
									ProductContentActivity_B.class);
						}
					} else {
						// With no pid, the list layout follows productListType; values outside 0
						// to 2 fall back to the plain list.
						switch (productListType) {
						case 0:
							intent.setClass(MenuForGongGeActivity.this,
									ProductsListActivity.class);
							break;
						case 1:
							intent.setClass(MenuForGongGeActivity.this,
									ProductsListMatrixActivity.class);
							break;
						case 2:
							intent.setClass(MenuForGongGeActivity.this,
									ProductsListGalleryActivity.class);
							break;
						default:
							intent.setClass(MenuForGongGeActivity.this,
									ProductsListActivity.class);
							break;
						}
					}
				}
			} else if (finalCat == 0 && showType == 2) {
				intent.setClass(MenuForGongGeActivity.this,
						ProductCategoryForMatrixActivity.class);
			} else if (showType == 4) {
				intent.setClass(MenuForGongGeActivity.this,
						ProductCategoryForMatrixActivity.class);
			} else {
				intent.setClass(MenuForGongGeActivity.this,
						ProductCategoryActivity.class);
			}
			// 传值
			intent.putExtra("titlename", menuItem.getTitle());
			startActivity(intent);
			break;
		case 9: // 文章
			clevel = menuItem.getCatLevel();
			int cid = menuItem.getCate();
			showType = menuItem.getShowType();
			finalCat = menuItem.getFinalCat();
			productId = menuItem.getPid();
			String titleName = menuItem.getTitle();
			intent = new Intent();
			intent.putExtra("showtype", showType);
			intent.putExtra("clevel", clevel);
			intent.putExtra("titlename", titleName);
			intent.putExtra("cid", cid);
			// A leaf article category with a non-zero pid opens that article, passing it as "id";
			// without a pid it opens the article list.
			if (finalCat == 1) {
				if (productId != 0) {
					intent.putExtra("id", productId);
					intent.setClass(MenuForGongGeActivity.this,
							ArticleDetailActivity.class);
				} else {
					intent.setClass(MenuForGongGeActivity.this,
							ArticlesListActivity.class);
				}
			} else if (finalCat == 0) {
				// Non-leaf article categories with showType 1 or 2 use the plain category screen;
				// any other showType uses the matrix one.
				if (showType == 1 || showType == 2)
					intent.setClass(MenuForGongGeActivity.this,
							ArticleCategoryActivity.class);
				else
					intent.setClass(MenuForGongGeActivity.this,
							ArticleCategoryForMatrixActivity.class);
			}
			startActivity(intent);
			break;
		case 1: // 打电话
			intent = new Intent(this, CallHotlineActivity.class);
			intent.putExtra("titlename", menuItem.getTitle());
			startActivity(intent);
			break;
		case 2:
			intent = new Intent();
			intent.setClass(getApplicationContext(),
					ProductsListMapActivity.class);
			// The map screen receives jumpstyle 2 here and in the showType 2 branch of category
			// 12.
			intent.putExtra("jumpstyle", 2);
			startActivity(intent);
			break;
		case 6:
			intent = new Intent(MenuForGongGeActivity.this,
					MyfavActivity.class);
			startActivity(intent);
			break;
		case 10:
			intent = new Intent(MenuForGongGeActivity.this,
					FeedActivity.class);
			intent.putExtra("titlename", menuItem.getTitle());
			startActivity(intent);
			break;
		case 3:
			intent = new Intent(MenuForGongGeActivity.this,
					MessageActivity.class);
			intent.putExtra("titlename", menuItem.getTitle());
			startActivity(intent);
			break;
		case 12:
			showType = menuItem.getShowType();
			intent = new Intent();
			// Category 12: showType 2 opens the map, while 1 and every other value open
			// ShopActivity.
			switch (showType) {
			case 1:
				intent.setClass(MenuForGongGeActivity.this, ShopActivity.class);
				break;
			case 2:
				intent.setClass(getApplicationContext(),
						ProductsListMapActivity.class);
				intent.putExtra("jumpstyle", 2);
				break;
			default:
				intent.setClass(MenuForGongGeActivity.this, ShopActivity.class);
				break;
			}
			intent.putExtra("titlename", menuItem.getTitle());
			startActivity(intent);
			break;
		case 5:
			intent = new Intent(MenuForGongGeActivity.this,
					BusinessActivity.class);
			intent.putExtra("titlename", menuItem.getTitle());
			startActivity(intent);
			break;
		case 4:
			// No screen starts here. The share request goes out with a what-5 message from the
			// shared handler, and GongGeShareCallback receives that message.
			Message message = handler.obtainMessage();
			message.what = 5;
			ApiClient.sendRequest(this, "share", new DHotelRequestParams(),
					new GongGeShareCallback(this, message));
			break;
		case 22:
			intent = new Intent(MenuForGongGeActivity.this,
					ProductBoutiqueActivity.class);
			intent.putExtra("titlename", menuItem.getTitle());
			startActivity(intent);
			break;
		case 11:
			intent = new Intent();
			intent.setClass(MenuForGongGeActivity.this, YewuActivity.class);
			intent.putExtra("titlename", menuItem.getTitle());
			startActivity(intent);
			break;
		case 21:
			intent = new Intent(MenuForGongGeActivity.this,
					AppointmentActivity.class);
			// cate is passed as a String; a title is added only for cate 1 or 3, so other values
			// arrive with no titlename extra.
			int cate = menuItem.getCate();
			intent.putExtra("cate", String.valueOf(cate));
			if (cate == 1) {
				intent.putExtra("titlename",
						this.getResources().getString(R.string.appa_form_1));
			} else if (cate == 3) {
				intent.putExtra("titlename",
						this.getResources().getString(R.string.appa_form_2));
			}
			startActivity(intent);
			break;
		case 23:
			intent = new Intent(
					getApplicationContext(),
					AppointmentForFxActivity.class);
			intent.putExtra("titlename", menuItem.getTitle());
			startActivity(intent);
			break;
		case 20:
			intent = new Intent(this, LoadUrlActivity.class);
			intent.putExtra("titlename", menuItem.getTitle());
			intent.putExtra("webViewUrl", menuItem.getWeb());
			startActivity(intent);
			break;
		case 24:
			intent = new Intent(
					getApplicationContext(),
					OLConsultListActivity.class);
			intent.putExtra("titlename", menuItem.getTitle());
			startActivity(intent);
			break;
		case 25:
			intent = new Intent(
					getApplicationContext(), CouponsActivity.class);
			intent.putExtra("titlename", menuItem.getTitle());
			startActivity(intent);
			break;
		default:
			break;

		}
	}

	final void reloadAds() {
		// A visible loading layout means a load is pending; a second tap only shows the wait toast
		// and sends nothing.
		if (loadingLayout.getVisibility() == View.VISIBLE) {
			Toast.makeText(getApplicationContext(), R.string.loading_wait, 1000)
					.show();
		} else {
			// Scrolls to the top and shows the loading layout before clearing, so the user sees
			// the reload start rather than an emptied page.
			scrollView.clearFocus();
			scrollView.smoothScrollTo(0, 0);
			loadingLayout.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.GONE);
			// Empties the menu, ad and image lists and the pager's child views, so the banner and
			// grid rebuild only from the new response.
			menuItems.clear();
			pageItems.clear();
			pageItems.clear();
			imageViews.clear();
			viewPager.removeAllViews();
			// A what-1 message from the shared handler travels with the ad request (showtype 2,
			// shopid 0) to GongGeAdCallback.
			Message allAdmessage = handler.obtainMessage();
			allAdmessage.what = 1;
			DHotelRequestParams allAdrequestParams = new DHotelRequestParams();
			allAdrequestParams.put("showtype", "2");
			allAdrequestParams.put("shopid", "0");
			ApiClient.sendRequest(this, "getADPositionlist", allAdrequestParams,
					new GongGeAdCallback(this, allAdmessage));
		}

	}

	// 为指定位置的广告图片设置点击跳转
	static void setAdClickListener(MenuForGongGeActivity activity, AdItem adInfo, int index) {
		int jumpType = adInfo.getJumpType();
		int enabled = adInfo.getIsLogin();
		int productId = adInfo.getProductId();
		int articleId = adInfo.getArticleId();
		int cid = adInfo.getCid();
		int clevel = adInfo.getClevel();
		int showType = adInfo.getShowType();
		int finalCat = adInfo.getFinalCat();
		int productListType = adInfo.getProductListType();
		int productShowType = adInfo.getProductShowType();
		String titleName = adInfo.getTitleName();
		// A new Intent per ad. The index must already exist in imageViews. The id passed on
		// depends on jumpType: 1 gives productId, 3 gives articleId, and anything else gives cid;
		// for example, jumpType 3 with articleId 57 passes 57.
		Intent intent = new Intent();
		((SmartImageView) activity.imageViews.get(index))
				.setOnClickListener(new AdImageClickListener(activity, jumpType, enabled, intent, titleName,
						jumpType == 1 ? productId : jumpType == 3 ? articleId : cid, productShowType, enabled, clevel,
						showType, productListType, finalCat, enabled, enabled));
	}

	// 初始化菜单宫格
	static void initGridView(MenuForGongGeActivity activity) {
		// Spacing depends on width: a 320-pixel screen keeps 5, and a 480-pixel screen gets 15. It
		// needs screenWidth, which is set in onCreate.
		int spacing = 5;
		if (activity.screenWidth > 320) {
			spacing = 15;
		}
		activity.gridView.setSelector(R.drawable.menu_gridview_selector);
		// A new adapter over menuItems replaces any earlier one each time this runs.
		activity.gridAdapter = new MenuGridAdapter(activity, activity, activity.menuItems);
		activity.gridView.setAdapter(activity.gridAdapter);
		activity.gridView.setNumColumns(4);
		activity.gridView.setVerticalSpacing(spacing);
		activity.gridView.setHorizontalSpacing(spacing);
		// Tile taps go to this activity's onItemClick, which routes by category.
		activity.gridView.setOnItemClickListener(activity);
		activity.gridAdapter.notifyDataSetChanged();
		activity.gridView.setVisibility(View.VISIBLE);
	}

	// 请求菜单列表
	static void loadMenu(MenuForGongGeActivity activity) {
		// Emptied before requesting, so no entries from the previous load remain while the request
		// is out.
		activity.menuItems.clear();
		Message message = activity.handler.obtainMessage();
		// A what-4 message from the shared handler goes with the "showmenu" request to
		// GongGeMenuCallback.
		message.what = 4;
		ApiClient.sendRequest(activity, "showmenu", new DHotelRequestParams(),
				new GongGeMenuCallback(activity, message));
	}

	/**
	 * Created as part of construction, before onCreate, so every request method can obtain
	 * messages from it.
	 */
	Handler handler = new GongGeHandler(this);

	@Override
	protected void onResume() {
		// Reloads on every return to the screen. The first call always proceeds, because onCreate
		// left the loading layout hidden.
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
		// Keeps the dot indicator and currentPage on the page just shown.
		pageControl.updateIndicators(pos);// 参数是图片索引
		currentPage = pos;
	}
}
