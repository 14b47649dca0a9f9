/*
 * Opens the map for a row's product by passing its address, latitude and longitude to
 * RelatedProductAdapter.openMap, which shows a toast instead if any of them is empty.
 */
package com.weldelio.model;

import android.view.View;

final class MapClickListener implements View.OnClickListener {
    final RelatedProductAdapter adapter;
    private final ProductInfo product;

    MapClickListener(RelatedProductAdapter adapter, ProductInfo product) {
        this.adapter = adapter;
        this.product = product;
    }

    public final void onClick(View v) {
        adapter.openMap(product.address, product.latitude, product.longitude);
    }
}
