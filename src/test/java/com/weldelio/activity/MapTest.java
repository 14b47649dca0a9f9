/*
 * Robolectric tests for ProductsListMapActivity in its jumpstyle modes 1 to 4 and the route
 * screens it opens. The helpers build a one-point intent, launch the map and wait until it has
 * located itself, collect marker overlays and plan a route by clicking a popup button. Each
 * planned route is captured as the intent that would start the next screen. That intent is then
 * launched by hand, so each route screen is checked on the data the map produced. Tests also write
 * shared static state, such as LogoActivity.mapMode, ApiClient.baseUrl and the transit plan held
 * by BaiduMapTransPlan.
 */
package com.weldelio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.MKLine;
import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MKTransitRoutePlan;
import com.baidu.mapapi.Overlay;
import com.weldelio.AppTest;
import com.weldelio.hzzc6.R;
import com.weldelio.model.ContactInfo;
import com.weldelio.model.ProductInfo;
import com.weldelio.net.ApiClient;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** Area F: the product/shop map in its four modes and the route screens. */
public class MapTest extends AppTest {

    /**
     * Mode 1 needs an address plus latitude and longitude passed as strings, and the popup shows
     * the address given here.
     */
    private static Intent point() {
        return new Intent().putExtra("jumpstyle", 1).putExtra("address", "文三路100号")
                .putExtra("latitude", "30.27932").putExtra("longitude", "120.14376");
    }

    private static ProductsListMapActivity located(Intent intent) {
        ProductsListMapActivity a = launch(ProductsListMapActivity.class, intent);
        // startLat stays 0 until the map has a start location, and route planning in the tests
        // depends on it being set.
        waitUntil(() -> a.startLat != 0);
        return a;
    }

    private static List<ProductItemizedOverlay> markers(ProductsListMapActivity a) {
        List<ProductItemizedOverlay> list = new ArrayList<>();
        // Only ProductItemizedOverlay instances are kept, in the map view's overlay order, which
        // the shop test relies on: shop markers first, company marker second.
        for (Overlay o : a.mapView.getOverlays()) if (o instanceof ProductItemizedOverlay) list.add((ProductItemizedOverlay) o);
        return list;
    }

    private static Intent plan(ProductsListMapActivity a, int button) {
        // Clearing navType first means the wait below only ends on the value this click sets, not
        // on one left by an earlier plan on the same activity.
        a.navType = 0;
        a.popupView.findViewById(button).performClick();
        waitUntil(() -> a.navType != 0);
        try {
            // Joining lets the search finish and store its result before planDetial is clicked;
            // any exception from the join is swallowed.
            a.routeThread.join();
        } catch (Exception e) {
            // the transit search starts no thread
        }
        // nextStarted only returns the intent the click started; the callers launch it themselves.
        a.findViewById(R.id.planDetial).performClick();
        return nextStarted(a);
    }

    private static void back(Activity a) {
        // idle(1) lets the finish that backmap triggers run on the main looper before the caller
        // checks it.
        a.findViewById(R.id.backmap).performClick();
        idle(1);
    }

    @Test
    public void onePointShowsItsAddressOrNoMapToast() {
        ProductsListMapActivity a = located(point());
        assertTrue(a.popupView.getVisibility() == View.VISIBLE && shown(a, R.id.planDetial));
        assertEquals("文三路100号", a.popupNameView.getText().toString());
        // Without coordinates the mode-1 map shows the toast_nomap toast instead of a point.
        launch(ProductsListMapActivity.class, new Intent().putExtra("jumpstyle", 1));
        assertEquals(string(R.string.toast_nomap), lastToast());
    }

