/*
 * Robolectric tests for the product screens: category lists, grid and matrix category pages,
 * product lists in list, matrix and gallery layouts, the boutique list, content and detail pages,
 * favourites, picture download and sharing. Each test launches an activity against the test server
 * and waits on the fields its loader fills. It then clicks views and checks which intent was
 * started next, without running that screen unless it is launched explicitly. Network state and
 * ApiClient.baseUrl are switched inside tests to reach the offline and unreachable-host paths. Ids
 * the server does not know, such as 999, reach the no-data paths.
 */
package com.weldelio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.weldelio.AppTest;
import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.model.ProductInfo;
import com.weldelio.net.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

/** Area C: product categories, lists, content pages, favourites, picture download and share. */
public class ProductsTest extends AppTest {

    /**
     * Category screens take cid and clevel to choose what to load; titlename is never asserted.
     */
    private static Intent category(int cid, int clevel) {
        return new Intent().putExtra("cid", cid).putExtra("clevel", clevel).putExtra("titlename", "t");
    }

    @Test
    public void categoryListRoutesEachCategoryAndIgnoresFooterTap() {
        // With showtype 3 the root category gives four items whose rows carry a picture view.
        ProductCategoryActivity a = launch(ProductCategoryActivity.class, category(0, 0).putExtra("showtype", 3));
        waitUntil(() -> a.listView.getAdapter() != null);
        assertEquals(4, a.items.size());
        assertTrue(a.adapter.getView(0, null, a.listView).findViewById(R.id.article_category_item_pic_iv) != null);
        assertEquals(0, a.listView.getFooterViewsCount());
        network(NetworkInfo.State.DISCONNECTED);
        a.moreText.performClick(); // offline: the next page can be asked for again
        idle(1);
        // A failed offline request must leave page at 1 and bring back the more text, so the same
        // page can be asked for once the network returns.
        assertTrue(a.page == 1 && a.moreText.getVisibility() == View.VISIBLE && a.loadingMoreLayout.getVisibility() == View.GONE);
        network(NetworkInfo.State.CONNECTED);
        // Each of the four items opens a different screen: a sub-category list, the grid page, a
        // product list and the login screen.
        a.listView.performItemClick(null, 0, 0);
        Intent cars = nextStarted(a);
        assertEquals(ProductCategoryActivity.class.getName(), cars.getComponent().getClassName());
        a.listView.performItemClick(null, 1, 0);
        assertEquals(ProductCategoryForGridActivity.class.getName(), started(a));
        a.listView.performItemClick(null, 2, 0);
        assertEquals(ProductsListActivity.class.getName(), started(a));
        a.listView.performItemClick(null, 3, 0);
        assertEquals(LoginActivity.class.getName(), started(a));
        // Position 4 lies past the four items, so the click starts nothing.
        a.listView.performItemClick(null, 4, 0);
        assertNull(nextStarted(a));
        // The sub-category intent captured from item 0 is launched so its own items can be tried.
        ProductCategoryActivity b = launch(ProductCategoryActivity.class, cars);
        waitUntil(() -> b.listView.getAdapter() != null);
        b.listView.performItemClick(null, 2, 0); // a category of one product opens that product
        Intent one = nextStarted(b);
        assertEquals(ProductContentActivity.class.getName(), one.getComponent().getClassName());
        // The product id comes from the single product inside that category.
        assertEquals(105, one.getIntExtra("productid", 0));
    }

    @Test
    public void categoryListShowsNodataAndFailureViews() {
        // An empty category shows the nodata text in nonet_text but no refresh button; only the
        // unreachable host below shows refresh_net and set_net.
        ProductCategoryActivity a = launch(ProductCategoryActivity.class, category(11, 2));
        waitUntil(() -> string(R.string.nodata).equals(text(a, R.id.nonet_text)));
        assertFalse(shown(a, R.id.refresh_net));
        ApiClient.baseUrl = DOWN;
        ProductCategoryActivity b = launch(ProductCategoryActivity.class, category(0, 0));
        waitUntil(() -> shown(b, R.id.empty_view));
        assertTrue(shown(b, R.id.refresh_net) && shown(b, R.id.set_net));
    }

