/*
 * Drives the start flow and the menu screens through Robolectric. Each test launches an activity
 * with the AppTest helpers and then acts on views, handlers, touch events or broadcasts. It
 * asserts on the intents that get started, the views that are shown and the events the test server
 * records. Several tests set static fields on LogoActivity, ApiClient or PrefsUtil before
 * launching, so the screens read that state while they start. The tab() helper reads the static
 * MainActivity.tabHost, so a MainActivity has to be launched first in any test that uses it.
 */
package com.weldelio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;

import com.weldelio.AppTest;
import com.weldelio.database.MessageDao;
import com.weldelio.hzzc6.R;
import com.weldelio.model.MenuItem;
import com.weldelio.net.ApiClient;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.Utils;
import com.weldelio.view.NavigationBadge;
import com.weldelio.view.PageControlView;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost;

/** Area B: the start (LogoActivity → MainActivity), the tab host, the side panel and the menu screens. */
public class StartMenuTest extends AppTest {

    /**
     * Returns the index of the first dot whose image came from the selected-dot drawable, found by
     * asking the drawable's shadow for its source resource id. It returns -1 when no dot is
     * marked, for example on an empty PageControlView. Children are cast to ImageView, so a child
     * of another type throws ClassCastException.
     */
    private static int selectedDot(PageControlView dots) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            ImageView dot = (ImageView) dots.getChildAt(i);
            if (shadowOf(dot.getDrawable()).getCreatedFromResId() == R.drawable.pager_dot_selected) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Looks up the spec registered under the tag on the static MainActivity.tabHost and returns
     * the intent it would launch; that field is only filled once a MainActivity has been launched
     * in the same test.
     */
    private static Intent tab(String tag) {
        TabHost.TabSpec spec = ((ShadowTabHost) shadowOf(MainActivity.tabHost)).getSpecByTag(tag);
        return shadowOf(spec).getContentAsIntent();
    }

    /**
     * Parses the text as a JSONObject and wraps it in a MenuItem; malformed JSON throws a
     * JSONException out to the caller.
     */
    private static MenuItem item(String json) throws Exception {
        return new MenuItem(new JSONObject(json));
    }

