/*
 * Checks the ads pager, the promotions pager and the promotion detail screen against the local API
 * server. It covers the paging labels, intro toggling, saving a favourite once, sharing, and the
 * error views whose click reloads. Failure paths point ApiClient at DOWN, where nothing listens.
 * The server address is restored before the retry, or a reply is fed straight into a load
 * callback.
 */
package com.weldelio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.weldelio.AppTest;
import com.weldelio.DHotelApplication;
import com.weldelio.database.ProductDao;
import com.weldelio.hzzc6.R;
import com.weldelio.net.ApiClient;

import org.json.JSONObject;
import org.junit.Test;

/** Area F: the ads pager, the promotions pager and the promotion detail. */
public class AdsTest extends AppTest {

    @Test
    public void adsPagerTogglesTextStoresOnceAndShares() {
        SEAdsDisplayActivity a = launch(SEAdsDisplayActivity.class, new Intent());
        // The page label reads position over count: the first of four ads shows 1/4, and selecting
        // index 1 gives 2/4 and that ad's subject as the title.
        waitUntil(() -> "1/4".equals(text(a, R.id.pageControl)));
        a.adsPager.setCurrentItem(1);
        assertEquals("2/4", text(a, R.id.pageControl));
        assertEquals(a.ads.get(1).getSubject(), text(a, R.id.ads_title));
        // instantiateItem returns the page view for index 0. Each click on it flips the intro:
        // hidden after the first click, shown after the second.
        View picture = (View) a.pagerAdapter.instantiateItem(a.adsPager, 0);
        picture.performClick();
        assertFalse(shown(a, R.id.ads_intro));
        picture.performClick();
        assertTrue(shown(a, R.id.ads_intro));
        // The first store click saves ad 302 as a favourite. A second click must toast the
        // already-stored text.
        a.findViewById(R.id.ads_store).performClick();
        waitUntil(() -> string(R.string.store_success).equals(lastToast()));
        assertTrue(ProductDao.getFavoriteState(302) > 0);
        a.findViewById(R.id.ads_store).performClick();
        assertEquals(string(R.string.store_ed), lastToast());
        a.findViewById(R.id.ads_share).performClick();
        // Sharing starts a screen with favourites type 2 and puts the current ad on the
        // application object.
        Intent share = nextStarted(a);
        assertEquals(2, share.getIntExtra("favoritestype", 0));
        assertEquals(a.currentAd, ((DHotelApplication) a.getApplication()).currentSummary);
        // Emptying the list and handing message 0 to the handler replays a reply with no ads. The
        // store button must then be unclickable.
        a.ads.clear(); // a reply with no ads
        a.adsHandler.handleMessage(a.adsHandler.obtainMessage(0));
        assertFalse(a.findViewById(R.id.ads_store).isClickable());
    }

    @Test
    public void adsFailureShowsErrorTextWhoseClickReloads() throws Exception {
        // With DOWN as the base URL the first load fails and the error text shows; a click on it
        // after restoring the server reloads the four ads.
        ApiClient.baseUrl = DOWN;
        SEAdsDisplayActivity a = launch(SEAdsDisplayActivity.class, new Intent());
        waitUntil(() -> shown(a, R.id.ads_error_text));
        assertEquals(string(R.string.load_fail), text(a, R.id.ads_error_text));
        ApiClient.baseUrl = server.baseUrl();
        a.findViewById(R.id.ads_error_text).performClick();
        waitUntil(() -> a.adsPager.getVisibility() == View.VISIBLE);
        assertFalse(shown(a, R.id.ads_error_text));
        assertEquals(4, a.ads.size());
        // A reply whose result is error, fed to the load callback, must bring the error text back.
        // idle(0) runs the work it posts.
        new SEAdsLoadCallback(a, a.adsHandler.obtainMessage(1)).onSuccess(new JSONObject("{\"result\":\"error\"}"));
        idle(0);
        assertTrue(shown(a, R.id.ads_error_text));
    }

