/*
 * Builds the scenic-area menu screen: an ad banner ViewPager with a page indicator on top, and an
 * expanding list of menu entries below it. onCreate measures the screen, sizes the banner and grid
 * cells from the width, wires the views, and then calls loadAds. Ads and menus are requested
 * through ApiClient, and each request carries a Message obtained from this activity's handler. A
 * page change keeps the indicator and currentPage in step. The right button either opens search or
 * reloads the ads, depending on the user type. launchTarget picks the activity for a chosen
 * category and starts it with the category's extras.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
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
import com.weldelio.model.AdItem;
import com.weldelio.model.TourMenuItem;
import com.weldelio.model.UserType;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.Utils;
import com.weldelio.view.ExpandingListView;
import com.weldelio.view.PageControlView;

import java.util.ArrayList;
import java.util.List;

public class MenuForScenicActivity
  extends Activity
  implements ViewPager.OnPageChangeListener, View.OnClickListener
{
  /**
   * Grid cell sizes in pixels, set in onCreate. Each cell is a quarter of the screen width left
   * after padding on both sides, doubleItemWidth spans two cells, and cells are square.
   */
  int itemHeight;
  int itemWidth;
  int doubleItemWidth;
  int padding;
  int productShowType = 0;
  
  int catLevel = 0;
  
  int finalCat = 0;
  
  int remainderCount = 0;
  int rowIndex = 0;
  int columnIndex = 0;
  int itemIndex = 0;
  int productType, cate, productListType, showType;
  
  /**
   * Chosen in onCreate from fixed steps of screen width, and used as the height of the banner's
   * parent layout.
   */
  private int viewPagerHeight; //广告栏的高度
  private int margin;
  
  private int screenWidth;
  AdAutoScrollTask autoScrollTask;
  LinearLayout loadingLayout;
  private RelativeLayout viewPagerLayout; //放置广告栏的LayoutParams(父容器)
  PageControlView pageControl;
  ViewPager viewPager;
  Boolean loading = Boolean.valueOf(false);
  MenuForScenicGridAdapter listAdapter; 
  Integer defaultIcon = Integer.valueOf(R.drawable.def_icon);

  /**
   * Both request Messages come from this handler through obtainMessage, so they are addressed to
   * it.
   */
  Handler handler = new MenuForScenicHandler(this);
  



  AdPagerAdapter adPagerAdapter;
  
  /**
   * Reset to 0 on each ad reload and updated on each page selection, so the banner position starts
   * again at the first page after new data.
   */
  int currentPage = 0; //当前滚动图片标记
  int menuRowCount = 0;
  
  private DisplayMetrics displayMetrics = new DisplayMetrics();
  
  List<AdItem> adList = new ArrayList<AdItem>();
  
  List<TourMenuItem> menuList = new ArrayList<TourMenuItem>();


  private Button goHomeButton;
  String currentTitle = "";
  ExpandingListView menuListView;
  TextView emptyText;
  private Button rightButton;
  private int userType = 1;
  private TextView titleView;
  public List<View> items = new ArrayList<View>(); //定义存放列表项(ListViewIem)集合

  /**
   * Requests the ad list. A visible loading layout counts as a request already in flight, so a
   * second call only shows a toast and sends nothing.
   */
  private void loadAds()
  {
    this.loading = Boolean.valueOf(false);
    if (this.loadingLayout.getVisibility() == View.VISIBLE)
    {
      Toast.makeText(getApplicationContext(), R.string.loading_wait, 1000).show();
    }
    else
    {
      // The spinner is shown and the empty-text prompt hidden before the request, so the earlier
      // content cannot be tapped again while waiting.
      this.loadingLayout.setVisibility(View.VISIBLE);
      this.emptyText.setVisibility(View.GONE);
      // Old ads are dropped before the request goes out, so a failed request leaves the list empty
      // rather than stale.
      this.adList.clear();
      Message msg = this.handler.obtainMessage();
      // The ad request is tagged with what = 1 and the menu request with what = 4, so the two
      // responses stay apart on the shared handler.
      msg.what = 1;
      DHotelRequestParams param = new DHotelRequestParams();
      param.put("showtype", "2");
      param.put("shopid", "0");
      ApiClient.sendRequest(this, "getADPositionlist", param, new AdListCallback2(this, msg));
      this.currentPage = 0;
    }
  }
  
  /**
   * Requests the menu list with the same showtype and shopid values as the ad request, after
   * clearing the old entries; the result goes to MenuForScenicListCallback along with a Message
   * tagged 4.
   */
  void loadMenus()
  {
    this.menuList.clear();
    Message msg = this.handler.obtainMessage();
    msg.what = 4;
    DHotelRequestParams param = new DHotelRequestParams();
    param.put("showtype", "2");
    param.put("shopid", "0");
    ApiClient.sendRequest(this, "gettourmenulist", param, new MenuForScenicListCallback(this, msg));
  }
  
  /**
   * Fills the given intent with the category extras and starts the activity chosen from
   * productType, finalCat, showType and productListType. The parameters shadow the fields of the
   * same names, so the fields are neither read nor changed here.
   */
  public final void launchTarget(String categoryTitle, int cLevel, int finalCat, int productType, int cid, int productShowType, int productListType, int showType, Intent intent)
  {
    switch (productType)
    {
    // Product type 6 leads to the article screens: finalCat 0 opens the category browser, and any
    // other value opens the article list.
    case 6: 
      intent.putExtra("cid", cid);
      intent.putExtra("clevel", cLevel);
      intent.putExtra("showtype", showType);
      intent.putExtra("titlename", categoryTitle);
      if (finalCat == 0) {
        intent.setClass(this, ArticleCategoryActivity.class);
      } else {
        intent.setClass(this, ArticlesListActivity.class);
      }
      break;
    default: 
      intent.putExtra("cid", cid);
      intent.putExtra("clevel", cLevel);
      intent.putExtra("showtype", showType);
      intent.putExtra("productshowtype", productShowType);
      intent.putExtra("productlisttype", productListType);
      intent.putExtra("titlename", categoryTitle);
      // finalCat 0 opens a category screen. For example, showType 2 gives
      // ProductCategoryForMatrixActivity, while 1, 3 or any other value gives
      // ProductCategoryActivity.
      if (finalCat == 0)
      {
        switch (showType)
        {
        case 1: 
          intent.setClass(getApplicationContext(), ProductCategoryActivity.class);
          break;
        case 3: 
          intent.setClass(getApplicationContext(), ProductCategoryActivity.class);
          break;
        case 2: 
          intent.setClass(getApplicationContext(), ProductCategoryForMatrixActivity.class);
          break;
        default: 
          intent.setClass(getApplicationContext(), ProductCategoryActivity.class);
          break;
        }
      }
      else
      {
        // A leaf category opens a product list: productListType 1 gives the matrix list, and 0 or
        // any other value gives the plain list.
        switch (productListType)
        {
        case 0: 
          intent.setClass(getApplicationContext(), ProductsListActivity.class);
          break;
        case 1: 
          intent.setClass(getApplicationContext(), ProductsListMatrixActivity.class);
          break;
        default: 
          intent.setClass(getApplicationContext(), ProductsListActivity.class);
        }
      }
      break;
    }
    startActivity(intent);
  }
  
  /**
   * Users of type 1 or 8 get a search button. Every other type gets a refresh button, which
   * reloads the ads, as does a tap on the empty-text prompt.
   */
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.right_btn: 
      if ((this.userType == 1) || (this.userType == 8)) {
        startActivity(new Intent(this, SearchResultActivity.class));
      } else {
        loadAds();
      } 
      break;
    case R.id.empty_text: 
      loadAds();
      break;
    }
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    Utils.setFirstPageLayout(this, R.layout.menu_for_scenic);
    
    //设置列表项显示尺寸
    getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
    // Banner height steps by screen width. For example, 320 gives 236, 480 gives 354, and 720
    // gives 531. From 810 up it scales as width * 590 / 800, so 1080 gives 796 after integer
    // division.
    screenWidth = displayMetrics.widthPixels;
    if (screenWidth <= 320) {
      viewPagerHeight = 236;
    } else if ((screenWidth > 320) && (screenWidth < 500)) {
      viewPagerHeight = 354;
    } else if ((screenWidth >= 500) && (screenWidth < 600)) {
      viewPagerHeight = 398;
    } else if ((screenWidth >= 600) && (screenWidth < 721)) {
      viewPagerHeight = 531;
    } else if ((screenWidth >= 721) && (screenWidth < 770)) {
      viewPagerHeight = 566;
    } else if ((screenWidth >= 770) && (screenWidth < 810)) {
      viewPagerHeight = 590;
    } else {
      viewPagerHeight = screenWidth * 590 / 800;
    }
    padding = Utils.dpToPx(getApplicationContext(), 5.0F);
    // If the 5 dp padding comes to 10 px on a 720 px screen, each cell is (720 - 20) / 4 = 175 px
    // wide, a double cell is 350 px, and the height is 175 px.
    itemWidth = (screenWidth - padding * 2) / 4;
    doubleItemWidth = itemWidth * 2;
    itemHeight = itemWidth;
    
    System.out.println("intPading="+padding+"listViewItemWidth_a="+itemWidth+"listViewItemWidth_b="+doubleItemWidth+"listViewItemHeight="+itemHeight);

    
    // The loading layout starts hidden. It must be found before loadAds runs, because loadAds
    // reads its visibility.
    this.loadingLayout = ((LinearLayout)findViewById(R.id.theme_loading_layout));
    this.loadingLayout.setVisibility(View.GONE);
    this.viewPager = ((ViewPager)findViewById(R.id.menu_for_scenic_vp)); // Viewpager
    this.viewPagerLayout = ((RelativeLayout)findViewById(R.id.viewpager_rl));//Viewpager父容器
    this.pageControl = ((PageControlView)findViewById(R.id.list_line_pageControl)); // 小圆圈
    this.titleView = ((TextView)findViewById(R.id.title_name));
    this.titleView.setText(getIntent().getStringExtra("titlename"));
    
    this.emptyText = ((TextView)findViewById(R.id.empty_text));
    this.emptyText.setOnClickListener(this);
    
    this.menuListView = ((ExpandingListView)findViewById(R.id.menu_for_scenic_lv));
    // The user type is read before the right button is styled, because it decides between the
    // search and refresh icons and what a tap does.
    this.userType = UserType.getProductType(DHotelApplication.getAppContext());
      
    this.rightButton = ((Button)findViewById(R.id.right_btn));
    this.rightButton.setVisibility(View.VISIBLE);
    this.rightButton.setOnClickListener(this);
    if ((this.userType == 1) || (this.userType == 8))
    {
      this.rightButton.setBackgroundResource(R.drawable.search);
    }
    else
    {
      this.rightButton.setBackgroundResource(R.drawable.refresh);
    }

    this.goHomeButton = ((Button)findViewById(R.id.gohome_btn));
    this.goHomeButton.setVisibility(View.GONE);
    
    // By this point every view that loadAds touches has been found, including the loading layout
    // and the empty text.
    loadAds();
    
    margin = Utils.dpToPx(getApplicationContext(), 5.0F);//广告栏margin值
    // The banner's parent takes the full screen width and the stepped height computed above.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.screenWidth, this.viewPagerHeight); //放置广告的Layout
    this.viewPagerLayout.setLayoutParams(layoutParams);
    this.viewPager.setOnPageChangeListener(this); 
    this.listAdapter = new MenuForScenicGridAdapter(this);
  }
  
  public void onPageScrollStateChanged(int state) {}
  
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  /**
   * Moves the indicator dots to the selected page and records it as the current page.
   */
  public void onPageSelected(int position)
  {
    this.pageControl.updateIndicators(position);
    this.currentPage = position;
  }
}
