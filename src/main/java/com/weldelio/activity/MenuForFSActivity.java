/*
 * Shows the first screen: a paged grid of menu tiles fetched from the server, where tapping a tile
 * opens the screen its category selects. loadMenu sends a "showmenu" request whose callback gets
 * the activity and a message from its handler. showMenuPages rebuilds the scroll layout into one
 * GridView per page, sized by menu style and screen width, and sets the page indicator. onResume
 * calls refresh each time the screen returns, and refresh uses the loading layout's visibility to
 * refuse a second load while one is shown. The right button either opens search or reloads,
 * depending on the product type read in onCreate.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.model.MenuItem;
import com.weldelio.model.ResultMessage;
import com.weldelio.model.UserType;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.Utils;
import com.weldelio.view.PageControlView;
import com.weldelio.view.ScrollLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 此为第一屏
 **/
public class MenuForFSActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView titleText;
    private Button rightButton;
    private Button gohomeButton;

    /**
     * Visible while a menu load is under way; refresh treats its visibility as the in-progress
     * flag.
     */
    LinearLayout loadingLayout;
    RelativeLayout menuLayout;

    ScrollLayout scrollLayout;
    PageControlView pageControl;
    /**
     * Tapping it calls refresh, so the empty state also serves as a retry control.
     */
    TextView emptyText;
    ResultMessage advertisement;

    /**
     * Display width in pixels, read once in onCreate; showMenuPages picks spacing, top margin and
     * columns from it.
     */
    int screenWidth;

    /**
     * Tiles per page. It stays 0 until showMenuPages sets it from the menu style, which happens
     * there before it is used as a divisor.
     */
    int pageSize = 0;

    /**
     * Product type. Values 1 and 8 give the right button its search role, and any other value
     * makes it a refresh button; it holds 1 until onCreate reads the real type.
     */
    private int userType = 1;

    /**
     * Menu entries read by every page adapter; cleared before each load.
     */
    List menuItems = new ArrayList();

    private DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * Handler bound to this activity. loadMenu and the share tile take their messages from it, and
     * the scroll layout is given it as its page handler.
     */
    Handler handler = new MenuForFSHandler(this);

    private void refresh() {
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            // A load is already showing, so only a wait notice appears and no second request goes
            // out.
            Toast.makeText(getApplicationContext(), R.string.loading_wait, 1000).show();
        } else {
            // The loading layout is shown before the request is sent, so a further refresh in the
            // meantime is refused by the check above.
            loadingLayout.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            menuItems.clear();
            loadMenu();
            scrollLayout.resetCurrentScreen();
        }
    }

    /**
     * Sends the "showmenu" request with empty params; the callback is handed this activity and a
     * message with what = 18 taken from the handler.
     */
    private void loadMenu() {
        menuItems.clear();
        Message message = handler.obtainMessage();
        message.what = 18;
        DHotelRequestParams requestParams = new DHotelRequestParams();
        ApiClient.sendRequest(this, "showmenu", requestParams, new MenuResponseCallback(this,
                message));
    }

    /**
     * Rebuilds the paged grid from menuItems. It is static and works only through the activity
     * passed in, reading its list and width and writing pageSize, scrollLayout and pageControl.
     */
    static void showMenuPages(MenuForFSActivity activity) {
        int horizontalSpacing;
        int verticalSpacing;
        int numColumns;
        int topMargin;
        // grid metrics depend on the menu style and the screen width
        metrics: {
            // Style 1 gives a 3-column grid of 9 tiles; style 2 and any other value give 4 columns
            // of 16 tiles. Within each style, wider screens get equal or larger vertical spacing
            // and top margin.
            switch (LogoActivity.menuStyle) {
                case 1:
                    activity.pageSize = 9;
                    // Example: a 480-pixel-wide screen fails this test and matches the next range,
                    // giving horizontal spacing 15, vertical spacing 25 and a 70-pixel top margin.
                    if (activity.screenWidth <= 320) {
                        horizontalSpacing = 10;
                        verticalSpacing = 15;
                        numColumns = 3;
                        topMargin = 35;
                        // break metrics leaves the whole labelled block, so a matched range skips
                        // the zero defaults that follow the switch.
                        break metrics;
                    }
                    if (activity.screenWidth > 320 && activity.screenWidth < 500) {
                        horizontalSpacing = 15;
                        verticalSpacing = 25;
                        numColumns = 3;
                        topMargin = 70;
                        break metrics;
                    }
                    if (activity.screenWidth >= 500 && activity.screenWidth < 600) {
                        horizontalSpacing = 15;
                        verticalSpacing = 65;
                        numColumns = 3;
                        topMargin = 70;
                        break metrics;
                    }
                    if (activity.screenWidth >= 600) {
                        horizontalSpacing = 15;
                        verticalSpacing = 70;
                        numColumns = 3;
                        topMargin = 80;
                        break metrics;
                    }
                    break;
                case 2:
                    activity.pageSize = 16;
                    if (activity.screenWidth <= 320) {
                        horizontalSpacing = 10;
                        verticalSpacing = 10;
                        numColumns = 4;
                        topMargin = 8;
                        break metrics;
                    }
                    if (activity.screenWidth > 320 && activity.screenWidth < 500) {
                        horizontalSpacing = 15;
                        verticalSpacing = 25;
                        numColumns = 4;
                        topMargin = 25;
                        break metrics;
                    }
                    if (activity.screenWidth >= 500 && activity.screenWidth < 600) {
                        horizontalSpacing = 15;
                        verticalSpacing = 35;
                        numColumns = 4;
                        topMargin = 30;
                        break metrics;
                    }
                    if (activity.screenWidth >= 600) {
                        horizontalSpacing = 15;
                        verticalSpacing = 35;
                        numColumns = 4;
                        topMargin = 30;
                        break metrics;
                    }
                    break;
                default:
                    // Any other style value uses the same table as style 2.
                    activity.pageSize = 16;
                    if (activity.screenWidth <= 320) {
                        horizontalSpacing = 10;
                        verticalSpacing = 10;
                        numColumns = 4;
                        topMargin = 8;
                        break metrics;
                    }
                    if (activity.screenWidth > 320 && activity.screenWidth < 500) {
                        horizontalSpacing = 15;
                        verticalSpacing = 25;
                        numColumns = 4;
                        topMargin = 25;
                        break metrics;
                    }
                    if (activity.screenWidth >= 500 && activity.screenWidth < 600) {
                        horizontalSpacing = 15;
                        verticalSpacing = 35;
                        numColumns = 4;
                        topMargin = 30;
                        break metrics;
                    }
                    if (activity.screenWidth >= 600) {
                        horizontalSpacing = 15;
                        verticalSpacing = 35;
                        numColumns = 4;
                        topMargin = 30;
                        break metrics;
                    }
                    break;
            }
            horizontalSpacing = 0;
            verticalSpacing = 0;
            numColumns = 0;
            topMargin = 0;
        }
        // Old pages are removed first, so a reload replaces the previous grids instead of
        // appending to them.
        activity.scrollLayout.removeAllViews();
        // index of the last page
        int lastPage = (int) Math.ceil(activity.menuItems.size() / activity.pageSize);
        // lastPage above is the floor of size / pageSize, since the integer division runs before
        // Math.ceil.
        if (lastPage == 0 && activity.menuItems.size() > activity.pageSize) {
            lastPage = 1;
        }
        // When the list divides exactly, one page is dropped. Traced with pageSize 16: 20 items
        // give 1 (two pages), 16 give 0 (one page), 5 give 0 (one page), and 0 items give -1, so
        // the loop below builds no page.
        if (activity.menuItems.size() % activity.pageSize == 0) {
            lastPage = activity.menuItems.size() / activity.pageSize - 1;
        }
        // -1 is MATCH_PARENT for width and height. This single params object, carrying the style's
        // top margin, is reused for every page's grid.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        params.topMargin = topMargin;
        // One page per index from 0 to lastPage. Each GridView gets an adapter holding the full
        // list plus its page index and page size, and uses this activity as its item-click
        // listener.
        for (int page = 0; page < lastPage + 1; page++) {
            List items = activity.menuItems;
            int itemsPerPage = activity.pageSize;
            int width = activity.screenWidth;
            MenuPageAdapter adapter = new MenuPageAdapter(activity, activity, items, page, itemsPerPage);
            GridView gridView = new GridView(activity);
            gridView.setSelector(R.drawable.shortcut_selector);
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            gridView.setNumColumns(numColumns);
            gridView.setVerticalSpacing(verticalSpacing);
            gridView.setHorizontalSpacing(horizontalSpacing);
            gridView.setOnItemClickListener(activity);
            // Each grid is wrapped in its own LinearLayout so the shared top margin applies, and
            // that wrapper becomes one screen of the scroll layout.
            LinearLayout layout = new LinearLayout(activity);
            layout.addView(gridView, params);
            activity.scrollLayout.addView(layout);
        }
        // Indicators and the scroll hint appear only when the items exceed one page. Exactly 16
        // items in the 4-column style fill one page and show neither.
        if (activity.menuItems.size() > activity.pageSize) {
            activity.pageControl.setPageCount(lastPage + 1);
            activity.pageControl.updateIndicators(0);
            Toast.makeText(activity.getApplicationContext(), R.string.cfg_scroll, 1000).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                // This is the same userType test as in onCreate, so the action matches the icon
                // set there: search for types 1 and 8, refresh otherwise.
                if (userType == 1 || userType == 8) {
                    startActivity(new Intent(MenuForFSActivity.this,
                            SearchResultActivity.class));
                } else {
                    refresh();
                }
                break;
            case R.id.empty_text:
                refresh();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Sets up the menu_scroll_for_fs layout that the findViewById calls below look up views
        // in.
        Utils.setFirstPageLayout(this, R.layout.menu_scroll_for_fs);

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // widthPixels is in physical pixels, not density-independent units, so the 320/500/600
        // thresholds in showMenuPages compare pixel counts.
        screenWidth = displayMetrics.widthPixels;

        loadMenu();

        loadingLayout = (LinearLayout) findViewById(R.id.theme_loading_layout);

        scrollLayout = (ScrollLayout) findViewById(R.id.menu_scrollLayout);
        scrollLayout.setPageHandler(handler);

        menuLayout = (RelativeLayout) findViewById(R.id.menu_rl);

        emptyText = (TextView) findViewById(R.id.empty_text);
        emptyText.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.title_name);
        titleText.setText(getIntent().getStringExtra("titlename"));

        // Read from the application context; decides the right button's icon here and its action
        // in onClick.
        userType = UserType.getProductType(DHotelApplication.getAppContext());
        rightButton = (Button) findViewById(R.id.right_btn);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(this);
        if (userType == 1 || userType == 8) {
            rightButton.setBackgroundResource(R.drawable.search);
        } else {
            rightButton.setBackgroundResource(R.drawable.refresh);
        }

        gohomeButton = (Button) findViewById(R.id.gohome_btn);
        // The home button is hidden on this first screen.
        gohomeButton.setVisibility(View.GONE);

        pageControl = (PageControlView) findViewById(R.id.pageControl);
        // Normal and selected dot drawables for the page indicator.
        pageControl.setPageDrawables(R.drawable.pager_dot_normal, R.drawable.pager_dot_selected);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Routes a tapped tile by its category. Most categories start one activity, usually passing
     * the tile title as "titlename". Category 4 sends a share request instead, and categories not
     * listed do nothing.
     */
    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // getItemAtPosition reads from the adapter of the tapped page's grid, so i is a position
        // within that page.
        MenuItem menuItem = (MenuItem) adapterView.getItemAtPosition(i);
        Intent intent = null;
        switch (menuItem.getCategory()) {
            case 1:
                intent = new Intent(MenuForFSActivity.this, CallHotlineActivity.class);
                intent.putExtra("titlename", menuItem.getTitle());
                startActivity(intent);
                break;
            case 2:
                intent = new Intent();
                intent.setClass(getApplicationContext(), ProductsListMapActivity.class);
                // jumpstyle 2 is the same extra that category 12 sends for show type 2.
                intent.putExtra("jumpstyle", 2);
                startActivity(intent);
                break;
            case 3:
                intent = new Intent(MenuForFSActivity.this, MessageActivity.class);
                intent.putExtra("titlename", menuItem.getTitle());
                startActivity(intent);
                break;
            case 4:
                Message msg = handler.obtainMessage();
                msg.what = 1;
                DHotelRequestParams p = new DHotelRequestParams();
                // No screen opens here; the request carries a message with what = 1 from the
                // handler to ShareResponseCallback.
                ApiClient.sendRequest(MenuForFSActivity.this, "share", p, new ShareResponseCallback(
                        MenuForFSActivity.this, msg));
                break;
            case 5:
                intent = new Intent(MenuForFSActivity.this, BusinessActivity.class);
                intent.putExtra("titlename", menuItem.getTitle());
                startActivity(intent);
                break;
            case 6:
                intent = new Intent(MenuForFSActivity.this, MyfavActivity.class);
                startActivity(intent);
                break;
            case 8:
                intent = new Intent();
                int clevel = menuItem.getCatLevel();
                int show_type = menuItem.getShowType();
                int final_cat = menuItem.getFinalCat();
                int product_list_type = menuItem.getProductListType();
                int isneedlogin = menuItem.getIsSecurity();
                int pid = menuItem.getPid();
                int productshowtype = menuItem.getProductShowType();
                // All category fields are passed as extras, whichever target is chosen below.
                intent.putExtra("cid", menuItem.getCate());
                intent.putExtra("titlename", menuItem.getTitle());
                intent.putExtra("showtype", show_type);
                intent.putExtra("clevel", clevel);
                intent.putExtra("productlisttype", product_list_type);
                intent.putExtra("finalcat", final_cat);
                intent.putExtra("productid", pid);
                intent.putExtra("productshowtype", productshowtype);
                // For leaf categories, a secured item with no stored user id goes to login.
                // Otherwise, a non-zero pid opens one product, with the layout chosen by
                // productshowtype. A zero pid opens a list whose style follows product_list_type,
                // and unknown values fall back to the plain list.
                if (final_cat == 1) {
                	// A stored user id of 0 is treated as not logged in.
                	if (isneedlogin == 1 && PrefsUtil.getInt("userid")==0) {
                		intent.setClass(MenuForFSActivity.this, LoginActivity.class);
                    }else if (pid != 0){
                        if (productshowtype == 0) {
                            intent.setClass(getApplicationContext(),
                                    ProductContentActivity.class);
                        } else {
                            intent.setClass(getApplicationContext(),
                                    ProductContentActivity_B.class);
                        }
                    } else {
                        switch (product_list_type) {
                            case 0:
                                intent.setClass(MenuForFSActivity.this, ProductsListActivity.class);
                                break;
                            case 1:
                                intent.setClass(MenuForFSActivity.this,
                                        ProductsListMatrixActivity.class);
                                break;
                            case 2:
                                intent.setClass(MenuForFSActivity.this,
                                        ProductsListGalleryActivity.class);
                                break;
                            default:
                                intent.setClass(MenuForFSActivity.this,
                                        ProductsListActivity.class);
                        }
                    }
                } else if (final_cat == 0 && show_type == 2) {
                    // Non-leaf categories use the matrix layout for show type 2 (only when
                    // final_cat is 0) or show type 4, and the plain category screen otherwise.
                    intent.setClass(MenuForFSActivity.this, ProductCategoryForMatrixActivity.class);
                } else if (show_type == 4) {
                    intent.setClass(MenuForFSActivity.this, ProductCategoryForMatrixActivity.class);
                } else {
                    intent.setClass(MenuForFSActivity.this, ProductCategoryActivity.class);
                }
                startActivity(intent);
                break;
            case 9:
                int cid = menuItem.getCate();
                int clevel_2 = menuItem.getCatLevel();
                int showtype_2 = menuItem.getShowType();
                int finalcat_2 = menuItem.getFinalCat();
                int pid_2 = menuItem.getPid();
                String name = menuItem.getTitle();
                Intent intent2 = new Intent();
                intent2.putExtra("showtype", showtype_2);
                intent2.putExtra("clevel", clevel_2);
                intent2.putExtra("titlename", name);
                intent2.putExtra("cid", cid);
                // For article categories, a leaf with a pid opens that article, with the pid sent
                // as "id", and a leaf without one opens the article list. Non-leaf show types 1
                // and 2 get the plain category screen, and other show types get the matrix one.
                if (finalcat_2 == 1) {
                    if (pid_2 != 0) {
                        intent2.putExtra("id", pid_2);
                        intent2.setClass(MenuForFSActivity.this, ArticleDetailActivity.class);
                    } else {
                        intent2.setClass(MenuForFSActivity.this, ArticlesListActivity.class);
                    }
                } else if (finalcat_2 == 0) {
                    if (showtype_2 == 1 || showtype_2 == 2) {
                        intent2.setClass(MenuForFSActivity.this, ArticleCategoryActivity.class);
                    } else {
                        intent2.setClass(MenuForFSActivity.this,
                                ArticleCategoryForMatrixActivity.class);
                    }
                }
                startActivity(intent2);
                break;
            case 10:
                intent = new Intent(MenuForFSActivity.this, FeedActivity.class);
                intent.putExtra("titlename", menuItem.getTitle());
                startActivity(intent);
                break;
            case 11:
                intent = new Intent();
                intent.setClass(MenuForFSActivity.this, YewuActivity.class);
                intent.putExtra("titlename", menuItem.getTitle());
                startActivity(intent);

                break;
            case 12:
                int show_type_2 = menuItem.getShowType();
                intent = new Intent();
                // Show type 2 opens the map list, as category 2 does; show type 1 and any other
                // value open the shop.
                switch (show_type_2) {
                    case 1:
                        intent.setClass(MenuForFSActivity.this, ShopActivity.class);
                        break;
                    case 2:
                        intent.setClass(getApplicationContext(), ProductsListMapActivity.class);
                        intent.putExtra("jumpstyle", 2);
                        break;
                    default:
                        intent.setClass(MenuForFSActivity.this, ShopActivity.class);
                        break;
                }
                intent.putExtra("titlename", menuItem.getTitle());
                startActivity(intent);

                break;
            case 20:
                intent = new Intent(MenuForFSActivity.this, LoadUrlActivity.class);
                intent.putExtra("titlename", menuItem.getTitle());
                // The tile's web address is passed as webViewUrl.
                intent.putExtra("webViewUrl", menuItem.getWeb());
                startActivity(intent);
                break;
            case 21:
                intent = new Intent(MenuForFSActivity.this, AppointmentActivity.class);
                int oCategory = menuItem.getCate();
                // The category is sent as a string. Titles exist only for categories 1 and 3, so
                // other values open the form with no titlename extra.
                intent.putExtra("cate", String.valueOf(oCategory));
                if (oCategory == 1) {
                    intent.putExtra("titlename", getResources()
                                    .getString(R.string.appa_form_1));

                } else if(oCategory == 3){
                    intent.putExtra("titlename", getResources()
                            .getString(R.string.appa_form_2));

                }
                startActivity(intent);
                break;
            case 22:
                intent = new Intent(MenuForFSActivity.this, ProductBoutiqueActivity.class);
                intent.putExtra("titlename", menuItem.getTitle());
                startActivity(intent);
                break;
            case 23:
                intent = new Intent(getApplicationContext(), AppointmentForFxActivity.class);
                intent.putExtra("titlename", menuItem.getTitle());
                startActivity(intent);
                break;
            case 24:
                intent = new Intent(getApplicationContext(), OLConsultListActivity.class);
                intent.putExtra("titlename", menuItem.getTitle());
                startActivity(intent);
                break;
            case 25:
                intent = new Intent();
                int currentUserId = PrefsUtil.getInt("userid");
                // Login is required only when loginMode is 1 and no user id is stored. In that
                // case the isFromCoupons and couponsTitleName extras go to the login screen in
                // place of titlename.
                if (LogoActivity.loginMode == 1 && currentUserId == 0) {
                    intent.putExtra("isFromCoupons", true);
                    intent.putExtra("couponsTitleName", menuItem.getTitle());
                    intent.setClass(MenuForFSActivity.this, LoginActivity.class);
                } else {
                	intent.putExtra("titlename", menuItem.getTitle());
                    intent.setClass(MenuForFSActivity.this, CouponsActivity.class);
                }
                // No break follows, so control runs into default, which only breaks.
                startActivity(intent);
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // refresh runs each time the activity resumes, including right after onCreate has already
        // sent a request. Whether a second request goes out depends on the loading layout's
        // visibility at that moment.
        refresh();
        super.onResume();
    }
}
