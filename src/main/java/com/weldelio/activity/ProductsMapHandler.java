/*
 * Drives the products map screen from handler messages in the 258 to 264 range. It hides the
 * loading view, centres the map and draws product overlays, and adds shop and centre markers. Code
 * 258 opens the selected product's detail screen.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldelio.hzzc6.R;

import java.util.ArrayList;
import java.util.List;

final class ProductsMapHandler extends Handler {
	final ProductsListMapActivity activity;
	
	ProductsMapHandler(ProductsListMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		case 259:
			activity.loadingLayout.setVisibility(View.GONE);
			// The map is centred before the product overlays are added.
			ProductsListMapActivity.centerMap(activity);
			ProductsListMapActivity.showProductOverlays(activity, activity.productList);
			break;
		case 260:
			activity.loadingLayout.setVisibility(View.GONE);
			break;
			
		case 261:
			activity.loadingLayout.setVisibility(View.GONE);
			if (activity.shopList.size() > 0) {
				// setBounds gives the marker its intrinsic size; a Drawable has empty bounds until
				// they are set.
				Drawable drawable = activity.getResources().getDrawable(
						R.drawable.other_marker);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				// Shop markers are added only when the shop list is not empty, and only if mapView
				// exists.
				ProductItemizedOverlay shopOverlay = new ProductItemizedOverlay(
						activity, drawable, activity, null, activity.shopList, 13);
				if (activity.mapView != null) {
					activity.mapView.getOverlays().add(shopOverlay);
				}
				break;
			}
			break;
			
		case 262:
			activity.loadingLayout.setVisibility(View.GONE);
			break;
			
		// Wraps the single corpShop in a list so it can use the same overlay type as the shop
		// markers, with the core marker icon.
		case 264:
			Drawable centerMarker = activity.getResources().getDrawable(
					R.drawable.core_marker);
			centerMarker.setBounds(0, 0, centerMarker.getIntrinsicWidth(),
					centerMarker.getIntrinsicHeight());
			List shopList = new ArrayList<>();
			shopList.add(activity.corpShop);
			ProductItemizedOverlay productItemizedOverlay = new ProductItemizedOverlay(activity,
					centerMarker, activity, null,shopList, 14);
			// Checks both the map view and its overlay list before adding, so a missing map just
			// skips the marker.
			if (activity.mapView != null && activity.mapView.getOverlays() != null) {
				activity.mapView.getOverlays().add(productItemizedOverlay);
			}
			break;
			
		case 258:
			activity.loadingLayout.setVisibility(View.GONE);
			Intent intent = new Intent();
			// Nothing opens when no product was parsed, but the loading view is still hidden.
			if (activity.selectedProduct != null) {
				// showType 1 opens ProductContentActivity_B; any other value opens
				// ProductContentActivity.
				if (activity.selectedProduct.showType == 1) {
					intent.setClass(activity.getApplicationContext(),
							ProductContentActivity_B.class);
				} else {
					intent.setClass(activity.getApplicationContext(),
							ProductContentActivity.class);
				}
				Bundle bundle = new Bundle();
				// Passes the whole product as a Parcelable under "productinfo" instead of an id.
				bundle.putParcelable("productinfo", activity.selectedProduct);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
			break;
		}
	}
}
