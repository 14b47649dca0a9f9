/*
 * Shows a banner ViewPager of ads above a menu list, and opens other screens when entries are
 * chosen. Each time the activity resumes, refreshAdPositions clears the banner state, shows the
 * loading layout and requests ad positions. Each network call gets a Message from the shared
 * handler, tagged what=1 for ads, 4 for the menu and 5 for sharing, so results come back through
 * that handler. handleMenuItem routes a menu entry by its category to a target activity, and
 * onPageSelected keeps the page indicator and currentPage in step with the pager.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.DHotelApplication;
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
import com.weldelio.view.ExpandingListView;
import com.weldelio.view.PageControlView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the right button and the empty text, and as the page-change
 * listener for the banner pager.
 */
public class MenuForFSScenicActivity extends Activity implements OnPageChangeListener, View.OnClickListener {

	private Button rightButton, homeButton;
	TextView emptyText;
	/**
	 * Only ever reset to false here, at the start of each refresh.
	 */
	Boolean loading = false;
	/**
	 * Computed once in onCreate from the screen width, so a four-column row with spacing fits the
	 * screen.
	 */
	int itemWidth, pairWidth, iconWidth, spacing;
	ViewPager viewPager;
	PageControlView pageControl;
	ExpandingListView menuListView;
	LinearLayout loadingLayout;
	Integer defaultIcon = R.drawable.def_icon;
	ScenicItemAdapter menuListAdapter;
	ScenicPagerAdapter adPagerAdapter;
	ScenicCycleTask adCycleTask;

	List<AdItem> adPositions = new ArrayList<AdItem>();
	List<MenuItem> menuItems = new ArrayList<MenuItem>();

	private int userType = 1;
	String titleText = "";
	RelativeLayout viewPagerLayout;
	CustomScrollView mainScrollView;
	private int viewPagerHeight;
	private TextView titleView;
	private int screenWidth;
	private DisplayMetrics displayMetrics = new DisplayMetrics();

	int currentPage = 0, menuRowCount = 0;
	/**
	 * Raw list; setAdClickListener casts its entries to SmartImageView, so each index it is given
	 * must hold one.
	 */
	public List menuImageViews = new ArrayList();

	/**
	 * Every request callback is handed a Message obtained from this handler, so all results are
	 * delivered back through it.
	 */
	Handler handler = new MenuForFSScenicHandler(this);
	ResultMessage adSlot;

	int adCount = 0, menuCount = 0, rowCount = 0, columnCount = 0, rowIndex = 0, columnIndex = 0,
			itemIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before content is added, so this must
		// come before the layout call.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.setFirstPageLayout(this, R.layout.menu_for_scenic);

		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		// Banner height follows width. For example, a 1080 px screen gives 1080 / 1.8113208 ≈
		// 596.25, which the int cast truncates to 596.
		viewPagerHeight = (int) (screenWidth / 1.8113208F);

		spacing = Utils.dpToPx(getApplicationContext(), 5.0F);
		// With four gaps taken out first, a 1080 px screen and 15 px spacing give (1080 - 60) / 4
		// = 255 px per item, and pairWidth 510.
		itemWidth = (screenWidth - spacing * 4) / 4;
		pairWidth = itemWidth * 2;
		iconWidth = itemWidth;

		loadingLayout = (LinearLayout) findViewById(R.id.theme_loading_layout);
		loadingLayout.setVisibility(View.GONE);

		viewPager = (ViewPager) findViewById(R.id.menu_for_scenic_vp);
		viewPagerLayout = (RelativeLayout) findViewById(R.id.viewpager_rl);
		pageControl = (PageControlView) findViewById(R.id.list_line_pageControl);

		titleView = (TextView) findViewById(R.id.title_name);
		titleView.setText(getIntent().getStringExtra("titlename"));

		emptyText = (TextView) findViewById(R.id.empty_text);
		emptyText.setOnClickListener(this);

		menuListView = (ExpandingListView) findViewById(R.id.menu_for_scenic_lv);

		// The product type decides the right button. Types 1 and 8 get a search icon that opens
		// search in onClick; every other type gets a refresh icon that reloads the ads.
		userType = UserType.getProductType(DHotelApplication.getAppContext());