    @Test
    public void gridCategoryPagesAndRoutes() {
        ProductCategoryForGridActivity a = launch(ProductCategoryForGridActivity.class, category(2, 1));
        waitUntil(() -> a.menuScroll.getVisibility() == View.VISIBLE);
        // The grid sits as the first child of the LinearLayout that is the first child of
        // menuScroll; category 2 fills it with two cells.
        GridView grid = (GridView) ((LinearLayout) a.menuScroll.getChildAt(0)).getChildAt(0);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        assertEquals(ProductsListGalleryActivity.class.getName(), started(a));
    }

    @Test
    public void matrixCategoryLoadsOnePageAtATime() {
        ProductCategoryForMatrixActivity a = launch(ProductCategoryForMatrixActivity.class, category(0, 0));
        waitUntil(() -> a.items.size() == 4);
        // The matrix category page hides right_btn, and item 1's small picture leads to login.
        assertFalse(shown(a, R.id.right_btn));
        a.adapter.getView(1, null, a.appListView).findViewById(R.id.simageb).performClick();
        assertEquals(LoginActivity.class.getName(), started(a));
        // totalCount is raised to 30 so more pages exist. onScroll with first 0, 2 visible and 2
        // in total reaches the end. Two calls in a row move curPage only from 1 to 2, because the
        // second call comes while loading is still true.
        a.totalCount = 30;
        a.onScroll(a.appListView, 0, 2, 2);
        a.onScroll(a.appListView, 0, 2, 2);
        assertEquals(2, a.curPage);
        waitUntil(() -> !a.loading);
        // totalCount is set again because the finished load replaced it.
        a.totalCount = 30;
        network(NetworkInfo.State.DISCONNECTED);
        a.onScroll(a.appListView, 0, 2, 2);
        a.onScroll(a.appListView, 0, 2, 2);
        idle(1);
        // The offline load fails, and curPage must stay at 2.
        assertEquals(2, a.curPage);
    }

    @Test
    public void productListPagesOpensContentAndMap() {
        // productshowtype 0 selects the plain list, and mapbtnisshow 1 makes right_btn open the
        // map.
        ProductsListActivity a = launch(ProductsListActivity.class,
                category(0, 0).putExtra("productshowtype", 0).putExtra("mapbtnisshow", 1));
        waitUntil(() -> a.products.size() == 15);
        network(NetworkInfo.State.DISCONNECTED);
        a.moreText.performClick(); // offline: the next page can be asked for again
        idle(1);
        assertTrue(a.page == 1 && shown(a, R.id.more_tv) && !shown(a, R.id.loading_more));
        network(NetworkInfo.State.CONNECTED);
        a.moreText.performClick();
        // The first page holds 15 products and the second brings the total to 22, after which the
        // list has no footer.
        waitUntil(() -> a.products.size() == 22);
        assertEquals(0, a.productListView.getFooterViewsCount());
        a.productListView.performItemClick(null, 0, 0);
        Intent content = nextStarted(a);
        assertEquals(ProductContentActivity.class.getName(), content.getComponent().getClassName());
        assertEquals(101, content.getIntExtra("productid", 0));
        // The map opens in mode 3 with every product loaded so far, 22 in total.
        a.findViewById(R.id.right_btn).performClick();
        Intent map = nextStarted(a);
        assertEquals(3, map.getIntExtra("jumpstyle", 0));
        assertEquals(22, map.getParcelableArrayListExtra("productsList").size());
    }

