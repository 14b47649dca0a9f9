/*
 * Builds the app's bottom tab bar from a configured list of column ids, one entry per slot, and
 * turns each id into the screen that the slot's tab opens. onCreate reads the site and shop types,
 * builds one Intent per slot, adds tabs for the first five slots, and then picks the starting tab
 * unless the "first" flag is set. The TabHost is kept in a static field for other code until
 * onDestroy clears it. onNewIntent and onResume refresh the unread badges, and a new intent
 * carrying "first" jumps to the menu tab.
 */
package com.weldelio.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TabHost;
import android.widget.Toast;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.model.UserType;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.Utils;
import com.weldelio.view.NavigationBadge;

@SuppressWarnings("deprecation")
public class MainActivity extends TabActivity {
	public static TabHost tabHost;
	/**
	 * Static, so it outlives a single activity instance: readFirstFlag overwrites it only when the
	 * intent carries the "first" key, and otherwise the earlier value stays.
	 */
	private static Boolean firstLaunch = false;
	public static int tabIndex = 0;
	public static int counter = 0;
	/**
	 * Positions among the added tabs, used by setCurrentTab. They match slot numbers only when
	 * every earlier slot received a tab.
	 */
	private int menuTabIndex = 0;
	private int homeTabIndex = 1;
	private int shopCartTabIndex = 2;
	private int orderTabIndex = 3;
	private int moreTabIndex = 4;
	private int siteType = 0;
	private int shopType = 0;

	String logTag = "MainActivity";