		rightButton = (Button) findViewById(R.id.right_btn);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);
		if (userType == 1 || userType == 8) {
			rightButton.setBackgroundResource(R.drawable.search);
		} else {
			rightButton.setBackgroundResource(R.drawable.refresh);
		}

		homeButton = (Button) findViewById(R.id.gohome_btn);
		homeButton.setVisibility(View.GONE);

		mainScrollView = (CustomScrollView) findViewById(R.id.scrollView);

		// Sizes the banner container to the full screen width and the height derived above.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth,
				viewPagerHeight);
		viewPagerLayout.setLayoutParams(layoutParams);

		viewPager.setOnPageChangeListener(this);

		menuListAdapter = new ScenicItemAdapter(this);
	}

	@Override
	protected void onResume() {
		// Runs on every return to the foreground, not only the first time, so the banner is
		// reloaded each time the screen is shown.
		refreshAdPositions();
		super.onResume();
	}

	private void refreshAdPositions() {
		loading = false;
		// The visible loading layout marks a request as in flight. A second refresh from the
		// button, the empty text or onResume only shows a toast and leaves, so requests are not
		// duplicated.
		if (loadingLayout.getVisibility() == View.VISIBLE) {
			Toast.makeText(getApplicationContext(), R.string.loading_wait, 1000).show();
			return;
		}

		// Scrolls back to the top so the banner is in view while the new data loads.
		mainScrollView.smoothScrollTo(0, 0);
		mainScrollView.clearFocus();

		loadingLayout.setVisibility(View.VISIBLE);
		emptyText.setVisibility(View.GONE);
		// Clears the previous ads, image views and pager children so results from the new request
		// do not mix with old ones.
		adPositions.clear();
		menuImageViews.clear();
		viewPager.removeAllViews();

		// what=1 tags the reply; AdPositionCallback delivers this message back through the
		// handler.
		Message msg = handler.obtainMessage();
		msg.what = 1;
		DHotelRequestParams ap = new DHotelRequestParams();
		ap.put("showtype", "2");
		ap.put("shopid", "0");
		ApiClient.sendRequest(MenuForFSScenicActivity.this, "getADPositionlist", ap,
				new AdPositionCallback(MenuForFSScenicActivity.this, msg));

		// Indicator state starts again at the first page for the new set of ads.
		currentPage = 0;
	}

	// Attaches the ad's jump target to the image view at the given position
	void setAdClickListener(AdItem adItem, int position) {
		// Precondition: position must index an existing entry in menuImageViews, or get() throws.
		int jumpType = adItem.getJumpType();
		int productShowType = adItem.getProductShowType();
		int isLogin = adItem.getIsLogin();
		int cid = adItem.getCid();
		int clevel = adItem.getClevel();
		int showType = adItem.getShowType();
		int finalCat = adItem.getFinalCat();
		int productListType = adItem.getProductListType();
		int productId = adItem.getProductId();
		String title = adItem.getTitleName();
		// The target id depends on jumpType. It is productId when jumpType is 1, and cid for every
		// other jump type.
		Intent intent = new Intent();
		((SmartImageView) menuImageViews.get(position)).setOnClickListener(new AdClickListener(this,
				jumpType, isLogin, intent, title, jumpType == 1 ? productId : cid, productShowType, isLogin,
				clevel, showType, productListType, finalCat));
	}

	void loadMenu() {
		// Clears the list first so the reply (what=4) rebuilds the menu rather than adding to
		// stale entries.
		menuItems.clear();
		Message msg = handler.obtainMessage();
		msg.what = 4;
		ApiClient.sendRequest(this, "showmenu", new DHotelRequestParams(), new MenuListCallback(this,
				msg));
	}

	/**
	 * Categories with no case below fall to default and do nothing.
	 */
	public final void handleMenuItem(MenuItem menuItem) {
		switch (menuItem.getCategory()) {
		default:
			break;

		// Product menu entries. All routing extras are put first, then the target class is chosen
		// from finalCat, the login flag, productId, and the show and list types.
		case 8: {
			int clevel = menuItem.getCatLevel();
			int showType = menuItem.getShowType();
			int finalCat = menuItem.getFinalCat();
			int productListType = menuItem.getProductListType();
			int isLogin = menuItem.getIsSecurity();
			int productId = menuItem.getPid();
			int productShowType = menuItem.getProductShowType();
			Intent intent = new Intent();

			intent.putExtra("cid", menuItem.getCate());
			intent.putExtra("titlename", menuItem.getTitle());
			intent.putExtra("showtype", showType);
			intent.putExtra("clevel", clevel);
			intent.putExtra("productlisttype", productListType);
			intent.putExtra("finalcat", finalCat);
			intent.putExtra("productid", productId);
			intent.putExtra("productshowtype", productShowType);

			// finalCat 1 means a leaf category. A secured one (isLogin 1) with no stored user id
			// (userid 0) goes to LoginActivity with the same extras. Otherwise a nonzero productId
			// opens a product page, and a zero productId opens a product list.
			if (finalCat == 1) {
				if (isLogin == 1) {
					if (PrefsUtil.getInt("userid") == 0) {
						intent.setClass(MenuForFSScenicActivity.this, LoginActivity.class);
					} else if (productId != 0) {
						// productShowType 0 selects ProductContentActivity; any other value
						// selects the _B variant.
						if (productShowType == 0) {
							intent.setClass(getApplicationContext(), ProductContentActivity.class);
						} else {
							intent.setClass(getApplicationContext(), ProductContentActivity_B.class);
						}
					} else {
						// List layout by productListType: 1 is matrix, 2 is gallery, and 0 or any
						// other value is the plain list.
						if (productListType == 0) {
							intent.setClass(MenuForFSScenicActivity.this, ProductsListActivity.class);
						} else if (productListType == 1) {
							intent.setClass(MenuForFSScenicActivity.this,
									ProductsListMatrixActivity.class);
						} else if (productListType == 2) {
							intent.setClass(MenuForFSScenicActivity.this,
									ProductsListGalleryActivity.class);
						} else {
							intent.setClass(MenuForFSScenicActivity.this, ProductsListActivity.class);
						}
					}
				} else {
					if (productId != 0) {
						if (productShowType == 0) {
							intent.setClass(getApplicationContext(), ProductContentActivity.class);
						} else {
							intent.setClass(getApplicationContext(), ProductContentActivity_B.class);
						}
					} else {
						if (productListType == 0) {
							intent.setClass(MenuForFSScenicActivity.this, ProductsListActivity.class);
						} else if (productListType == 1) {
							intent.setClass(MenuForFSScenicActivity.this,
									ProductsListMatrixActivity.class);
						} else if (productListType == 2) {
							intent.setClass(MenuForFSScenicActivity.this,
									ProductsListGalleryActivity.class);
						} else {
							intent.setClass(MenuForFSScenicActivity.this, ProductsListActivity.class);
						}
					}
				}
			} else {
				// Non-leaf categories use the matrix category screen when finalCat is 0 with
				// showType 2, or when showType is 4. Everything else uses ProductCategoryActivity.
				if (finalCat == 0 && showType == 2) {
					intent.setClass(MenuForFSScenicActivity.this, ProductCategoryForMatrixActivity.class);
				} else if (showType == 4) {
					intent.setClass(MenuForFSScenicActivity.this, ProductCategoryForMatrixActivity.class);
				} else {
					intent.setClass(MenuForFSScenicActivity.this, ProductCategoryActivity.class);
				}

			}
			intent.putExtra("titlename", menuItem.getTitle());
			startActivity(intent);
		}
			break;

		// Article entries follow the same pattern. A leaf with a productId opens that article by
		// "id", a leaf without one opens the article list, and a non-leaf picks the list or matrix
		// category screen by showType.
		case 9: {
			int columnId = menuItem.getCate();
			int clevel = menuItem.getCatLevel();
			int showType = menuItem.getShowType();
			int finalCat = menuItem.getFinalCat();
			int productId = menuItem.getPid();
			String titlename = menuItem.getTitle();

			Intent intent = new Intent();
			intent.putExtra("showtype", showType);
			intent.putExtra("clevel", clevel);
			intent.putExtra("titlename", titlename);
			intent.putExtra("cid", columnId);

			if (finalCat == 1) {
				if (productId != 0) {
					intent.putExtra("id", productId);
					intent.setClass(MenuForFSScenicActivity.this, ArticleDetailActivity.class);
				} else {
					intent.setClass(MenuForFSScenicActivity.this, ArticlesListActivity.class);
				}
			} else {
				if (finalCat == 0) {
					if (showType == 1 || showType == 2) {
						intent.setClass(MenuForFSScenicActivity.this, ArticleCategoryActivity.class);
					} else {
						intent.setClass(MenuForFSScenicActivity.this,
								ArticleCategoryForMatrixActivity.class);
					}
				}
			}

			startActivity(intent);
		}
			break;

		// Opens the entry's web address in LoadUrlActivity.
		case 20: {
			Intent intent = new Intent(MenuForFSScenicActivity.this, LoadUrlActivity.class);
			intent.putExtra("titlename", menuItem.getTitle());
			intent.putExtra("webViewUrl", menuItem.getWeb());
			startActivity(intent);
		}
			break;

		case 10:
			// Declared without braces, so this variable is in scope for the rest of the switch
			// block. That is why later cases assign to intent without declaring it.
			Intent intent = new Intent(MenuForFSScenicActivity.this, FeedActivity.class);
			intent.putExtra("titlename", menuItem.getTitle());
			startActivity(intent);

			break;

		case 6:
			startActivity(new Intent(MenuForFSScenicActivity.this, MyfavActivity.class));
			break;

		case 11: {
			intent = new Intent();
			intent.setClass(this, YewuActivity.class);
			intent.putExtra("titlename", menuItem.getTitle());
			startActivity(intent);
			break;
		}

		case 25: {
			intent = new Intent(getApplicationContext(), CouponsActivity.class);
			intent.putExtra("titlename", menuItem.getTitle());
			startActivity(intent);
		}
			break;

		case 12: {
			int shopShowType = menuItem.getShowType();

			intent = new Intent();

			// showType 2 opens the map list with jumpstyle 2; 1 and all other values open
			// ShopActivity.
			switch (shopShowType) {
			case 1:
				intent.setClass(this, ShopActivity.class);
				break;

			case 2:
				intent.setClass(getApplicationContext(), ProductsListMapActivity.class);
				intent.putExtra("jumpstyle", 2);
				break;

			default:
				intent.setClass(this, ShopActivity.class);
				break;
			}

			intent.putExtra("titlename", menuItem.getTitle());
			startActivity(intent);
		}
			break;

		case 2: {
			intent = new Intent();
			// Same map target as showType 2 above, but no title extra is passed.
			intent.setClass(getApplicationContext(), ProductsListMapActivity.class);
			intent.putExtra("jumpstyle", 2);
			startActivity(intent);
		}
			break;

		case 5: {
			intent = new Intent(this, BusinessActivity.class);
			intent.putExtra("titlename", menuItem.getTitle());
			startActivity(intent);
		}
			break;

		case 21: {
			intent = new Intent(MenuForFSScenicActivity.this, AppointmentActivity.class);
			// The cate value is sent as a string. Only form ids 1 and 3 get a title from
			// resources; any other id starts the activity without a "titlename" extra.
			int formId = menuItem.getCate();
			intent.putExtra("cate", String.valueOf(formId));

			if (formId == 1) {
				intent.putExtra("titlename", getResources().getString(R.string.appa_form_1));
			} else if (formId == 3) {
				intent.putExtra("titlename", getResources().getString(R.string.appa_form_2));
			}

			startActivity(intent);
		}
			break;

		case 22: {
			intent = new Intent(this, ProductBoutiqueActivity.class);
			intent.putExtra("titlename", menuItem.getTitle());
			startActivity(intent);
		}
			break;

		case 1: {
			intent = new Intent(this, CallHotlineActivity.class);
			intent.putExtra("titlename", menuItem.getTitle());
			startActivity(intent);
			break;
		}

		case 3: {
			intent = new Intent(this, MessageActivity.class);
			intent.putExtra("titlename", menuItem.getTitle());
			startActivity(intent);
			break;
		}

		case 23: {
			intent = new Intent(getApplicationContext(), AppointmentForFxActivity.class);
			intent.putExtra("titlename", menuItem.getTitle());
			startActivity(intent);
		}
			break;

		case 24:
			intent = new Intent(getApplicationContext(), OLConsultListActivity.class);
			intent.putExtra("titlename", menuItem.getTitle());
			startActivity(intent);
			break;

		case 4: {

			// Sharing starts no activity here. It only sends the request, whose reply returns
			// through the handler as what=5.
			Message msg = handler.obtainMessage();
			msg.what = 5;
			ApiClient.sendRequest(this, "share", new DHotelRequestParams(), new ScenicShareCallback(
					MenuForFSScenicActivity.this, msg));

		}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_btn: {
			// Mirrors the icon choice in onCreate. Search for types 1 and 8, a refresh of the ads
			// otherwise.
			if (userType == 1 || userType == 8) {
				Intent intent = new Intent(this, SearchResultActivity.class);
				startActivity(intent);
			} else {
				refreshAdPositions();
			}
		}
			break;

		case R.id.empty_text: {
			// Tapping the empty text retries loading, subject to the same in-flight guard.
			refreshAdPositions();
		}
			break;

		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// Keeps the dot indicator and currentPage in step with the page the user lands on.
		pageControl.updateIndicators(arg0);
		currentPage = arg0;
	}

}