    /**
     * Sends one synthetic touch at horizontal position x and a fixed y of 10, with down time 0 and
     * the given event time; callers pass growing times so the handle sees a gesture spread over
     * time.
     */
    private static void touch(View v, int action, float x, long time) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, 10, 0));
    }

    @Test
    public void startShowsSplashPicturesThenMainActivityWithTabs() {
        // Follows a cold start. Once the splash shows its two pictures, the tenant id, phone and
        // login mode must be set and OAuth configured. Tapping the second picture then leads,
        // after idle rounds, to MainActivity and finishes the splash.
        LogoActivity logo = launch(LogoActivity.class, new Intent(Intent.ACTION_MAIN));
        ViewGroup pictures = (ViewGroup) logo.findViewById(R.id.logo_pictures);
        waitUntil(() -> pictures.getChildCount() == 2);
        assertEquals("1001", LogoActivity.tenantId);
        assertEquals("0571-88886666", LogoActivity.phone);
        assertEquals(1, LogoActivity.loginMode);
        assertTrue(Utils.hasOAuthConfig());
        pictures.getChildAt(1).performClick();
        idle(3);
        Intent next = nextStarted(logo);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(logo.isFinishing());
        // The shown picture version is stored in preferences asynchronously, so it is awaited
        // rather than asserted right after the click.
        waitUntil(() -> "splash-v1".equals(logo.getSharedPreferences("DHotelService", 0).getString("showpic", "")));

        // Launching with the exact intent the splash started fills the static tab host, and MENU
        // is the current tab and the one flagged as the first page.
        MainActivity main = launch(MainActivity.class, next);
        assertEquals("MENU", MainActivity.tabHost.getCurrentTabTag());
        Intent menu = tab("MENU");
        assertEquals(MenuForFSActivity.class.getName(), menu.getComponent().getClassName());
        assertTrue(menu.getBooleanExtra("isFirstPage", false));
        assertEquals(string(R.string.main_menu_menu), menu.getStringExtra("titlename"));
        assertEquals(ProductBoutiqueActivity.class.getName(), tab("HOME").getComponent().getClassName());
        assertEquals(1, tab("HOME").getIntExtra("from", 0));
        assertEquals(MessageActivity.class.getName(), tab("SHOPCART").getComponent().getClassName());
        assertEquals(BusinessActivity.class.getName(), tab("ORDER").getComponent().getClassName());
        assertEquals(MoreActivity.class.getName(), tab("MORE").getComponent().getClassName());
        // The MORE tab uses a NavigationBadge as its indicator; the side panel test later reads
        // its number text for the unread count.
        assertTrue(shadowOf(((ShadowTabHost) shadowOf(MainActivity.tabHost)).getSpecByTag("MORE"))
                .getIndicatorAsView() instanceof NavigationBadge);
    }

    @Test
    public void splashWithoutNetworkOffersSettingsAndRetriesOnReturn() {
        // An empty tenant id plus no network makes the splash show its dialog, and the yes button
        // opens wireless settings and sets returnedFromSettings.
        LogoActivity.tenantId = "";
        network(NetworkInfo.State.DISCONNECTED);
        LogoActivity logo = launch(LogoActivity.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(logo.alertDialog.isShowing());
        logo.alertDialog.findViewById(R.id.button_yes).performClick();
        Intent settings = nextStarted(logo);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
        assertTrue(LogoActivity.returnedFromSettings);
        network(NetworkInfo.State.CONNECTED);
        // Simulates coming back from settings with result code 0 and no data; with the network
        // restored, the splash must load again, filling the tenant id and clearing the flag.
        shadowOf(logo).receiveResult(settings, 0, null);
        waitUntil(() -> "1001".equals(LogoActivity.tenantId) && !LogoActivity.returnedFromSettings);
    }

    @Test
    public void splashOffersTheUpdateAndLaterKeepsThePictures() {
        // The server is told to offer an update at start, so both answers to the offer can be
        // checked in turn.
        server.setUpdateAtStart(true);
        LogoActivity logo = launch(LogoActivity.class, new Intent(Intent.ACTION_MAIN));
        ViewGroup pictures = (ViewGroup) logo.findViewById(R.id.logo_pictures);
        waitUntil(() -> pictures.getChildCount() == 2);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
        // Declining closes the dialog and logs an UPDT2 event, and the splash then stays put:
        // after three idle rounds no next activity has been started.
        update.findViewById(R.id.button_no).performClick();
        assertFalse(update.isShowing());
        waitUntil(() -> server.events().stream().anyMatch(e -> "UPDT2".equals(e.get("eventid"))));
        idle(3);
        assertNull(nextStarted(logo));

        // Registers the real UpdateService binder with the shadow application, so the second
        // splash's bind request reaches this service instance.
        UpdateService service = Robolectric.setupService(UpdateService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), UpdateService.class), service.onBind(null));
        LogoActivity now = launch(LogoActivity.class, new Intent(Intent.ACTION_MAIN));
        // Waits for a dialog object different from the first one, so the yes click lands on the
        // fresh offer.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != update);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_yes).performClick();
        // Accepting finishes the splash and posts notification 9999 while the download runs. Its
        // removal marks the end, after which an install intent with the package-archive MIME type
        // is started and an UPDT1 event is logged.
        assertTrue(now.isFinishing());
        NotificationManager nm = context().getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(nm).getNotification(9999));
        waitUntil(() -> shadowOf(nm).getNotification(9999) == null);
        assertEquals("application/vnd.android.package-archive",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getType());
        waitUntil(() -> server.events().stream().anyMatch(e -> "UPDT1".equals(e.get("eventid"))));
    }

    @Test
    public void backTwiceLeaves() {
        // The same ACTION_DOWN back event is sent twice: the first only shows the exit toast, and
        // the second finishes MainActivity.
        MainActivity main = launch(MainActivity.class, new Intent());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals(string(R.string.exit), lastToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void sidePanelOpensByTapClosesByDragAndItsRowsOpenScreens() {
        // MainActivity is launched here only so that tab() can read the MENU tab's intent.
        launch(MainActivity.class, new Intent());
        // With login mode 1 and no stored user id or token, the coupon and login rows must lead to
        // LoginActivity.
        LogoActivity.loginMode = 1;
        PrefsUtil.remove("userid");
        PrefsUtil.remove("token");
        MenuForFSActivity a = launch(MenuForFSActivity.class, tab("MENU"));
        Panel panel = (Panel) a.findViewById(R.id.leftPanel1);
        // Child 0 of the panel is its content and child 1 its handle; the content starts out GONE.
        View content = panel.getChildAt(0), handle = panel.getChildAt(1);
        assertEquals(View.GONE, content.getVisibility());
        assertTrue(shown(a, R.id.push_login_rl));
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same x, 50 ms apart, count as a tap, and the panel content is
        // visible after one idle round.
        touch(handle, MotionEvent.ACTION_DOWN, 5, t);
        touch(handle, MotionEvent.ACTION_UP, 5, t + 50);
        idle(1);
        assertEquals(View.VISIBLE, content.getVisibility());
        t = SystemClock.uptimeMillis();
        // The moves cover 300 pixels to the left over three seconds, a drag rather than a tap, and
        // the content is GONE again afterwards.
        touch(handle, MotionEvent.ACTION_DOWN, 300, t);
        touch(handle, MotionEvent.ACTION_MOVE, 100, t + 1000);
        touch(handle, MotionEvent.ACTION_MOVE, 0, t + 2000);
        touch(handle, MotionEvent.ACTION_UP, 0, t + 3000);
        idle(1);
        assertEquals(View.GONE, content.getVisibility());

        a.findViewById(R.id.push_coupons_rl).performClick();
        assertEquals(LoginActivity.class.getName(), started(a));
        a.findViewById(R.id.push_login_rl).performClick();
        assertEquals(LoginActivity.class.getName(), started(a));
        // Storing a token switches the login row from LoginActivity to UserSetActivity.
        PrefsUtil.putValue("token", "t1");
        a.findViewById(R.id.push_login_rl).performClick();
        assertEquals(UserSetActivity.class.getName(), started(a));
        a.findViewById(R.id.push_message_rl).performClick();
        assertEquals(MessageActivity.class.getName(), started(a));
        a.findViewById(R.id.push_feed_rl).performClick();
        assertEquals(ViewFeedBackActivity.class.getName(), started(a));
        a.findViewById(R.id.push_appointment_rl).performClick();
        assertEquals(AppointmentListActivity.class.getName(), started(a));

        // a push while the app is in front raises the badges instead of opening anything
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // A running task whose top and base are MainActivity makes the app look like it is in
        // front when the receiver checks.
        task.topActivity = task.baseActivity = new ComponentName(a, MainActivity.class);
        shadowOf(context().getSystemService(ActivityManager.class)).setTasks(Arrays.asList(task));
        assertFalse(shown(a, R.id.push_message_new));
        // Info type 4 with message id 901 raises the message badge, the panel count and the tab
        // badge to 1, and no activity is started.
        a.sendBroadcast(new Intent("org.android.dyd.msg.MessageReceiver")
                .putExtra("NOTIFICATION_PACKAGENAME", a.getPackageName()).putExtra("NOTIFICATION_INFOTYPE", 4)
                .putExtra("NOTIFICATION_SHOWLOCATION", 1).putExtra("NOTIFICATION_MESSAGEID", 901));
        idle(0);
        assertTrue(shown(a, R.id.push_message_new));
        assertEquals("1", text(a, R.id.newNumber));
        assertEquals("1", NavigationBadge.numberText.getText().toString());
        assertNull(shadowOf(a.getApplication()).getNextStartedActivity());
        // Info type 8 raises the feedback badge; opening the feedback screen and refreshing the
        // badges clears it again.
        a.sendBroadcast(new Intent("org.android.dyd.msg.MessageReceiver")
                .putExtra("NOTIFICATION_PACKAGENAME", a.getPackageName()).putExtra("NOTIFICATION_INFOTYPE", 8));
        idle(0);
        assertTrue(shown(a, R.id.push_feed_new));
        a.findViewById(R.id.push_feed_rl).performClick();
        launch(ViewFeedBackActivity.class, nextStarted(a));
        Utils.updateUnreadBadges();
        assertFalse(shown(a, R.id.push_feed_new));
        // Deletes stored message 901 and the token so that later tests start without them.
        MessageDao.deleteByMsgId(901);
        PrefsUtil.remove("token");
    }

    @Test
    public void fsMenuPagesOfNineWithDotsAndRefreshWithoutDoubling() {
        MenuForFSActivity a = launch(MenuForFSActivity.class, new Intent().putExtra("titlename", "首页"));
        // The pages are built after an asynchronous load, so the test waits for the first page
        // before counting.
        waitUntil(() -> a.scrollLayout.getChildCount() > 0);
        int n = a.menuItems.size();
        assertEquals(9, a.pageSize);
        // Style 1 puts nine items on a page, so the page count is n divided by 9, rounded up: 20
        // items give (20 + 8) / 9 = 3 pages.
        assertEquals((n + 8) / 9, a.scrollLayout.getChildCount());
        assertEquals(0, selectedDot(a.pageControl));
        // A message with what set to -1 and a pageIndex entry in its bundle moves the selected
        // dot, here to the second page.
        Message page = a.handler.obtainMessage(-1);
        page.getData().putInt("pageIndex", 1);
        a.handler.handleMessage(page);
        assertEquals(1, selectedDot(a.pageControl));
        // Style 2 rebuilds the pages with sixteen items each, again rounded up: 20 items give (20
        // + 15) / 16 = 2 pages.
        LogoActivity.menuStyle = 2;
        MenuForFSActivity.showMenuPages(a);
        assertEquals((n + 15) / 16, a.scrollLayout.getChildCount());
        LogoActivity.menuStyle = 1;
        // Calling onResume again reloads the menu, and the item count must still be n, so a reload
        // does not append a second copy of the list.
        a.onResume();
        waitUntil(() -> !shown(a, R.id.theme_loading_layout));
        assertEquals(n, a.menuItems.size());

        // With the list cleared, message 17 shows the no-data text in the visible empty view.
        a.menuItems.clear();
        a.handler.handleMessage(a.handler.obtainMessage(17));
        assertEquals(string(R.string.business_nodata), text(a, R.id.empty_text));
        assertTrue(shown(a, R.id.empty_text));
    }

    @Test
    public void menuScreensWithoutServerHideTheLoaderAndShowNoNetwork() {
        // With the API pointed at DOWN, each of the six menu screens must hide its loading layout
        // and show the no-network text once its request fails.
        ApiClient.baseUrl = DOWN;
        for (Class<? extends Activity> screen : Arrays.asList(MenuForFSActivity.class, MenuFor4SActivity.class,
                MenuForFSScenicActivity.class, MenuForScenicActivity.class, MenuForGongGeActivity.class,
                MenuForInformationActivity.class)) {
            Activity a = launch(screen, new Intent());
            waitUntil(() -> shown(a, R.id.empty_text));
            assertFalse(shown(a, R.id.theme_loading_layout));
            assertEquals(string(R.string.business_nonet), text(a, R.id.empty_text));
        }
    }

    @Test
    public void fourSMenuFillsFourEntriesAndToggles() {
        MenuFor4SActivity a = launch(MenuFor4SActivity.class, new Intent());
        waitUntil(() -> !shown(a, R.id.theme_loading_layout));
        // Items 0 and 3 of the loaded menu fill the baoyang_text and shijia_text labels.
        assertEquals(((MenuItem) a.menuItems.get(0)).getTitle(), text(a, R.id.baoyang_text));
        assertEquals(((MenuItem) a.menuItems.get(3)).getTitle(), text(a, R.id.shijia_text));
        // home_menu toggles relate_level_menu: the first tap shows it, and the second hides it
        // after an idle round.
        a.findViewById(R.id.home_menu).performClick();
        assertTrue(shown(a, R.id.relate_level_menu));
        a.findViewById(R.id.ll_baoyang).performClick();
        assertEquals(ProductCategoryActivity.class.getName(), started(a));
        a.findViewById(R.id.home_menu).performClick();
        idle(1);
        assertFalse(shown(a, R.id.relate_level_menu));

        // With no items, showMenuItems makes the labels INVISIBLE; a click on the empty text
        // reloads the menu and shows them again.
        a.menuItems.clear();
        MenuFor4SActivity.showMenuItems(a);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.baoyang_text).getVisibility());
        a.findViewById(R.id.empty_text).performClick();
        waitUntil(() -> !shown(a, R.id.theme_loading_layout));
        assertTrue(shown(a, R.id.baoyang_text) && shown(a, R.id.shijia_menu));
    }

    @Test
    public void fsScenicAdsAndMenuRowsOfThreeAndAdClick() {
        MenuForFSScenicActivity a = launch(MenuForFSScenicActivity.class, new Intent());
        waitUntil(() -> a.menuListView.getAdapter() != null);
        // Three ads are expected. Menu rows hold three items each, so the row count is rounded up:
        // 7 items give (7 + 2) / 3 = 3 rows.
        assertEquals(3, a.adPositions.size());
        assertEquals((a.menuItems.size() + 2) / 3, a.menuRowCount);
        ((View) a.menuImageViews.get(0)).performClick();
        Intent product = nextStarted(a);
        assertEquals(ProductContentActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(101, product.getIntExtra("productid", 0));
        ((View) a.menuImageViews.get(1)).performClick();
        Intent category = nextStarted(a);
        assertEquals(ProductCategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(1, category.getIntExtra("cid", 0));
    }

    @Test
    public void scenicTourMenuCellsOpenTheirTargets() {
        // Under a 1080 by 1920 dp qualifier, the ad pager area must get a positive layout height.
        RuntimeEnvironment.setQualifiers("w1080dp-h1920dp-mdpi");
        MenuForScenicActivity a = launch(MenuForScenicActivity.class, new Intent());
        assertTrue(a.findViewById(R.id.viewpager_rl).getLayoutParams().height > 0);
        waitUntil(() -> a.menuListView.getAdapter() != null);
        assertEquals(3, a.adList.size());
        assertEquals(5, a.menuList.size());
        // A row view is built straight from the adapter: cell a of row 0 opens category 1, and
        // cell c opens the article category list.
        View row = a.listAdapter.getView(0, null, a.menuListView);
        row.findViewById(R.id.mfsi_rl_a).performClick();
        Intent first = nextStarted(a);
        assertEquals(ProductCategoryActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(1, first.getIntExtra("cid", 0));
        row.findViewById(R.id.mfsi_rl_c).performClick();
        assertEquals(ArticleCategoryActivity.class.getName(), started(a));
        a.items.get(0).performClick(); // the ad of product 101 in category 11
        assertEquals(101, nextStarted(a).getIntExtra("productid", 0));
    }

    @Test
    public void gongGeAdsScrollByThemselvesAndGridOpensItems() {
        MenuForGongGeActivity a = launch(MenuForGongGeActivity.class, new Intent());
        waitUntil(() -> a.gridAdapter != null);
        // The grid has four columns and one tile per menu item, three dots stand for three ads,
        // and the pager must reach page 1 on its own.
        assertEquals(4, a.gridView.getNumColumns());
        assertEquals(a.menuItems.size(), a.gridAdapter.getCount());
        assertEquals(3, a.pageControl.getChildCount());
        waitUntil(() -> a.viewPager.getCurrentItem() == 1);
        ((View) a.imageViews.get(2)).performClick();
        Intent article = nextStarted(a);
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(214, article.getIntExtra("id", 0));
        // Calls onItemClick directly with a null view; position 0 still routes to the product
        // category screen.
        a.onItemClick(a.gridView, null, 0, 0);
        assertEquals(ProductCategoryActivity.class.getName(), started(a));
        a.onResume(); // back on the screen, a tile tapped before the menu comes again
        a.onItemClick(a.gridView, null, 0, 0);
        assertEquals(ProductCategoryActivity.class.getName(), started(a));
        waitUntil(() -> !shown(a, R.id.theme_loading_layout));
    }

    @Test
    public void informationListPagesByTenUntilNoMore() {
        MenuForInformationActivity a = launch(MenuForInformationActivity.class, new Intent());
        waitUntil(() -> !shown(a, R.id.theme_loading_layout) && a.contentLayout.getChildCount() > 0);
        // The first page holds ten entries, and the footer offers to load more.
        assertEquals(10, a.contentLayout.getChildCount());
        assertEquals(string(R.string.xml_look_more), a.loadingMsgView.getText().toString());
        // Clicks load more until the footer shows the no-more text. Each round waits for either
        // new rows or that text, so a final empty page still ends the loop.
        while (!string(R.string.xml_no_more).equals(a.loadingMsgView.getText().toString())) {
            int before = a.contentLayout.getChildCount();
            a.findViewById(R.id.loading_more).performClick();
            waitUntil(() -> a.contentLayout.getChildCount() > before
                    || string(R.string.xml_no_more).equals(a.loadingMsgView.getText().toString()));
        }
        // After the pager moves to page 2 and the looper idles, that page's image opens article
        // 214.
        a.viewPager.setCurrentItem(2);
        idle(0);
        ((View) a.imageViews.get(2)).performClick();
        assertEquals(214, nextStarted(a).getIntExtra("id", 0));
        a.contentLayout.getChildAt(0).performClick();
        Intent article = nextStarted(a);
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // The list request the server received last must carry a pagesize of 10.
        assertEquals(server.lastParams("zixunmenu").get("pagesize"), "10");
    }

    /**
     * Makes a ListView whose getItemAtPosition parses the JSON at that position on every call, so
     * onItemClick can be fed MenuItems without an adapter. A bad position or bad JSON is rethrown
     * as an AssertionError, because the override cannot throw checked exceptions.
     */
    private static ListView list(MenuForFSActivity a, String... items) {
        return new ListView(a) {
            @Override
            public Object getItemAtPosition(int position) {
                try {
                    return item(items[position]);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        };
    }

    @Test
    public void menuRoutingByItemType() {
        LogoActivity.loginMode = 1;
        PrefsUtil.remove("userid");
        MenuForFSActivity a = launch(MenuForFSActivity.class, new Intent());
        // Shared product fields; each use appends issecurity and closes the object.
        String product = "{\"category\":8,\"pid\":0,\"productshowtype\":0,\"cate\":3,\"catlevel\":1,\"showtype\":1,\"productlisttype\":1,\"finalcat\":1,";
        ListView items = list(a, product + "\"issecurity\":1}", product + "\"issecurity\":0}",
                "{\"category\":20,\"web\":\"http://x/\"}", "{\"category\":21,\"cate\":1}", "{\"category\":25}");
        // The secured product with no user id goes to LoginActivity, and the unsecured one opens
        // ProductsListMatrixActivity with cid taken from cate, 3.
        a.onItemClick(items, null, 0, 0);
        assertEquals(LoginActivity.class.getName(), started(a));
        a.onItemClick(items, null, 1, 0);
        Intent list = nextStarted(a);
        assertEquals(ProductsListMatrixActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(3, list.getIntExtra("cid", 0));
        // Category 20 passes its web address on as webViewUrl, category 21 opens a screen titled
        // appa_form_1, and category 25 goes to LoginActivity flagged isFromCoupons.
        a.onItemClick(items, null, 2, 0);
        assertEquals("http://x/", nextStarted(a).getStringExtra("webViewUrl"));
        a.onItemClick(items, null, 3, 0);
        assertEquals(string(R.string.appa_form_1), nextStarted(a).getStringExtra("titlename"));
        a.onItemClick(items, null, 4, 0);
        Intent coupons = nextStarted(a);
        assertEquals(LoginActivity.class.getName(), coupons.getComponent().getClassName());
        assertTrue(coupons.getBooleanExtra("isFromCoupons", false));
    }

    @Test
    public void shareBySmsUsesTheServerTextOrToastsAnError() {
        MenuForFSActivity a = launch(MenuForFSActivity.class, new Intent());
        ListView share = list(a, "{\"category\":4}");
        // Category 4 starts an SMS SENDTO whose body comes from the server; with the server down,
        // the same click toasts sms_error instead.
        a.onItemClick(share, null, 0, 0);
        Intent sms = awaitStarted(a);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").startsWith("我正在用"));
        ApiClient.baseUrl = DOWN;
        a.onItemClick(share, null, 0, 0);
        waitUntil(() -> string(R.string.sms_error).equals(lastToast()));
    }

    @Test
    public void hotlinePageAndItsCallBridge() {
        LogoActivity.tenantId = "1001";
        CallHotlineActivity a = launch(CallHotlineActivity.class, new Intent().putExtra("titlename", "热线"));
        WebView web = (WebView) a.findViewById(R.id.wv_callhotline);
        // The hotline page loads the call list for tenant 1001 with systype android from the test
        // server's base URL.
        assertEquals(server.baseUrl() + "app/getcalllists.do?tenantid=1001&systype=android",
                shadowOf(web).getLastLoadedUrl());
        // oneCall dials after an idle round with the dash removed, so 0571-88886666 becomes
        // tel:057188886666, and it logs a DH01 event.
        a.oneCall("0571-88886666");
        idle(1);
        Intent dial = nextStarted(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:057188886666", dial.getDataString());
        waitUntil(() -> server.events().stream().anyMatch(e -> "DH01".equals(e.get("eventid"))));
        // An empty number only shows the num_isnull toast.
        a.call("");
        assertEquals(string(R.string.num_isnull), lastToast());
    }

    @Test
    public void loadUrlShowsTheUrlAndWebForwardsTheRedirect() {
        LoadUrlActivity a = launch(LoadUrlActivity.class,
                new Intent().putExtra("webViewUrl", "http://127.0.0.1/p.html").putExtra("goneBackBtn", true));
        // LoadUrlActivity loads the given webViewUrl and hides the home button when goneBackBtn is
        // true.
        assertEquals("http://127.0.0.1/p.html",
                shadowOf((WebView) a.findViewById(R.id.wv_callhotline)).getLastLoadedUrl());
        assertFalse(shown(a, R.id.gohome_btn));

        Web web = launch(Web.class, new Intent().putExtra("path", "http://127.0.0.1/auth"));
        WebView view = (WebView) web.findViewById(R.id.web1);
        // In Web, a redirect to the ebusinessschema scheme is handed to WeiboShareActivity with
        // the full URL as its data, and Web finishes.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "ebusinessschema://back?code=1");
        Intent next = nextStarted(web);
        assertEquals(WeiboShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ebusinessschema://back?code=1", next.getDataString());
        assertTrue(web.isFinishing());
    }

    @Test
    public void alertShowsTextBeforeStarsAndOpensTheApp() {
        Intent push = new Intent().putExtra("title", "通知").putExtra("content", "春季保养*****内部").putExtra("isAppOpen", true);
        AlertActivity a = launch(AlertActivity.class, push);
        assertEquals("通知", text(a, R.id.alert_title));
        // Only the text before the run of stars is shown as content.
        assertEquals("春季保养", text(a, R.id.alert_content));
        // With isAppOpen true, open starts MainActivity and finishes the alert.
        a.open(null);
        assertEquals(MainActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());
        // Reuses the same intent object with isAppOpen now false, and open then starts
        // LogoActivity instead.
        AlertActivity closed = launch(AlertActivity.class, push.putExtra("isAppOpen", false));
        closed.open(null);
        assertEquals(LogoActivity.class.getName(), started(closed));
        AlertActivity c = launch(AlertActivity.class, new Intent());
        // close finishes the alert even when the intent carries no extras.
        c.close(null);
        assertTrue(c.isFinishing());
    }
}
