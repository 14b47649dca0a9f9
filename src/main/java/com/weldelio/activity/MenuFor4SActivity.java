/*
 * Shows a screen with four image-and-title entries built from a "showmenu" request, and opens a
 * different screen for each entry's category when it is tapped. The request is sent in
 * loadMenuData with a handler message (what = 18) passed to MenuCallback. showMenuItems then fills
 * the four slots from menuItems in index order. The loading layout's visibility acts as an
 * in-flight flag, so refreshMenu will not start a second load while one is shown. onClick maps
 * each slot layout back to the same index, and openMenuItem routes by the item's category and
 * display fields.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;
import com.weldelio.model.MenuItem;
import com.weldelio.model.ResultMessage;
import com.weldelio.model.UserType;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.Utils;
import com.weldelio.view.ViewAnimator;

import java.util.ArrayList;
import java.util.List;

public class MenuFor4SActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Tracks whether levelMenuLayout is expanded. It starts false to match the collapse done in
	 * onCreate, so the first tap on the menu button expands it.
	 */
	private boolean menuExpanded = false;
	private ImageButton menuButton;
	private Button rightButton, gohomeButton;
	private TextView titleName;
	/**
	 * Product type read once in onCreate. The values 1 and 8 make the right button a search
	 * button, and any other value makes it a refresh button.
	 */
	private int userType;
	LinearLayout loadingLayout;
	LinearLayout baoyangLayout, shijiaLayout, jinpinLayout, hujiaLayout;
	SmartImageView baoyangImage, hujiaImage, jinpinImage, shijiaImage;
	TextView baoyangText, hujiaText, jinpinText, shijiaText, emptyText;
	RelativeLayout levelMenuLayout;
	ResultMessage advertisement;
	/**
	 * Raw list whose elements are cast to MenuItem wherever they are read. Positions 0 to 3 map to
	 * the four on-screen slots, and any items past index 3 are never shown.
	 */
	List menuItems = new ArrayList();
	Handler handler;

	public MenuFor4SActivity() {
		// The handler is created here, before onCreate, so it already exists when loadMenuData and
		// the share request call obtainMessage.
		this.handler = new MenuHandler(this);
	}

	private void refreshMenu() {
		// A visible loading layout means a load is already running, so the user only gets a wait
		// toast and no duplicate request is sent.
		if (this.loadingLayout.getVisibility() == View.VISIBLE) {
			Toast.makeText(getApplicationContext(), R.string.loading_wait,
					1000).show();
		} else {
			this.loadingLayout.setVisibility(View.VISIBLE);
			// The list is cleared before reloading, so that entries from the earlier load are not
			// kept alongside the new ones.
			this.menuItems.clear();
			loadMenuData();
		}
	}

	private void openMenuItem(int position) {
		int cid, showtype, clevel, finalcat, productid, productShowType;
		// The position must be below menuItems.size(). Every caller in onClick checks this first,
		// so the get cannot go out of bounds.
		MenuItem item = (MenuItem) this.menuItems.get(position);
		// Categories with no case here (7, 13 to 19, and anything above 25) fall through the
		// switch, so tapping them does nothing.
		switch (((MenuItem) item).getCategory()) {
		// 响应电话功能
		case 1:
			Intent callIntent = new Intent(this, CallHotlineActivity.class);
			callIntent.putExtra("titlename", item.getTitle());
			startActivity(callIntent);
			break;
		// 店面位置
		case 2:
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), ProductsListMapActivity.class);
			intent.putExtra("jumpstyle", 2);
			startActivity(intent);
			break;
		case 3:
			Intent messageIntent = new Intent(this, MessageActivity.class);
			messageIntent.putExtra("titlename", item.getTitle());
			startActivity(messageIntent);
			break;
		// 引流分享
		case 4:
			// Sharing opens no screen directly. A handler message with what = 1 is handed to
			// ShareCallback along with the "share" request.
			Message shareMessage = this.handler.obtainMessage();
			shareMessage.what = 1;
			ApiClient.sendRequest(this, "share", new DHotelRequestParams(),
					new ShareCallback(this, shareMessage));
			break;
		case 5:
			Intent businessIntent = new Intent(this, BusinessActivity.class);
			businessIntent.putExtra("titlename", item.getTitle());
			startActivity(businessIntent);
			break;
		case 6:
			startActivity(new Intent(this, MyfavActivity.class));
			break;
		case 8:
			Intent productIntent = new Intent();
			clevel = item.getCatLevel();
			showtype = item.getShowType();
			finalcat = item.getFinalCat();
			int productListType = item.getProductListType();
			int needLogin = item.getIsSecurity();
			productid = item.getPid();
			productShowType = item.getProductShowType();
			productIntent.putExtra("cid", item.getCate());
			productIntent.putExtra("titlename", item.getTitle());
			productIntent.putExtra("showtype", showtype);
			productIntent.putExtra("clevel", clevel);
			productIntent.putExtra("productlisttype", productListType);
			productIntent.putExtra("finalcat", finalcat); // finalcat:
															// 0:二级分类（分类栏目），1：三级分类（商品列表分类）；
			productIntent.putExtra("productid", productid); // 当三级分类（商品列表分类）时，点击进入商品详细页
			productIntent.putExtra("productshowtype", productShowType); //商品显示的样式

			//需要登录且用户未登录时，先跳转到登录页
			if (finalcat == 1) {
				if (needLogin == 1 && PrefsUtil.getInt("userid") == 0) {
					productIntent.setClass(this, LoginActivity.class);
				}else if (productid != 0) {
					if (productShowType == 0) {
						productIntent.setClass(getApplicationContext(), ProductContentActivity.class);
					}else{
						productIntent.setClass(getApplicationContext(), ProductContentActivity_B.class);
					}
				}else{
					// Otherwise the list style comes from productListType. For example,
					// finalcat=1, isSecurity=0, pid=0 and productListType=2 opens the gallery
					// list. Unknown values fall back to the plain list.
					switch (productListType) {
					case 0:
						productIntent.setClass(this, ProductsListActivity.class);
						break;
					case 1:
						productIntent.setClass(this, ProductsListMatrixActivity.class);
						break;
					case 2:
						productIntent.setClass(this, ProductsListGalleryActivity.class);
						break;
					default:
						productIntent.setClass(this, ProductsListActivity.class);
						break;
					}
				}
			} else if ((finalcat == 0) && (showtype == 2)) {
				productIntent.setClass(this, ProductCategoryForMatrixActivity.class);
			} else if (showtype == 4) {
				productIntent.setClass(this, ProductCategoryForMatrixActivity.class);
			} else {
				productIntent.setClass(this, ProductCategoryActivity.class);
			}
			productIntent.putExtra("titlename", item.getTitle());
			startActivity(productIntent);
			break;
			
		//文章显示
		case 9:
			Intent articleIntent = new Intent();
			cid = item.getCate();
			clevel = item.getCatLevel();
			showtype = item.getShowType();
			finalcat = item.getFinalCat();
			productid = item.getPid();
			String title = item.getTitle();
			articleIntent.putExtra("showtype", showtype);
			articleIntent.putExtra("clevel", clevel);
			articleIntent.putExtra("titlename", title);
			articleIntent.putExtra("cid", cid); // 分类ID
			// For articles, finalcat 1 with a non-zero pid opens that single article by id, and
			// finalcat 1 with pid 0 opens the article list for cid.
			if (finalcat == 1) {
				if (productid != 0) {
					articleIntent.putExtra("id", productid);
					articleIntent.setClass(this, ArticleDetailActivity.class);
				} else {
					articleIntent.setClass(this, ArticlesListActivity.class); //文章列表
				}
			} else if (finalcat == 0) {
				// For non-final article categories, showtype 1 or 2 gives the list-style category
				// screen. Any other showtype gives the matrix style.
				if ((showtype == 1) || (showtype == 2)) {
					articleIntent.setClass(this, ArticleCategoryActivity.class); //文章分类栏目(列表样式)
				} else {
					articleIntent.setClass(this, ArticleCategoryForMatrixActivity.class); //文章分类栏目（矩阵样式）
				}
			}
			startActivity(articleIntent);
			break;
		case 10:
			Intent feedIntent = new Intent(this, FeedActivity.class);
			feedIntent.putExtra("titlename", item.getTitle());
			startActivity(feedIntent);
			break;
		case 11:
			Intent yewuIntent = new Intent(this, YewuActivity.class);
			yewuIntent.putExtra("titlename", item.getTitle());
			startActivity(yewuIntent);
			break;
		case 12:
			showtype = item.getShowType();
			Intent intent11 = new Intent();
			// For store entries, showtype 2 opens the map screen with the same jumpstyle 2 that
			// category 2 uses. Every other showtype opens ShopActivity.
			switch (showtype) {
			case 1:
				intent11.setClass(this, ShopActivity.class);
				break;
			case 2:
				intent11.setClass(getApplicationContext(),
						ProductsListMapActivity.class);
				intent11.putExtra("jumpstyle", 2);
				break;
			default:
				intent11.setClass(this, ShopActivity.class);
				break;
			}
			intent11.putExtra("titlename", item.getTitle());
			startActivity(intent11);
			break;
		case 20:
			Intent urlIntent = new Intent(this, LoadUrlActivity.class);
			urlIntent.putExtra("titlename", item.getTitle());
			urlIntent.putExtra("webViewUrl", item.getWeb());
			startActivity(urlIntent);
			break;
		case 21:
			Intent appointmentIntent = new Intent(this, AppointmentActivity.class);
			int cate = item.getCate();
			// The category id is passed as a String. A title is added only for cate 1 or 3, so for
			// any other cate value the appointment screen gets no "titlename" extra.
			appointmentIntent.putExtra("cate", String.valueOf(cate));
			if (cate == 1) {
				appointmentIntent.putExtra("titlename",
						getResources().getString(R.string.appa_form_1));
			} else if (cate == 3) {
				appointmentIntent.putExtra("titlename",
						getResources().getString(R.string.appa_form_2));
			}
			startActivity(appointmentIntent);
			break;
		// 精品汽车
		case 22:
			Intent intent16 = new Intent(this, ProductBoutiqueActivity.class);
			intent16.putExtra("titlename", item.getTitle());
			startActivity(intent16);
			break;
		case 23:
			Intent intent17 = new Intent(getApplicationContext(), AppointmentForFxActivity.class);
			intent17.putExtra("titlename", item.getTitle());
			startActivity(intent17);
			break;
		case 24:
			Intent intent18 = new Intent(getApplicationContext(), OLConsultListActivity.class);
			intent18.putExtra("titlename", item.getTitle());
			startActivity(intent18);
			break;
		case 25:
			Intent intent19 = new Intent(getApplicationContext(), CouponsActivity.class);
			intent19.putExtra("titlename", item.getTitle());
			startActivity(intent19);
			break;
		}
	}

	private void loadMenuData() {
		// The message is taken from this activity's handler, so MenuCallback has it available when
		// it responds.
		Message menuMessage = this.handler.obtainMessage();
		menuMessage.what = 18;
		ApiClient.sendRequest(this, "showmenu", new DHotelRequestParams(), new MenuCallback(this, menuMessage));

	}

	// 根据菜单数据填充四个入口，没有数据的入口隐藏
	static void showMenuItems(MenuFor4SActivity activity) {
		// Fallback drawable passed to each loadImage call, for use when a slot's picture is not
		// available.
		Integer defaultIcon = R.drawable.def_icon;
		// Each slot i is filled only if the list holds more than i items. For example, with two
		// items, slots 0 and 1 show, while the jinpin and shijia slots, including their layouts,
		// become INVISIBLE and keep their space.
		if (activity.menuItems.size() > 0) {
			activity.baoyangImage.loadImage(new ImageUrl(((MenuItem) activity.menuItems.get(0)).getShowPic()), defaultIcon);
			activity.baoyangImage.setScaleType(ImageView.ScaleType.FIT_XY);
			activity.baoyangText.setText(((MenuItem) activity.menuItems.get(0)).getTitle());
			// Image and text are set back to VISIBLE here, because an earlier load with fewer
			// items may have hidden them.
			activity.baoyangImage.setVisibility(View.VISIBLE);
			activity.baoyangText.setVisibility(View.VISIBLE);
		} else {
			activity.baoyangImage.setVisibility(View.INVISIBLE);
			activity.baoyangText.setVisibility(View.INVISIBLE);
			activity.baoyangLayout.setVisibility(View.INVISIBLE);
		}
		if (activity.menuItems.size() > 1) {
			activity.hujiaImage.loadImage(new ImageUrl(((MenuItem) activity.menuItems.get(1)).getShowPic()), defaultIcon);
			activity.hujiaImage.setScaleType(ImageView.ScaleType.FIT_XY);
			activity.hujiaText.setText(((MenuItem) activity.menuItems.get(1)).getTitle());
			activity.hujiaImage.setVisibility(View.VISIBLE);
			activity.hujiaText.setVisibility(View.VISIBLE);
		} else {
			activity.hujiaImage.setVisibility(View.INVISIBLE);
			activity.hujiaText.setVisibility(View.INVISIBLE);
			activity.hujiaLayout.setVisibility(View.INVISIBLE);
		}
		if (activity.menuItems.size() > 2) {
			activity.jinpinImage.loadImage(new ImageUrl(((MenuItem) activity.menuItems.get(2)).getShowPic()), defaultIcon);
			activity.jinpinImage.setScaleType(ImageView.ScaleType.FIT_XY);
			activity.jinpinText.setText(((MenuItem) activity.menuItems.get(2)).getTitle());
			activity.jinpinImage.setVisibility(View.VISIBLE);
			activity.jinpinText.setVisibility(View.VISIBLE);
		} else {
			activity.jinpinImage.setVisibility(View.INVISIBLE);
			activity.jinpinText.setVisibility(View.INVISIBLE);
			activity.jinpinLayout.setVisibility(View.INVISIBLE);
		}
		if (activity.menuItems.size() > 3) {
			activity.shijiaImage.loadImage(new ImageUrl(((MenuItem) activity.menuItems.get(3)).getShowPic()), defaultIcon);
			activity.shijiaImage.setScaleType(ImageView.ScaleType.FIT_XY);
			activity.shijiaText.setText(((MenuItem) activity.menuItems.get(3)).getTitle());
			activity.shijiaImage.setVisibility(View.VISIBLE);
			activity.shijiaText.setVisibility(View.VISIBLE);
		} else {
			activity.shijiaImage.setVisibility(View.INVISIBLE);
			activity.shijiaText.setVisibility(View.INVISIBLE);
			activity.shijiaLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.right_btn:
			// Matches the check in onCreate that picked the button icon, so the search icon always
			// opens search and the refresh icon always reloads.
			if (this.userType == 1 || this.userType == 8){
				Intent searchIntent = new Intent(this, SearchResultActivity.class);
				startActivity(searchIntent);
			}else{
				refreshMenu();
			}
			break;
		// Tapping the empty-state text is a second way to reload the menu.
		case R.id.empty_text:
			refreshMenu();
			break;
		case R.id.ll_baoyang:
			// Each slot is tapped only when its item exists. The indices match showMenuItems:
			// baoyang is 0, hujiao is 1, jinpin is 2 and shijia is 3.
			if (this.menuItems.size() > 0)
				openMenuItem(0);
			break;
		case R.id.ll_shijia:
			if (this.menuItems.size() > 3)
				openMenuItem(3);
			break;
		case R.id.ll_jinpin:
			if (this.menuItems.size() > 2)
				openMenuItem(2);
			break;
		case R.id.ll_hujiao:
			if (this.menuItems.size() > 1)
				openMenuItem(1);
			break;
		case R.id.home_menu:
			if (this.menuExpanded) {
				// The layout is made VISIBLE in both branches before the animation. onCreate
				// starts it as GONE, and the animation alone would otherwise have nothing visible
				// to act on.
				this.levelMenuLayout.setVisibility(View.VISIBLE);
				ViewAnimator.collapseGroup(this.levelMenuLayout);
				this.menuButton.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.menu_btn_plus));
				this.menuExpanded = false;
			} else {
				this.levelMenuLayout.setVisibility(View.VISIBLE);
				ViewAnimator.expandGroup(this.levelMenuLayout);
				this.menuButton.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.menu_btn_minus));
				this.menuExpanded = true;
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the layout is set, because a window feature cannot be requested once
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.setFirstPageLayout(this, R.layout.menu_scroll_for_4s);
		this.loadingLayout = ((LinearLayout) findViewById(R.id.theme_loading_layout));
		this.emptyText = ((TextView) findViewById(R.id.empty_text));
		this.emptyText.setOnClickListener(this);
		this.levelMenuLayout = ((RelativeLayout) findViewById(R.id.relate_level_menu));
		// The level menu starts hidden and collapsed, with the plus icon, which matches
		// menuExpanded being false.
		this.levelMenuLayout.setVisibility(View.GONE);
		this.menuButton = ((ImageButton) findViewById(R.id.home_menu));
		this.menuButton.setOnClickListener(this);
		this.baoyangLayout = ((LinearLayout) findViewById(R.id.ll_baoyang));
		this.baoyangLayout.setOnClickListener(this);
		this.shijiaLayout = ((LinearLayout) findViewById(R.id.ll_shijia));
		this.shijiaLayout.setOnClickListener(this);
		this.jinpinLayout = ((LinearLayout) findViewById(R.id.ll_jinpin));
		this.jinpinLayout.setOnClickListener(this);
		this.hujiaLayout = ((LinearLayout) findViewById(R.id.ll_hujiao));
		this.hujiaLayout.setOnClickListener(this);
		this.baoyangImage = ((SmartImageView) findViewById(R.id.baoyang_menu));
		this.hujiaImage = ((SmartImageView) findViewById(R.id.hujiao_menu));
		this.jinpinImage = ((SmartImageView) findViewById(R.id.jinpin_menu));
		this.shijiaImage = ((SmartImageView) findViewById(R.id.shijia_menu));
		this.baoyangText = ((TextView) findViewById(R.id.baoyang_text));
		this.hujiaText = ((TextView) findViewById(R.id.hujiao_text));
		this.jinpinText = ((TextView) findViewById(R.id.jinpin_text));
		this.shijiaText = ((TextView) findViewById(R.id.shijia_text));
		this.titleName = ((TextView) findViewById(R.id.title_name));
		// The screen title comes from the launching intent's "titlename" extra.
		this.titleName.setText(getIntent().getStringExtra("titlename"));
		this.userType = UserType.getProductType(DHotelApplication.getAppContext());
		this.rightButton = (Button) this
				.findViewById(R.id.right_btn);
		this.rightButton.setVisibility(View.VISIBLE);
		this.rightButton.setOnClickListener(this);
		
		// Product types 1 and 8 show a search icon on the right button. All other types show a
		// refresh icon, and onClick repeats this same check.
		if (this.userType == 1 || this.userType == 8 )  {
			
			this.rightButton.setBackgroundResource(R.drawable.search); //切换到搜索功能
		}else{
			this.rightButton.setBackgroundResource(R.drawable.refresh);//显示刷新
		}
		
		gohomeButton = (Button) this.findViewById(R.id.gohome_btn);
		// This is a top-level screen, so the go-home button is always hidden.
		gohomeButton.setVisibility(View.GONE);

		ViewAnimator.collapseGroup(levelMenuLayout);
		menuButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.menu_btn_plus));
		// The first load is started directly, without going through the loading-layout guard in
		// refreshMenu.
		this.loadMenuData();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Whenever the screen resumes with no items, for example after a load that returned none,
		// a reload is started through refreshMenu. Its loading-layout guard blocks a second
		// request while one is shown.
		if (this.menuItems.size() == 0)
			refreshMenu();
	}
}