    @Test
    public void drivingRouteStepsOpenInRouteplan() {
        ProductsListMapActivity a = located(point());
        // The driving plan passes its steps as ContactInfo entries: the address holds the step
        // text and the name holds a distance ending in the map_km unit, which the route screen
        // shows in routePriceView.
        Intent route = plan(a, R.id.drive);
        assertEquals(BaiduMapRouteplan.class.getName(), route.getComponent().getClassName());
        BaiduMapRouteplan r = launch(BaiduMapRouteplan.class, route);
        ContactInfo first = (ContactInfo) r.route.get(0);
        assertTrue(first.getAddress().startsWith("向东行驶"));
        assertEquals(first.getName(), r.routePriceView.getText().toString());
        assertTrue(first.getName().endsWith(string(R.string.map_km)));
        back(r);
        assertTrue(r.exiting || r.isFinishing());
        Intent walk = plan(a, R.id.walk);
        // Walking is planned on the same map after driving, and its steps carry navType 3.
        assertEquals(3, ((ContactInfo) ((ArrayList<?>) walk.getSerializableExtra("route")).get(0)).getNavType());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void transitPlansListAndDetail() throws Exception {
        ProductsListMapActivity a = located(point());
        BaiduMapTransPlan t = launch(BaiduMapTransPlan.class, plan(a, R.id.transit));
        View row = t.adapter.getView(0, null, t.routeListView);
        assertTrue(((TextView) row.findViewById(R.id.list_item_txt)).getText().toString().contains("1路"));
        row.performClick();
        Intent detailIntent = nextStarted(t);
        assertEquals(BaiduMapTransDetialPlan.class.getName(), detailIntent.getComponent().getClassName());
        BaiduMapTransDetialPlan d = launch(BaiduMapTransDetialPlan.class, detailIntent);
        assertEquals(3, d.lines.size());
        assertEquals(detailIntent.getStringExtra("distance"), d.distance);
        // Reflection swaps the first line of the static plan for one built with MKLine's private
        // constructor, keeping the same stops. Relaunching the detail and rebuilding the list row
        // then show that both screens read the plan from BaiduMapTransPlan.getRoutePlan each time.
        MKLine line = BaiduMapTransPlan.getRoutePlan().getLine(0);
        Constructor<MKLine> newLine = MKLine.class.getDeclaredConstructor(String.class, int.class, MKPoiInfo.class, MKPoiInfo.class);
        newLine.setAccessible(true);
        Field lines = MKTransitRoutePlan.class.getDeclaredField("lines");
        lines.setAccessible(true);
        ((List<MKLine>) lines.get(BaiduMapTransPlan.getRoutePlan())).set(0, newLine.newInstance("地铁1号线", 3, line.getGetOnStop(), line.getGetOffStop()));
        assertTrue(launch(BaiduMapTransDetialPlan.class, detailIntent).lines.get(1).toString().contains("地铁1号线"));
        assertTrue(((TextView) t.adapter.getView(0, null, t.routeListView).findViewById(R.id.list_item_txt)).getText().toString().contains("地铁1号线"));
        d.findViewById(R.id.backmap).performClick();
        // Going back from the detail sets RESULT_OK, and handing that result to the plan list
        // makes it finish as well.
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        shadowOf(t).receiveResult(detailIntent, Activity.RESULT_OK, shadowOf(d).getResultIntent());
        assertTrue(t.isFinishing());
    }

    @Test
    public void shopMapShowsShopsAndCompanyAndOpensShopList() {
        // mapMode is a class field shared across tests, so it is reset before the shop map is
        // launched.
        LogoActivity.mapMode = "";
        ProductsListMapActivity a = launch(ProductsListMapActivity.class, new Intent().putExtra("jumpstyle", 2));
        // The shop map adds two marker overlays, one item per shopList entry and one for the
        // company.
        waitUntil(() -> markers(a).size() == 2);
        assertEquals(a.shopList.size(), markers(a).get(0).size());
        assertEquals(1, markers(a).get(1).size());
        a.findViewById(R.id.goto_list_style).performClick();
        assertEquals(ShopActivity.class.getName(), started(a));
    }

    @Test
    public void mapFailuresEndTheSpinnerWithoutRetrying() {
        // With the host unreachable, modes 2 and 4 must hide the loading spinner, and it must
        // still be hidden after idle(2), so no retry shows it again.
        ApiClient.baseUrl = DOWN;
        for (int style : new int[] {2, 4}) {
            ProductsListMapActivity a = launch(ProductsListMapActivity.class, new Intent().putExtra("jumpstyle", style));
            waitUntil(() -> !shown(a, R.id.theme_loading_layout));
            idle(2);
            assertFalse(shown(a, R.id.theme_loading_layout));
        }
    }

    @Test
    public void productMarkersOpenPopupAndProductPage() throws Exception {
        ArrayList<ProductInfo> list = new ArrayList<>();
        // A single product with coordinates is handed over in productsList for mode 3.
        list.add(new ProductInfo(new JSONObject("{productid:103,productname:'星驰',latitude:'30.2',longitude:'120.2'}")));
        ProductsListMapActivity a = launch(ProductsListMapActivity.class,
                new Intent().putExtra("jumpstyle", 3).putParcelableArrayListExtra("productsList", list));
        // Tapping the marker fills the popup; clicking the popup loads selectedProduct and then
        // starts ProductContentActivity_B with it parcelled as productinfo.
        markers(a).get(0).onTap(0);
        assertEquals("星驰", a.popupNameView.getText().toString());
        a.popupView.findViewById(R.id.popview_layout).performClick();
        waitUntil(() -> a.selectedProduct != null);
        Intent page = nextStarted(a);
        assertEquals(ProductContentActivity_B.class.getName(), page.getComponent().getClassName());
        assertEquals(103, ((ProductInfo) page.getParcelableExtra("productinfo")).productId);
        ProductsListMapActivity all = launch(ProductsListMapActivity.class, new Intent().putExtra("jumpstyle", 4));
        // Mode 4 fetches productList itself; the last marker overlay must end up with one item per
        // fetched product.
        waitUntil(() -> !all.productList.isEmpty() && !markers(all).isEmpty()
                && markers(all).get(markers(all).size() - 1).size() == all.productList.size());
        assertTrue(all.productList.size() > 1);
    }
}