    @Test
    public void matrixAndGalleryListsOpenContent() {
        ProductsListMatrixActivity m = launch(ProductsListMatrixActivity.class, category(12, 2));
        waitUntil(() -> m.products.size() == 4);
        // In the matrix list a picture tap opens ProductContentActivity_B, while a gallery tap
        // opens ProductContentActivity.
        m.adapter.getView(0, null, m.productListView).findViewById(R.id.simagea).performClick();
        assertEquals(ProductContentActivity_B.class.getName(), started(m));
        ProductsListGalleryActivity g = launch(ProductsListGalleryActivity.class, category(21, 2));
        waitUntil(() -> g.products.size() == 4);
        g.galleryAdapter.getView(3, null, g.galleryFlow);
        g.galleryFlow.performItemClick(null, 0, 0);
        assertEquals(ProductContentActivity.class.getName(), started(g));
        ApiClient.baseUrl = DOWN;
        ProductsListGalleryActivity f = launch(ProductsListGalleryActivity.class, category(21, 2));
        ProductsListMatrixActivity n = launch(ProductsListMatrixActivity.class, category(12, 2));
        // With the host down the gallery shows net_error_view while the matrix list shows
        // empty_view, and both end without a spinner.
        waitUntil(() -> shown(f, R.id.net_error_view) && !shown(n, R.id.theme_loading_layout));
        assertFalse(shown(f, R.id.theme_loading_layout));
        assertTrue(shown(n, R.id.empty_view));
    }

    @Test
    public void matrixListsOpenedOfflineLoadOnRefresh() {
        // Opened offline, both matrix screens show empty_view at once.
        network(NetworkInfo.State.DISCONNECTED);
        ProductCategoryForMatrixActivity a = launch(ProductCategoryForMatrixActivity.class, category(0, 0));
        ProductsListMatrixActivity m = launch(ProductsListMatrixActivity.class, category(12, 2));
        assertTrue(shown(a, R.id.empty_view) && shown(m, R.id.empty_view));
        m.findViewById(R.id.set_net).performClick();
        // set_net opens the wireless settings screen.
        assertEquals("android.settings.WIRELESS_SETTINGS", nextStarted(m).getAction());
        network(NetworkInfo.State.CONNECTED);
        a.findViewById(R.id.refresh_net).performClick();
        waitUntil(() -> a.items.size() == 4);
        m.findViewById(R.id.refresh_net).performClick();
        // refresh_net on the product list sends getproductlist, and its catid comes from the
        // intent's cid, 12.
        waitUntil(() -> server.lastParams("getproductlist") != null);
        assertEquals("12", server.lastParams("getproductlist").get("catid"));
    }

