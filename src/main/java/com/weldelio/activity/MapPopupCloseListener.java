/*
 * Click handler that hides the map's marker popup and then asks the activity to search a route,
 * passing along the clicked view.
 */
package com.weldelio.activity;

import android.view.View;

/**
 * 关闭弹出层监听器
 */
final class MapPopupCloseListener implements View.OnClickListener {
	
	final ProductsListMapActivity activity;

    MapPopupCloseListener(ProductsListMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.popupView.setVisibility(View.GONE);
        activity.searchRoute(v);
    }
}
