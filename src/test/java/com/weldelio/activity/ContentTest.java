/*
 * Drives the content screens against the local API server. It covers article categories and lists
 * in text and picture layouts, article detail, the company profile, the shop list, services and
 * their detail, info pages, favourites and search. Helpers build intents from key/value pairs,
 * click rows or views inside rows built by the adapters, and save favourites on the server before
 * a screen loads them. Failure and empty states come from a down address, from a disconnected
 * network, or from replies fed straight into the screens' callbacks.
 */
package com.weldelio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weldelio.AppTest;
import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.model.Article;
import com.weldelio.model.CategoryInfo;
import com.weldelio.model.FavoriteInfo;
import com.weldelio.model.ProductInfo;
import com.weldelio.net.ApiClient;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.PrefsUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Area D: articles, company profile, shops, services, info pages, favourites, search. */
public class ContentTest extends AppTest {

    /**
     * Reads kv as alternating keys and values, putting each value as an int, a boolean or else a
     * string, so the extra's type matches what the screen reads. An odd-length kv throws on the
     * missing last value. A value of any other type throws on the String cast.
     */
    private static Intent extras(Object... kv) {
        Intent intent = new Intent();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Integer) intent.putExtra((String) kv[i], (Integer) kv[i + 1]);
            else if (kv[i + 1] instanceof Boolean) intent.putExtra((String) kv[i], (Boolean) kv[i + 1]);
            else intent.putExtra((String) kv[i], (String) kv[i + 1]);
        }
        return intent;
    }

    /**
     * Waits until the view with the given id is missing or not visible.
     */
    private static void waitGone(Activity a, int id) {
        waitUntil(() -> !shown(a, id));
    }

    /** Clicks the view with the given id inside row position of the list's adapter. */
    private static void clickInRow(ListView list, int position, int id) {
        // getView with no recycled view builds a fresh row bound to that position. The click
        // therefore reaches that row's own listener rather than any view on screen.
        list.getAdapter().getView(position, null, list).findViewById(id).performClick();
    }

    private static void clickRow(ListView list, int position) {
        // performItemClick calls the list's item click listener, passing the position as the row
        // id as well.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Sends one request with the pairs as string parameters, and pumps the looper until its
     * success callback runs. A failing call never sets done, so it ends in waitUntil's 30 second
     * timeout.
     */
    private static void send(String action, Object... kv) {
        DHotelRequestParams params = new DHotelRequestParams();
        for (int i = 0; i < kv.length; i += 2) params.put((String) kv[i], String.valueOf(kv[i + 1]));
        final boolean[] done = {false};
        ApiClient.sendRequest(context(), action, params, new ApiResponseHandler() {
            @Override
            public void onSuccess(JSONObject json) {
                done[0] = true;
            }
        });
        waitUntil(() -> done[0]);
    }

    @Test
    public void articleCategoriesLoadAndRouteToSubCategoriesAndLists() {
        ArticleCategoryActivity a = launch(ArticleCategoryActivity.class,
                extras("showtype", 1, "titlename", "资讯", "goneBackBtn", true, "from", 1));
        // The loading layout disappearing marks the first page as shown.
        waitGone(a, R.id.theme_loading_layout);
        assertEquals(3, a.items.size());
        assertEquals("资讯", text(a, R.id.title_name));
        // goneBackBtn set to true is expected to hide the home button.
        assertFalse(shown(a, R.id.gohome_btn));
        clickRow(a.appList, 0);
        Intent sub = nextStarted(a);
        assertEquals(ArticleCategoryActivity.class.getName(), sub.getComponent().getClassName());
        // Row 0 must open another category screen one level down, with cid 5 and clevel 1, while
        // row 1 opens an article list.
        assertEquals(5, sub.getIntExtra("cid", 0));
        assertEquals(1, sub.getIntExtra("clevel", 0));
        clickRow(a.appList, 1);
        assertEquals(ArticlesListActivity.class.getName(), started(a));
        ArticleCategoryActivity news = launch(ArticleCategoryActivity.class, sub);
        waitGone(news, R.id.theme_loading_layout);
        clickRow(news.appList, 2); // a category of one article opens that article
        Intent one = nextStarted(news);
        assertEquals(ArticleDetailActivity.class.getName(), one.getComponent().getClassName());
        assertEquals(209, one.getIntExtra("id", 0));
        // Row 2's fields are changed in place before the click, which shows that routing reads
        // finalCat and showType at click time. A category that is not final, with show type 3,
        // opens the picture-grid category screen.
        CategoryInfo notFinal = (CategoryInfo) a.items.get(2);
        notFinal.finalCat = 0;
        notFinal.showType = 3;
        clickRow(a.appList, 2);
        assertEquals(ArticleCategoryForMatrixActivity.class.getName(), started(a));
        network(NetworkInfo.State.DISCONNECTED);
        a.moreTv.performClick(); // offline: the next page can be asked for again
        idle(1);
        // With every network disconnected, the page counter must stay at 1, and the more button
        // must come back with the loading row hidden.
        assertEquals(1, a.curPage);
        assertTrue(a.moreTv.getVisibility() == View.VISIBLE && a.loadingMore.getVisibility() == View.GONE);
    }

    @Test
    public void listsWithoutDataSaySo() {
        // cid 51 is answered with no data, and each screen type must show its own no-data text.
        // cid 999 at level 2 gives an empty article list, and the favourites list is empty after
        // the server reset in the base setup.
        ArticleCategoryActivity categories = launch(ArticleCategoryActivity.class, extras("cid", 51, "showtype", 1));
        waitGone(categories, R.id.theme_loading_layout);
        assertEquals(string(R.string.nodata), text(categories, R.id.nonet_text));
        ArticleCategoryForMatrixActivity matrix = launch(ArticleCategoryForMatrixActivity.class, extras("cid", 51));
        waitGone(matrix, R.id.theme_loading_layout);
        assertEquals(string(R.string.nodata), text(matrix, R.id.nonet_text));
        ArticlesListActivity a = launch(ArticlesListActivity.class, extras("cid", 999, "clevel", 2));
        waitGone(a, R.id.theme_loading_layout);
        assertEquals(string(R.string.xml_no_article), text(a, R.id.empty_view));
        ArticlesListMatrixActivity pictures = launch(ArticlesListMatrixActivity.class, extras("cid", 999, "clevel", 2));
        waitUntil(() -> shown(pictures, R.id.empty_view));
        assertEquals(string(R.string.xml_no_article), text(pictures, R.id.empty_view));
        MyfavActivity favourites = launch(MyfavActivity.class, new Intent());
        waitGone(favourites, R.id.theme_loading_layout);
        assertTrue(shown(favourites, R.id.empty_view));
    }

    @Test
    public void articleCategoryMatrixShowsTwoPicturesARowAndLoadsOnePageAtATime() {
        ArticleCategoryForMatrixActivity a = launch(ArticleCategoryForMatrixActivity.class, extras("titlename", "资讯"));
        waitGone(a, R.id.theme_loading_layout);
        assertEquals(2, a.adapter.getCount());
        // A row's two picture cells route differently: simageb opens an article list, and simagea
        // opens a category one level down.
        clickInRow(a.appList, 0, R.id.simageb);
        assertEquals(ArticlesListActivity.class.getName(), started(a));
        clickInRow(a.appList, 0, R.id.simagea);
        assertEquals(1, nextStarted(a).getIntExtra("clevel", 0));
        // itemCount is set to 30 so the scroll handler sees more to load. Two identical scroll
        // calls must raise curPage only once, to 2, because the second arrives while the first
        // load is running.
        a.itemCount = 30;
        a.onScroll(a.appList, 0, 2, 2);
        a.onScroll(a.appList, 0, 2, 2);
        assertEquals(2, a.curPage);
        waitUntil(() -> !a.isLoading);
        // The load may have rewritten itemCount, so it is set again. The offline scrolls must then
        // leave curPage at 2.
        a.itemCount = 30;
        network(NetworkInfo.State.DISCONNECTED);
        a.onScroll(a.appList, 0, 2, 2);
        a.onScroll(a.appList, 0, 2, 2);
        idle(1);
        assertEquals(2, a.curPage);
    }

    @Test
    public void articleListShowsRowsWithAndWithoutPictureAndOpensDetail() {
        ArticlesListActivity a = launch(ArticlesListActivity.class, extras("cid", 52, "clevel", 2, "titlename", "行业资讯"));
        waitGone(a, R.id.theme_loading_layout);
        assertEquals(3, a.articles.size());
        // Row 2 has no picture, and its row layout lacks the showpic view, while row 0 has one.
        View noPic = a.adapter.getView(2, null, a.articleListView);
        assertTrue(noPic.findViewById(R.id.showpic) == null);
        assertNotNull(a.adapter.getView(0, null, a.articleListView).findViewById(R.id.showpic));
        clickRow(a.articleListView, 1);
        Intent detail = nextStarted(a);
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(207, detail.getIntExtra("id", 0));
        network(NetworkInfo.State.DISCONNECTED);
        a.moreView.performClick(); // offline: the next page can be asked for again
        idle(1);
        assertEquals(1, a.page);
        assertTrue(a.moreView.getVisibility() == View.VISIBLE && a.loadingMoreLayout.getVisibility() == View.GONE);
    }

    @Test
    public void articleMatrixPicturesOpenTheirOwnArticles() {
        ArticleCategoryActivity news = launch(ArticleCategoryActivity.class, extras("cid", 5, "showtype", 1));
        waitGone(news, R.id.theme_loading_layout);
        clickRow(news.appList, 0);
        Intent list = nextStarted(news);
        assertEquals(ArticlesListMatrixActivity.class.getName(), list.getComponent().getClassName());
        ArticlesListMatrixActivity a = launch(ArticlesListMatrixActivity.class, list);
        waitGone(a, R.id.theme_loading_layout);
        assertEquals(3, a.adapter.getCount());
        for (Object article : a.items) assertFalse(((Article) article).getShowPic().isEmpty()); // a picture in every cell
        // Each grid row holds two articles. Row 0's b cell opens 202 and row 2's a cell opens 205,
        // while clicking row 1 itself opens 203.
        clickInRow(a.articleListView, 0, R.id.simageb);
        assertEquals(202, nextStarted(a).getIntExtra("id", 0));
        clickInRow(a.articleListView, 2, R.id.simagea);
        assertEquals(205, nextStarted(a).getIntExtra("id", 0));
        clickRow(a.articleListView, 1);
        assertEquals(203, nextStarted(a).getIntExtra("id", 0));
        network(NetworkInfo.State.DISCONNECTED);
        a.moreView.performClick(); // offline: the next page can be asked for again
        idle(1);
        // The offline attempt must leave the page at 1 with the more button shown and the loading
        // row hidden.
        assertEquals(1, a.page);
        assertTrue(a.moreView.getVisibility() == View.VISIBLE && a.loadingMoreLayout.getVisibility() == View.GONE);
    }

    @Test
    public void articleDetailShowsRelatedProductsSavesFavouriteAndShares() {
        PrefsUtil.putValue("sina_sapp_key", "k");
        ArticleDetailActivity a = launch(ArticleDetailActivity.class, extras("id", 201));
        waitGone(a, R.id.theme_loading_layout);
        assertEquals("星悦新款上市发布会圆满举行", text(a, R.id.article_detail_title));
        assertTrue(shown(a, R.id.relate_content));
        ListView related = (ListView) a.findViewById(R.id.article_link_to_product);
        assertEquals(2, related.getAdapter().getCount());
        // In a related-product row, the address opens the map with jumpstyle 1 and the phone a
        // dial intent. The name opens the product page only after a request, so that start is
        // awaited.
        clickInRow(related, 0, R.id.addressTextview);
        Intent map = nextStarted(a);
        assertEquals(ProductsListMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(1, map.getIntExtra("jumpstyle", 0));
        clickInRow(related, 0, R.id.telTextview);
        assertEquals(Intent.ACTION_DIAL, nextStarted(a).getAction());
        clickInRow(related, 0, R.id.name);
        Intent product = awaitStarted(a);
        assertEquals(101, ((ProductInfo) product.getParcelableExtra("productinfo")).productId);

        // Clicking myordernum_btn must save the article on the server with favourites type 3 and
        // toast success.
        a.findViewById(R.id.myordernum_btn).performClick();
        waitUntil(() -> string(R.string.store_success).equals(lastToast()));
        assertEquals("3", server.lastParams("savefavorite").get("favoritestype"));

        // Sharing must put this article on the application object and open ShareDialog with
        // favourites type 3.
        a.findViewById(R.id.right_btn).performClick();
        assertEquals(201, ((DHotelApplication) a.getApplication()).currentArticle.getId());
        Intent share = nextStarted(a);
        assertEquals(ShareDialog.class.getName(), share.getComponent().getClassName());
        assertEquals(3, share.getIntExtra("favoritestype", 0));
    }

    @Test
    public void companyProfileShowsGalleryCountPhoneAddressAndOtherShops() {
        BusinessActivity a = launch(BusinessActivity.class, new Intent());
        // The profile is ready once loading has gone and index has reached 3, the count the
        // other-shops label then reports.
        waitUntil(() -> !shown(a, R.id.theme_loading_layout) && a.index == 3);
        assertEquals(string(R.string.business_other, 3), text(a, R.id.other_qiye));
        assertEquals(2, a.gallery.getAdapter().getCount());
        // Selecting gallery position 0 by hand sets the counter to a two-digit position over the
        // total, 01/02.
        a.gallery.getOnItemSelectedListener().onItemSelected(a.gallery, null, 0, 0);
        assertEquals("01/02", text(a, R.id.selectnumTextview));
        a.findViewById(R.id.y_tel).performClick();
        assertEquals("tel:057188886666", nextStarted(a).getDataString());
        a.findViewById(R.id.y_add).performClick();
        assertEquals(1, nextStarted(a).getIntExtra("jumpstyle", 0));
        a.findViewById(R.id.other_qiye).performClick();
        assertEquals(ShopActivity.class.getName(), started(a));
    }

    @Test
    public void companyProfileWithoutDataSaysSo() throws Exception {
        // Only create is run. After the screen's own load sets shopInfo, it is cleared and an
        // empty corp info reply is fed in, which must give the no-data text.
        BusinessActivity a = Robolectric.buildActivity(BusinessActivity.class, new Intent()).create().get();
        waitUntil(() -> a.shopInfo != null);
        a.shopInfo = null;
        new BusinessDataCallback(a, new Message()).onSuccess(new JSONObject("{\"getcorpinfodetail\":{}}"));
        waitUntil(() -> string(R.string.business_nodata).equals(text(a, R.id.empty_view)));
    }

    @Test
    public void shopsListDialsOpensTheShopMapAndShowsEmptyAndFailureStates() throws Exception {
        ShopActivity a = launch(ShopActivity.class, new Intent());
        waitGone(a, R.id.theme_loading_layout);
        assertEquals(string(R.string.shops_list), text(a, R.id.title_name));
        assertEquals(3, a.adapter.getCount());
        // Row 1's address opens the map with jumpstyle 2 and that shop's address, and its phone
        // dials the shop's number.
        clickInRow(a.listView, 1, R.id.y_add);
        Intent map = nextStarted(a);
        assertEquals(ProductsListMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(2, map.getIntExtra("jumpstyle", 0));
        assertEquals("杭州市西湖区古墩路58号", map.getStringExtra("address"));
        clickInRow(a.listView, 1, R.id.y_tel);
        assertEquals("tel:057187775555", nextStarted(a).getDataString());
        // Callbacks are fed directly: an empty shop list must show the no-data text, and a failure
        // the network-failure text. A click on that text then reloads the three shops.
        new ShopActivityCallback(a).onSuccess(new JSONObject("{\"getshoplist\":[]}"));
        assertEquals(string(R.string.nodata), text(a, R.id.empty_view));
        new ShopActivityCallback(a).onFailure(new Exception());
        assertEquals(string(R.string.load_fail_net), text(a, R.id.empty_view));
        a.findViewById(R.id.empty_view).performClick();
        waitUntil(() -> a.adapter.getCount() == 3 && !shown(a, R.id.empty_view));
        // A titlename extra replaces the default shops title.
        assertEquals("门店", text(launch(ShopActivity.class, extras("titlename", "门店")), R.id.title_name));
    }

    @Test
    public void servicesListShowsServicesWithoutPictures() throws Exception {
        YewuActivity a = launch(YewuActivity.class, extras("titlename", "业务"));
        // Draining the screen's own load first makes the hand-fed reply below the last one the
        // list receives.
        finishRequests();
        // One service has no showpic key and the other an empty showpic array. Both must still
        // become rows, and the failure text must stay hidden.
        new BusinessListCallback(a).onSuccess(new JSONObject("{\"getbusinesslist\":[{\"id\":\"405\",\"businessname\":\"洗车\"},"
                + "{\"id\":\"406\",\"businessname\":\"年检代办\",\"showpic\":[]}]}"));
        idle(1);
        assertEquals(2, a.adapter.getCount());
        assertEquals("年检代办", ((TextView) a.adapter.getView(1, null, a.listView).findViewById(R.id.tv_title)).getText().toString());
        assertFalse(shown(a, R.id.tv_yewu_loadfail));
    }

    @Test
    public void servicesListOpensServiceDetailWhoseRetryDoesNotDoubleRows() throws Exception {
        YewuActivity a = launch(YewuActivity.class, extras("titlename", "业务"));
        waitUntil(() -> a.adapter != null);
        assertEquals(4, a.adapter.getCount());
        // Clicking row 0's view opens the detail with the service id as a string extra.
        a.adapter.getView(0, null, a.listView).performClick();
        Intent detail = nextStarted(a);
        assertEquals("401", detail.getStringExtra("id"));

        ApiClient.baseUrl = DOWN;
        YeWuDetailActivity d = launch(YeWuDetailActivity.class, detail);
        waitUntil(() -> shown(d, R.id.empty_view));
        assertEquals(string(R.string.load_fail), text(d, R.id.empty_view));
        ApiClient.baseUrl = server.baseUrl();
        d.findViewById(R.id.empty_view).performClick();
        waitUntil(() -> d.listView.getAdapter() != null);
        assertFalse(shown(d, R.id.empty_view));
        assertEquals(2, d.listView.getAdapter().getCount());
        assertEquals("0571-88886666", text(d, R.id.tv_phone_yewu_detail));
        d.findViewById(R.id.tv_phone_yewu_detail).performClick();
        assertEquals("tel:057188886666", nextStarted(d).getDataString());
        // The toast count is taken first so the wait can see the retry finish. Items staying at 2
        // afterwards shows that a repeated load does not double the rows.
        int toasts = ShadowToast.shownToastCount();
        d.findViewById(R.id.empty_view).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(2, d.items.size());
        d.findViewById(R.id.tv_yewu_detail_add).performClick();
        assertEquals(1, nextStarted(d).getIntExtra("jumpstyle", 0));
        // A detail reply without pictures must empty the items, keep the empty view hidden and
        // show the new phone number.
        new YewuDetailCallback(d).onSuccess(new JSONObject("{\"showbusinessinfo\":{\"id\":\"401\",\"phone\":\"0571-1\"}}")); // no pictures
        idle(1);
        assertTrue(d.items.isEmpty() && !shown(d, R.id.empty_view) && "0571-1".equals(text(d, R.id.tv_phone_yewu_detail)));
        // A failed list load must hide the list and show the failure text, whose click reloads all
        // four services.
        new BusinessListCallback(a).onFailure(new Exception());
        waitUntil(() -> shown(a, R.id.tv_yewu_loadfail) && !shown(a, R.id.lv_yewu));
        a.findViewById(R.id.tv_yewu_loadfail).performClick();
        waitUntil(() -> shown(a, R.id.lv_yewu) && a.adapter.getCount() == 4);
    }

    @Test
    public void infoPagesReachTheirRequestsAndShowContent() {
        // infotype picks the request. 12 loads a page with a fixed title, and 11 with infoId 1
        // shows an icon. 11 with any other id asks getDydInfoById for that id, and an unknown type
        // such as 99 shows the no-content text.
        CompanyDetailsActivity help = launch(CompanyDetailsActivity.class, extras("infotype", 12));
        waitGone(help, R.id.theme_loading_layout);
        assertEquals("使用帮助", text(help, R.id.title_name));
        CompanyDetailsActivity about = launch(CompanyDetailsActivity.class, extras("infotype", 11, "infoId", "1"));
        waitGone(about, R.id.theme_loading_layout);
        assertTrue(shown(about, R.id.item_icon));
        CompanyDetailsActivity byId = launch(CompanyDetailsActivity.class, extras("infotype", 11, "infoId", "21"));
        waitGone(byId, R.id.theme_loading_layout);
        assertEquals("会员章程", text(byId, R.id.title_name));
        assertEquals("21", server.lastParams("getDydInfoById").get("infoid"));
        CompanyDetailsActivity none = launch(CompanyDetailsActivity.class, extras("infotype", 99));
        waitGone(none, R.id.theme_loading_layout);
        assertTrue(shown(none, R.id.tv_no_content));
        assertEquals(string(R.string.xml_nocontent), text(none, R.id.tv_no_content));
    }

    @Test
    public void favouritesOpenProductPromotionAndArticle() throws Exception {
        // The favourites are saved on the server first: type 1 is a product, 2 a promotion and 3
        // an article.
        send("savefavorite", "productid", 101, "favoritestype", 1);
        send("savefavorite", "productid", 301, "favoritestype", 2);
        send("savefavorite", "productid", 201, "favoritestype", 3);
        MyfavActivity a = launch(MyfavActivity.class, new Intent());
        waitGone(a, R.id.theme_loading_layout);
        assertEquals(3, a.adapter.getCount());
        // The rows come back in the reverse of the order they were saved: the article, then the
        // promotion, then the product.
        clickRow(a.favoriteList, 0);
        assertEquals(201, nextStarted(a).getIntExtra("id", 0));
        clickRow(a.favoriteList, 1);
        Intent promo = nextStarted(a);
        assertEquals(SalesPromotionDetail.class.getName(), promo.getComponent().getClassName());
        assertEquals("301", promo.getStringExtra("id"));
        clickRow(a.favoriteList, 2);
        // A product row fetches the product before opening its page, so the test waits for
        // productInfo to be set.
        waitUntil(() -> a.productInfo != null);
        Intent product = nextStarted(a);
        assertEquals(ProductContentActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(101, ((ProductInfo) product.getParcelableExtra("productinfo")).productId);
        // Row 2 is replaced with product 999, which the server does not have. The click must toast
        // the error, hide loading and start nothing.
        a.favoriteItems.set(2, new FavoriteInfo(new JSONObject("{\"favoritestype\":1,\"productid\":999}")));
        clickRow(a.favoriteList, 2); // a product the server no longer has
        waitUntil(() -> string(R.string.fav_error).equals(lastToast()));
        assertFalse(shown(a, R.id.theme_loading_layout));
        assertEquals(null, nextStarted(a));
    }

    @Test
    public void favouritesLoadTheNextPageOnDemand() {
        // With eleven favourites saved, the first load shows ten rows. The footer's click loads
        // the eleventh, after which the footer must be gone from the list.
        for (int id = 101; id <= 111; id++) send("savefavorite", "productid", id, "favoritestype", 1);
        MyfavActivity a = launch(MyfavActivity.class, new Intent());
        waitGone(a, R.id.theme_loading_layout);
        assertEquals(10, a.adapter.getCount());
        a.footerView.findViewById(R.id.msg).performClick();
        waitUntil(() -> a.adapter.getCount() == 11);
        assertEquals(0, a.favoriteList.getFooterViewsCount());
    }

    /**
     * Long-presses row 0 through the list's listener, then confirms in the dialog that opens.
     */
    private static void removeFirst(MyfavActivity a) {
        a.favoriteList.getOnItemLongClickListener().onItemLongClick(a.favoriteList, null, 0, 0);
        a.dialog.findViewById(R.id.button_yes).performClick();
    }

    @Test
    public void removingAFavouriteDropsTheRowAndTheServerForgetsItOrSaysItFailed() {
        send("savefavorite", "productid", 201, "favoritestype", 3);
        send("savefavorite", "productid", 202, "favoritestype", 3);
        MyfavActivity a = launch(MyfavActivity.class, new Intent());
        waitGone(a, R.id.theme_loading_layout);
        removeFirst(a);
        // The row is gone from the list and the progress dialog has closed; a fresh screen must
        // then load only the one remaining favourite.
        waitUntil(() -> a.favoriteItems.size() == 1 && !a.progressDialog.isShowing());
        MyfavActivity again = launch(MyfavActivity.class, new Intent());
        waitGone(again, R.id.theme_loading_layout);
        assertEquals(1, again.adapter.getCount());
        // After server.reset(), the removal must fail: the failure toast shows and the row stays.
        server.reset();
        removeFirst(again);
        waitUntil(() -> string(R.string.store_fail_msg).equals(lastToast()));
        assertEquals(1, again.favoriteItems.size());
    }

    /**
     * Types the keyword, focuses the field both in the view and in the shadow activity's current
     * focus, then clicks search.
     */
    private static void search(SearchResultActivity a, String keyword) {
        a.keywordInput.setText(keyword);
        a.keywordInput.requestFocus();
        shadowOf(a).setCurrentFocus(a.keywordInput);
        a.findViewById(R.id.search_button).performClick();
    }

    @Test
    public void searchFindsProductsAndArticlesThatOpenTheirPages() {
        PrefsUtil.putValue("history", "[星悦]");
        SearchResultActivity a = launch(SearchResultActivity.class, new Intent());
        search(a, "保养");
        waitUntil(() -> a.productAdapter != null);
        assertTrue(a.productAdapter.getItem(0) instanceof ProductInfo);
        clickRow(a.productListView, 0);
        waitUntil(() -> a.productInfo != null);
        assertEquals(ProductContentActivity_B.class.getName(), started(a));
        // The article button switches the same adapter to article results, and a row click then
        // opens the article page.
        a.findViewById(R.id.article).performClick();
        waitUntil(() -> a.productAdapter.getItem(0) instanceof Article);
        clickRow(a.productListView, 0);
        assertEquals(ArticleDetailActivity.class.getName(), started(a));
        a.keywordInput.performClick();
        clickRow(a.historyListView, 1); // 星悦, from the history: the lists are empty until the reply
        waitUntil(() -> a.productAdapter.getCount() > 0 && a.productAdapter.getItem(0) instanceof ProductInfo);
        a.findViewById(R.id.article).performClick();
        waitUntil(() -> a.productAdapter.getItem(0) instanceof Article);
        assertEquals(201, ((Article) a.productAdapter.getItem(0)).getId());
        // An empty keyword must not search, only toast the hint.
        search(a, "");
        assertEquals(string(R.string.xml_search_hint), lastToast());
    }

    @Test
    public void searchKeepsTheLastFiveKeywordsOffersAndClearsThem() {
        PrefsUtil.putValue("history", "");
        SearchResultActivity a = launch(SearchResultActivity.class, new Intent());
        // The history keeps five keywords, dropping the oldest, and a repeated keyword moves to
        // the end. After a1 to a6 it holds a2 to a6, then searching a3 again moves a3 last.
        for (String k : new String[] {"a1", "a2", "a3", "a4", "a5", "a6", "a3"}) search(a, k);
        assertEquals("[a2, a4, a5, a6, a3]", PrefsUtil.getString("history", ""));
        a.keywordInput.performClick();
        // The history is shown newest first (a3, a6, a5, a4, a2), so row 3 is a4. Choosing it
        // searches a4 and moves it to the end.
        assertEquals("a3", a.historyListView.getAdapter().getItem(0).toString().trim());
        clickRow(a.historyListView, 3);
        assertEquals("a4", SearchResultActivity.searchKeyword);
        assertEquals("[a2, a5, a6, a3, a4]", PrefsUtil.getString("history", ""));
        search(a, "b1");
        // Adding b1 pushes out the oldest keyword, a2.
        assertEquals("[a5, a6, a3, a4, b1]", PrefsUtil.getString("history", ""));
        a.keywordInput.performClick();
        // Row 5, after the five keywords, holds the clear control, and its click empties the
        // stored history.
        a.historyListView.getAdapter().getView(5, null, a.historyListView).findViewById(R.id.msg).performClick();
        assertEquals("", PrefsUtil.getString("history", ""));
    }
}