    @Test
    public void promotionsPagerOpensDetailAndReloadsWithoutDoubling() throws Exception {
        // Clicking the page at index 1 must open SalesPromotionDetail with that promotion's id,
        // 302, as a string extra.
        SalesPromotionActivity a = launch(SalesPromotionActivity.class, new Intent().putExtra("titlename", "促销"));
        waitUntil(() -> shown(a, R.id.ll_layout));
        a.promotionPager.setCurrentItem(1);
        assertEquals(a.activities.get(1).getSubject(), text(a, R.id.tv_title_pop));
        ((View) a.pagerAdapter.instantiateItem(a.promotionPager, 1)).performClick();
        Intent detail = nextStarted(a);
        assertEquals(SalesPromotionDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("302", detail.getStringExtra("id"));
        ApiClient.baseUrl = DOWN;
        SalesPromotionActivity b = launch(SalesPromotionActivity.class, new Intent());
        // A second screen, launched with no title extra while the server is down, must show the
        // load-failure text in its no-data view.
        waitUntil(() -> string(R.string.load_fail).equals(text(b, R.id.none_data_text)) && shown(b, R.id.none_data_text));
        ApiClient.baseUrl = server.baseUrl();
        b.findViewById(R.id.none_data_text).performClick();
        waitUntil(() -> b.promotionPager.getVisibility() == View.VISIBLE);
        // A second click after the reload must still leave four promotions, so a reload replaces
        // the list rather than appending to it.
        b.findViewById(R.id.none_data_text).performClick();
        waitUntil(() -> !shown(b, R.id.theme_loading_layout));
        assertEquals(4, b.activities.size());
        // An error reply fed to the load callback must show the no-data view again.
        new SalesPromotionLoadCallback(b).onSuccess(new JSONObject("{\"result\":\"error\"}"));
        idle(0);
        assertTrue(shown(b, R.id.none_data_text));
    }

    @Test
    public void promotionDetailShowsPicturesTogglesAndStores() {
        // Promotion 303's item count sets both the number of children in the preview group and the
        // page label; three items, for example, would give 1/3.
        SalesPromotionDetail a = launch(SalesPromotionDetail.class, new Intent().putExtra("id", "303"));
        waitUntil(() -> a.promotion != null);
        assertEquals(a.promotion.getSubject(), text(a, R.id.title));
        assertEquals(a.promotion.getItems().size(), ((android.view.ViewGroup) a.findViewById(R.id.my_priview_group)).getChildCount());
        assertEquals("1/" + a.promotion.getItems().size(),
                ((TextView) ((android.view.ViewGroup) a.findViewById(R.id.pageControl)).getChildAt(0)).getText().toString());
        // Message 1000 is sent by hand and the looper idled, after which the intro must be hidden.
        a.handler.sendEmptyMessage(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown(a, R.id.intro));
        a.findViewById(R.id.store).performClick();
        waitUntil(() -> string(R.string.store_success).equals(lastToast()));
        a.findViewById(R.id.store).performClick();
        // The second store click must toast the already-saved text, compared here as the literal
        // string.
        waitUntil(() -> "您已经收藏过了".equals(lastToast()));
        a.findViewById(R.id.share).performClick();
        assertEquals(2, nextStarted(a).getIntExtra("favoritestype", 0));
    }

    @Test
    public void promotionDetailFailureShowsEmptyViewAndReloads() {
        // The detail loads from DOWN, so its empty view shows; refresh_net retries against the
        // restored server.
        ApiClient.baseUrl = DOWN;
        SalesPromotionDetail a = launch(SalesPromotionDetail.class, new Intent().putExtra("id", "302"));
        waitUntil(() -> shown(a, R.id.empty_view));
        ApiClient.baseUrl = server.baseUrl();
        // idle(1) moves the looper clock a second so a delayed reload message comes due before the
        // wait.
        a.findViewById(R.id.refresh_net).performClick();
        idle(1);
        waitUntil(() -> a.promotion != null);
        assertFalse(shown(a, R.id.empty_view));
    }
}
