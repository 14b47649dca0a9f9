/*
 * Opens ProductsListMapActivity for one shop, passing its latitude, longitude and address as
 * extras together with jumpstyle 2.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.view.View;

import com.weldelio.model.ShopDetail;

final class ShopMapClickListener implements android.view.View.OnClickListener {
    
    ShopMapClickListener(ShopListAdapter parent, ShopDetail info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent();
        // The class is resolved against the application context, but the activity starts the
        // intent, so no new-task flag is needed.
        i.setClass(parent.shopActivity.getApplicationContext(), ProductsListMapActivity.class);
        i.putExtra("latitude", info.getLatitude());
        i.putExtra("longitude", info.getLongitude());
        i.putExtra("address", info.getAddress());
        i.putExtra("jumpstyle", 2);
        parent.shopActivity.startActivity(i);
    }

    private final ShopDetail info;
    private final ShopListAdapter parent;
}
