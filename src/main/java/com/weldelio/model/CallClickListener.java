/*
 * Dials a row's product phone through RelatedProductAdapter.calltel, which removes dashes first. A
 * null phone throws on replace.
 */
package com.weldelio.model;

import android.view.View;

final class CallClickListener implements View.OnClickListener {
    final RelatedProductAdapter adapter;
    private final ProductInfo product;

    CallClickListener(RelatedProductAdapter adapter, ProductInfo product) {
        this.adapter = adapter;
        this.product = product;
    }

    public final void onClick(View v) {
        adapter.calltel(product.phone);
    }
}