	private void readFirstFlag() {
		// getIntent returns the intent set by onNewIntent, so this also reads extras from a
		// relaunch.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("first")) {
			firstLaunch = bundle.getBoolean("first", false);
		}
	}

	private long lastBackPressTime = 0;

	// Back must be pressed twice within five seconds to leave the app.
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back always returns true without reaching super, so the default Back handling never
		// runs. Other keys are dispatched normally.
		boolean flag = true;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Only the first down event counts, so the up event and key repeats neither toast nor
			// exit.
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				// Example: the first press at t=9000 ms is far past 5000 ms from 0, so it shows
				// the toast and stores 9000. A press at 12000 ms is 3000 ms later and finishes the
				// activity. A press at 15000 ms would toast again instead.
				if (System.currentTimeMillis() - lastBackPressTime > 5000) {
					Toast.makeText(this, R.string.exit, Toast.LENGTH_SHORT)
							.show();
					lastBackPressTime = System.currentTimeMillis();
				} else {
					finish();
				}
			}
		} else {
			flag = super.dispatchKeyEvent(event);
		}
		return flag;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android refuses window features once content
		// has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		siteType = UserType.getProductType(DHotelApplication.getAppContext());
		shopType = UserType.getIndustryType(DHotelApplication.getAppContext());
		readFirstFlag();
		tabHost = (TabHost) this.findViewById(android.R.id.tabhost);
		// Stores this task's id in a static field for use outside this activity.
		Utils.taskId = this.getTaskId();
		com.tencent.mm.sdk.platformtools.c.b(logTag, "TaskId="
				+ this.getTaskId());
		// form[i] is the column id for slot i. position is 1-based, so slot i is the selected one
		// when position == i + 1.
		int[] form = UserType.getTabHostIndexes(DHotelApplication.getAppContext());
		int position = UserType.getTabHostSelected(DHotelApplication
				.getAppContext());
		for (int i = 0; i < form.length; i++) {
			// Stays false for any known column id. The default case sets it true, which skips the
			// slot so no tab is added for it.
			boolean flag = false;
			Intent intent = new Intent();
			if (position == i + 1) {
				intent.putExtra("isFirstPage", true);
			}
			// Each configured column id selects the activity shown in tab i.
			switch (form[i]) {
			case 1:
				intent.setClass(this, CallHotlineActivity.class);
				break;
			case 2:
				// Example: siteType 6 sends jumpstyle 4, and every other site type sends 2.
				if (siteType == 6) {
					intent.putExtra("jumpstyle", 4);
				} else {
					intent.putExtra("jumpstyle", 2);
				}
				intent.setClass(this, ProductsListMapActivity.class);
				break;
			case 11:
				intent.setClass(this, YewuActivity.class);
				break;
			case 10:
				intent.setClass(this, FeedActivity.class);
				break;
			case 12:
				intent.setClass(this, ShopActivity.class);
				break;
			case 3:
				intent.setClass(this, MessageActivity.class);
				break;
			case 5:
				intent.setClass(this, BusinessActivity.class);
				break;
			case 6:
				intent.setClass(this, MyfavActivity.class);
				break;
			case 24:
				intent.setClass(this, OLConsultListActivity.class);
				break;
			case 22:
				intent.setClass(this, ProductBoutiqueActivity.class);
				break;
			case 25:
				int userId = PrefsUtil.getInt("userid");
				// In login mode 1 with no saved user id (0), the coupons tab shows the login
				// screen with coupon extras instead of the coupon list.
				if (LogoActivity.loginMode == 1 && userId == 0) {
					intent.putExtra("isFromCoupons", true);
					intent.putExtra("couponsTitleName", this
							.getResources().getString(R.string.coupons_title));
					intent.setClass(this, LoginActivity.class);
				} else {
					intent.putExtra("titlename", this.getResources()
							.getString(R.string.coupons_title));
					intent.setClass(this, CouponsActivity.class);
				}
				break;
			case 23:
				intent.setClass(this, AppointmentForFxActivity.class);
				break;
			case 103:
				intent.setClass(this, AppointmentFor4sActivity.class);
				break;
			case 105:
				intent.setClass(this, ProductCategoryForMatrixActivity.class);
				break;
			case 108:
				intent.putExtra("showtype", 2);
				intent.setClass(this, ArticleCategoryActivity.class);
				break;
			case 109:
				intent.putExtra("showtype", 1);
				intent.setClass(this, ArticleCategoryActivity.class);
				break;
			case 9:
				intent.setClass(this, ArticleCategoryForMatrixActivity.class);
				break;
			case 106:
				intent.putExtra("showtype", 1);
				intent.setClass(this, ProductCategoryActivity.class);
				break;
			case 107:
				intent.putExtra("showtype", 3);
				intent.setClass(this, ProductCategoryActivity.class);
				break;
			case 102:
				intent.setClass(this, SEAdsDisplayActivity.class);
				break;
			case 101:
				intent.setClass(this, SalesPromotionActivity.class);
				break;
			case 100:
				// The menu screen depends on both the site type and the shop type.
				switch (siteType) {
				case 1:
					if (shopType == 2) {
						intent.setClass(this, MenuFor4SActivity.class);
					} else if (shopType == 4) {
						intent.setClass(this, MenuForFSScenicActivity.class);
					} else if (shopType == 5) {
						intent.setClass(this,
								MenuForInformationActivity.class);
					} else if (shopType == 6) {
						intent.setClass(this, MenuForGongGeActivity.class);
					} else {
						intent.setClass(this, MenuForFSActivity.class);
					}
					break;
				case 2:
					if (shopType == 2) {
						intent.setClass(this, MenuFor4SActivity.class);
					} else {
						intent.setClass(this, MenuForFSActivity.class);
					}
					break;
				case 3:
					if (shopType == 2) {
						intent.setClass(this, MenuFor4SActivity.class);
					} else {
						intent.setClass(this, MenuForFSActivity.class);
					}
					break;
				case 6:
					if (shopType == 2) {
						intent.setClass(this, MenuFor4SActivity.class);
					} else {
						intent.setClass(this, MenuForScenicActivity.class);
					}
					break;
				case 4:
					if (shopType == 2) {
						intent.setClass(this, MenuFor4SActivity.class);
					} else {
						intent.setClass(this, MenuForFSActivity.class);
					}
					break;
				case 5:
					if (shopType == 2) {
						intent.setClass(this, MenuFor4SActivity.class);
					} else {
						intent.setClass(this, MenuForFSActivity.class);
					}
					break;
				case 7:
					if (shopType == 2) {
						intent.setClass(this, MenuFor4SActivity.class);
					} else if (shopType == 4) {
						intent.setClass(this, MenuForFSScenicActivity.class);
					} else {
						intent.setClass(this, MenuForFSActivity.class);
					}
					break;
				case 8:
					if (shopType == 2) {
						intent.setClass(this, MenuFor4SActivity.class);
					} else if (shopType == 4) {
						intent.setClass(this, MenuForFSScenicActivity.class);
					} else {
						intent.setClass(this, MenuForFSActivity.class);
					}
					break;
				default:
					if (shopType == 2) {
						intent.setClass(this, MenuFor4SActivity.class);
					} else {
						intent.setClass(this, MenuForFSActivity.class);
					}
				}
				break;
			case 104:
				intent.setClass(this, MoreActivity.class);
				break;
			default:
				flag = true;
				break;
			}
			// Only slots 0 to 4 have a case, so ids in form beyond the fifth entry build an intent
			// but never get a tab.
			if (!flag) {
				switch (i) {
				case 0:
					String menuTitleStr = getString(R.string.main_menu_menu);
					intent.putExtra("titlename", menuTitleStr);
					intent.putExtra("goneBackBtn", true);
					NavigationBadge menuNb = new NavigationBadge(this,
							menuTitleStr, R.drawable.btn_t01, menuTabIndex,
							siteType);
					TabHost.TabSpec menuSpec = tabHost.newTabSpec("MENU")
							.setIndicator(menuNb).setContent(intent);
					menuSpec.getTag();
					// Called just before the first tab is added.
					Utils.reset();
					tabHost.addTab(menuSpec);
					break;
				case 1:
					// Slots 1 to 3 pass "from" = 1. Slots 0 and 4 do not.
					intent.putExtra("from", 1);
					String homeTitleStr = getString(R.string.main_menu_home);
					intent.putExtra("titlename", homeTitleStr);
					intent.putExtra("goneBackBtn", true);
					NavigationBadge hometNb = new NavigationBadge(this,
							homeTitleStr, R.drawable.btn_t02, homeTabIndex,
							siteType);
					TabHost.TabSpec homeSpec = tabHost.newTabSpec("HOME")
							.setIndicator(hometNb).setContent(intent);
					tabHost.addTab(homeSpec);
					break;
				case 2:
					intent.putExtra("from", 1);
					String shopCartTitleStr = getString(R.string.main_menu_shopcart);
					intent.putExtra("titlename", shopCartTitleStr);
					intent.putExtra("goneBackBtn", true);
					NavigationBadge shopCartNb = new NavigationBadge(this,
							shopCartTitleStr, R.drawable.btn_t03,
							shopCartTabIndex, siteType);
					TabHost.TabSpec shopCartSpec = tabHost.newTabSpec("SHOPCART")
							.setIndicator(shopCartNb).setContent(intent);
					tabHost.addTab(shopCartSpec);
					break;
				case 3:
					intent.putExtra("from", 1);
					String orderTitleStr = getString(R.string.main_menu_order);
					intent.putExtra("titlename", orderTitleStr);
					intent.putExtra("goneBackBtn", true);
					NavigationBadge orderNb = new NavigationBadge(this,
							orderTitleStr, R.drawable.btn_t04, orderTabIndex,
							siteType);
					TabHost.TabSpec orderSpec = tabHost.newTabSpec("ORDER")
							.setIndicator(orderNb).setContent(intent);
					tabHost.addTab(orderSpec);
					break;
				case 4:
					String moreTitleStr = getString(R.string.main_menu_more);
					intent.putExtra("titlename", moreTitleStr);
					intent.putExtra("goneBackBtn", true);
					NavigationBadge moreNb = new NavigationBadge(this,
							moreTitleStr, R.drawable.btn_t05, moreTabIndex,
							siteType);
					TabHost.TabSpec moreSpec = tabHost.newTabSpec("MORE")
							.setIndicator(moreNb).setContent(intent);
					tabHost.addTab(moreSpec);
					break;
				}
			}

		}
		// When the "first" flag is set, no tab is selected here. Any position outside 1 to 5 falls
		// back to the home index.
		if (!firstLaunch) {
			switch (position) {
			case 1:
				tabHost.setCurrentTab(menuTabIndex);
				break;
			case 2:
				tabHost.setCurrentTab(homeTabIndex);
				break;
			case 3:
				tabHost.setCurrentTab(shopCartTabIndex);
				break;
			case 4:
				tabHost.setCurrentTab(orderTabIndex);
				break;
			case 5:
				tabHost.setCurrentTab(moreTabIndex);
				break;
			default:
				tabHost.setCurrentTab(homeTabIndex);
				break;
			}
		}
		// Registered only after the initial selection, so that setup selection does not reach the
		// listener.
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
	}

	@Override
	protected void onDestroy() {
		// Clears the shared static so it no longer refers to this destroyed activity's views.
		// Readers of MainActivity.tabHost see null afterwards.
		tabHost = null;
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so readFirstFlag sees the new extras rather than the launch
		// ones.
		setIntent(intent);
		readFirstFlag();
		Utils.updateUnreadBadges();
		if (firstLaunch) {
			// Uses the stored menu index, so this lands on the first added tab, which is not
			// necessarily slot 0 if that slot was skipped.
			tabHost.setCurrentTab(menuTabIndex);
		}
	}

	@Override
	protected void onResume() {
		// Runs on every return to the foreground, so the badges reflect changes made while other
		// screens were showing.
		Utils.updateUnreadBadges();
		super.onResume();
	}

}