    @Test
    public void boutiqueRowsHoldOneCommendedAndTwoOthers() {
        ProductBoutiqueActivity a = launch(ProductBoutiqueActivity.class, new Intent());
        waitUntil(() -> a.listView.getAdapter() != null);
        // The boutique adapter gives five rows, each showing one commended product and two others.
        assertEquals(5, a.adapter.getCount());
        View first = a.adapter.getView(0, null, a.listView);
        ((ProductInfo) a.cachedItems.get(1)).productSpec = "";
        assertEquals(View.GONE, a.adapter.getView(1, first, a.listView).findViewById(R.id.bdes).getVisibility());
        // With one cached item removed, row 4 has no product for its big picture, so bimage is
        // INVISIBLE while its small picture still opens content.
        a.cachedItems.remove(0);
        View row = a.adapter.getView(4, null, a.listView);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.bimage).getVisibility());
        row.findViewById(R.id.simage).performClick();
        assertEquals(ProductContentActivity.class.getName(), started(a));
        // right_btn leads on to the category list.
        a.findViewById(R.id.right_btn).performClick();
        assertEquals(ProductCategoryActivity.class.getName(), started(a));
        network(NetworkInfo.State.DISCONNECTED);
        a.moreText.performClick(); // offline: the next page can be asked for again
        idle(1);
        assertTrue(a.page == 1 && a.moreText.getVisibility() == View.VISIBLE && a.loadingMoreLayout.getVisibility() == View.GONE);
    }

    @Test
    public void contentPagerTogglesBarsOpensDetailsAndReloadsSameProduct() {
        ProductContentActivity a = launch(ProductContentActivity.class, new Intent().putExtra("productid", 101));
        // Product 101 has four pictures, so the page counter starts at 1/4.
        waitUntil(() -> a.productInfo != null && a.pictureViews.size() == 4);
        assertEquals("1/4", text(a, R.id.pageControl));
        assertTrue(shown(a, R.id.download));
        // Once the image listener reports a load and the main looper runs, the download button is
        // hidden.
        new ProductImageLoadListener(a.pagerAdapter).onImageLoaded();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown(a, R.id.download));
        a.findViewById(R.id.get_more_info).performClick();
        Intent details = nextStarted(a);
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        ProductDetailsActivity d = launch(ProductDetailsActivity.class, details);
        // The detail page titles itself with the product name and lists two related articles.
        assertEquals(a.productInfo.productName, text(d, R.id.title_name));
        assertTrue(shown(d, R.id.relate_content) && ((android.widget.ListView) d.findViewById(R.id.product_link_to_artical)).getAdapter().getCount() == 2);
        d.findViewById(R.id.right_btn).performClick();
        assertTrue(d.isFinishing());
        // productInfo is cleared so the wait below can only end once refresh_net has reloaded it.
        // The server must then have been asked again for product 101.
        a.productInfo = null;
        a.findViewById(R.id.refresh_net).performClick();
        idle(1);
        waitUntil(() -> a.productInfo != null);
        assertEquals("101", server.lastParams("showproductinfo").get("productid"));
    }

    @Test
    public void contentWithoutProductShowsEmptyViewAndBackOnly() {
        // An unknown id gives the nodata text, and the unreachable host gives empty_view. In both
        // cases only back stays visible, and moreInfoButton is not clickable after the failure.
        ProductContentActivity a = launch(ProductContentActivity.class, new Intent().putExtra("productid", 999));
        waitUntil(() -> string(R.string.nodata).equals(text(a, R.id.nonet_text)) && !shown(a, R.id.theme_loading_layout));
        ApiClient.baseUrl = DOWN;
        ProductContentActivity b = launch(ProductContentActivity.class, new Intent().putExtra("productid", 101));
        waitUntil(() -> shown(b, R.id.empty_view) && !shown(b, R.id.theme_loading_layout));
        for (ProductContentActivity c : new ProductContentActivity[] {a, b}) {
            assertTrue(c.findViewById(R.id.back).isShown());
            assertFalse(c.findViewById(R.id.rl_product_content).isShown() || c.findViewById(R.id.store).isShown());
        }
        assertFalse(b.moreInfoButton.isClickable());
    }

    @Test
    public void relatedProductMissingOnServerOpensNothing() {
        ArticleDetailActivity a = launch(ArticleDetailActivity.class, new Intent().putExtra("id", 201));
        ListView related = (ListView) a.findViewById(R.id.article_link_to_product);
        waitUntil(() -> related.getAdapter() != null);
        ((ProductInfo) related.getAdapter().getItem(1)).productId = 999; // no such product on the server
        related.getAdapter().getView(1, null, related).findViewById(R.id.name).performClick();
        // The lookup shows the xml_nonet toast and starts no screen.
        waitUntil(() -> string(R.string.xml_nonet).equals(lastToast()));
        assertNull(nextStarted(a));
    }

    @Test
    public void contentViewerShowsHandedPictures() {
        // With picOrNot set, the viewer pages the URLs handed in imgsList, here two, and no
        // productid is needed.
        ProductContentActivity a = launch(ProductContentActivity.class, new Intent().putExtra("picOrNot", true)
                .putStringArrayListExtra("imgsList", new ArrayList<>(Arrays.asList(server.baseUrl() + "pic/a.png", server.baseUrl() + "pic/b.png"))));
        assertEquals("1/2", text(a, R.id.pageControl));
    }

    @Test
    public void favouriteDownloadAndShare() {
        // External storage is reported mounted so the download path can save the picture.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ProductContentActivity a = launch(ProductContentActivity.class, new Intent().putExtra("productid", 102));
        waitUntil(() -> a.productInfo != null);
        // The first store gives store_success and the second gives the already-stored message. The
        // favourites list then holds exactly one entry.
        a.findViewById(R.id.store).performClick();
        waitUntil(() -> string(R.string.store_success).equals(lastToast()));
        a.findViewById(R.id.store).performClick();
        waitUntil(() -> "您已经收藏过了".equals(lastToast()));
        MyfavActivity favourites = launch(MyfavActivity.class, new Intent());
        waitUntil(() -> favourites.adapter.getCount() == 1);
        // The first download saves the picture; the second finds it saved and shows
        // down_pic_alsave.
        a.findViewById(R.id.download).performClick();
        waitUntil(() -> string(R.string.down_pic_success).equals(lastToast()));
        a.findViewById(R.id.download).performClick();
        waitUntil(() -> string(R.string.down_pic_alsave).equals(lastToast()));
        Collections.fill(a.productInfo.bigPics, DOWN + "pic/p102c.png"); // the picture's host does not answer
        a.findViewById(R.id.download).performClick();
        waitUntil(() -> string(R.string.down_pic_error).equals(lastToast()));
        // A repeat failing download must again end in down_pic_error; the wait skips past the
        // start_down toast shown first.
        a.findViewById(R.id.download).performClick();
        waitUntil(() -> !string(R.string.start_down).equals(lastToast()));
        assertEquals(string(R.string.down_pic_error), lastToast());
        // Share opens ShareDialog with favoritestype 1, and the product is placed in the
        // application's currentProduct for it.
        a.findViewById(R.id.share).performClick();
        Intent share = nextStarted(a);
        assertEquals(ShareDialog.class.getName(), share.getComponent().getClassName());
        assertEquals(1, share.getIntExtra("favoritestype", 0));
        assertEquals(a.productInfo, ((DHotelApplication) a.getApplication()).currentProduct);
        // Offline, store shows net_store at once, with no wait needed.
        network(NetworkInfo.State.DISCONNECTED);
        a.findViewById(R.id.store).performClick();
        assertEquals(string(R.string.net_store), lastToast());
    }

    @Test
    public void cardContentDialsMapsBooksAndPicksPicture() {
        ProductContentActivity_B a = launch(ProductContentActivity_B.class, new Intent().putExtra("productid", 106));
        waitUntil(() -> a.productInfo != null && shown(a, R.id.appointmentTextview));
        // Selecting gallery position 1 shows the counter as 02/04, one-based and zero-padded, and
        // records galleryPosition 1.
        new GalleryPageSelectedListener(a).onItemSelected(null, null, 1, 1);
        assertEquals("02/04", text(a, R.id.selectnumTextview));
        assertEquals(1, a.galleryPosition);
        // The card page's taps each start something: tel dials, address opens the mode-1 map with
        // string coordinates, appointment passes productid 106, and the article link opens
        // ArticleDetailActivity.
        a.findViewById(R.id.telTextview).performClick();
        assertEquals(Intent.ACTION_DIAL, nextStarted(a).getAction());
        a.findViewById(R.id.addressTextview).performClick();
        Intent map = nextStarted(a);
        assertEquals(1, map.getIntExtra("jumpstyle", 0));
        assertEquals("30.27932", map.getStringExtra("latitude"));
        a.findViewById(R.id.appointmentTextview).performClick();
        assertEquals(106, nextStarted(a).getIntExtra("productid", 0));
        a.articleListView.getAdapter().getView(0, null, a.articleListView).findViewById(R.id.link_to_article_name).performClick();
        assertEquals(ArticleDetailActivity.class.getName(), started(a));
        a.findViewById(R.id.store).performClick();
        waitUntil(() -> string(R.string.store_success).equals(lastToast()));
        a.findViewById(R.id.share).performClick();
        assertEquals(1, nextStarted(a).getIntExtra("favoritestype", 0));
        // For product 108 the address tap shows toast_nomap instead of opening a map.
        ProductContentActivity_B b = launch(ProductContentActivity_B.class, new Intent().putExtra("productid", 108));
        waitUntil(() -> b.productInfo != null);
        b.findViewById(R.id.addressTextview).performClick();
        assertEquals(string(R.string.toast_nomap), lastToast());
        ApiClient.baseUrl = DOWN;
        // With the host down the card page shows empty_view along with gohome_btn.
        ProductContentActivity_B c = launch(ProductContentActivity_B.class, new Intent().putExtra("productid", 106));
        waitUntil(() -> shown(c, R.id.empty_view) && shown(c, R.id.gohome_btn));
    }
}
