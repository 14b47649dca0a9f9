/*
 * Map overlay that turns either the shop list or the product list into tappable markers and, on
 * tap, moves the activity's shared popup view onto the chosen marker. The constructor fills items
 * and must call populate() last, because the base class then reads size() and createItem() for
 * each entry. A marker tap writes the selected index, this overlay's mode and its item list back
 * into the activity so later popup actions can find the choice. A tap elsewhere on the map hides
 * the popup and the detail button.
 */
package com.weldelio.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.weldelio.model.ProductInfo;
import com.weldelio.model.ShopDetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/***
 * 在地图图层上显示产品或经销商标记
 */
final class ProductItemizedOverlay extends ItemizedOverlay {
	
	final ProductsListMapActivity activity;
	
	/**
	 * Holds OverlayItem objects in marker order; createItem, size and onTap index into it, and
	 * onTap hands this same list to the activity.
	 */
	public List items = new ArrayList();
	private Drawable marker;
	private Context context;
	private int mode;
	
	public ProductItemizedOverlay(ProductsListMapActivity activity, Drawable defaultMarker, Context context, List productlist, List shoplist, int mode) {
		super(boundCenterBottom(defaultMarker));
		this.activity = activity;
		this.marker = defaultMarker;
		this.context = context;
		this.mode = mode;
		// 根据检索模式加载对应标记列表
		if(activity.jumpStyle == 2 && shoplist != null){
    		// Shops are used only when jumpStyle is 2 and a shop list was given; otherwise
    		// products are used, so jumpStyle 2 with a null shop list still falls back to
    		// products.
    		if (shoplist.size() > 0) {
    			for (Iterator iterator = shoplist.iterator(); iterator.hasNext();) {
                    ShopDetail shop =((ShopDetail)iterator.next());
                    try {
                    	// Decimal-degree strings become microdegrees, e.g. "30.5" becomes
                    	// 30500000. A null or unparsable value throws, and that shop is silently
                    	// skipped, so items can be shorter than the source list and its indexes no
                    	// longer line up with it.
                    	items.add(new OverlayItem(new GeoPoint((int)(Double.parseDouble(shop.getLatitude())*1e6),(int)(Double.parseDouble(shop.getLongitude())*1e6)), shop.getShopName(), ""));
					} catch (Exception e) {}
    			}
    		}
    	}else if (productlist != null && productlist.size() > 0) {
    		for (Iterator iterator = productlist.iterator(); iterator.hasNext();) {
    			ProductInfo product =((ProductInfo)iterator.next());
    			try {
    				// The snippet carries the product id as text, so a marker can be tied back to
    				// its product; shops get an empty snippet. Products with bad coordinates are
    				// dropped the same way.
    				items.add(new OverlayItem(new GeoPoint((int)(Double.parseDouble(product.latitude)*1e6),(int)(Double.parseDouble(product.longitude)*1e6)), product.productName, product.productId+""));
				} catch (Exception e) {}
    		}
    	}
		// Must run after items is complete; items added later stay unknown to the base class until
		// populate() runs again.
		populate();
	}

	@Override
	protected final OverlayItem createItem(int i) {
		return (OverlayItem) items.get(i);
	}
	
	@Override
	public final void draw(Canvas canvas, MapView mapView, boolean shadow) {
		super.draw(canvas, mapView, shadow);
		boundCenterBottom(marker);
	}

	@Override
	protected final boolean onTap(int i) {
		setFocus((OverlayItem) items.get(i));
		GeoPoint pt = ((OverlayItem) items.get(i)).getPoint();
		activity.popupNameView.setText(((OverlayItem) items.get(i)).getTitle());
		// The popup's bottom centre is pinned to the marker's geo point, so it stays on the marker
		// as the map pans.
		MapView.LayoutParams geoLP = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, pt, MapView.LayoutParams.BOTTOM_CENTER);
		activity.mapView.updateViewLayout(activity.popupView, geoLP);
		activity.popupView.setVisibility(View.VISIBLE);
		activity.planDetailButton.setVisibility(View.VISIBLE);
		activity.selectedIndex = i;
		// popupState receives the mode passed at construction, stored alongside the index into
		// items.
		activity.popupState = mode;
		activity.overlayItems = items;
		return true;
	}

	@Override
	public final boolean onTap(GeoPoint pt, MapView mapView) {
		activity.popupView.setVisibility(View.GONE);
		activity.planDetailButton.setVisibility(View.GONE);
		// The popup is hidden first; the base class result is returned so the tap is still
		// processed normally.
		return super.onTap(pt, mapView);
	}

	@Override
	public final int size() {
		return items.size();
	}

}
