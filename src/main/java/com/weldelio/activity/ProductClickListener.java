/*
 * Opens ProductContentActivity for one product when its image is tapped, passing the product's
 * productId as the "productid" extra. The adapter's activity serves as the context.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.view.View;

import com.weldelio.model.ProductInfo;

final class ProductClickListener implements View.OnClickListener {
    final ProductGridAdapter adapter;
    private final ProductInfo product;

    ProductClickListener(ProductGridAdapter gridAdapter, ProductInfo productInfo) {
        this.adapter = gridAdapter;
        this.product = productInfo;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.adapter.activity, ProductContentActivity.class);
        intent.putExtra("productid", this.product.productId);
        this.adapter.activity.startActivity(intent);
    }
}
