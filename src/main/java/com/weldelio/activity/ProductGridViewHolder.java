/*
 * Caches one grid row's views: three image and title pairs indexed by slot, with 0 the featured
 * slot, plus that slot's description and the two layouts whose sides swap per row.
 */
package com.weldelio.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldelio.image.SmartImageView;

final class ProductGridViewHolder {
    public SmartImageView[] images;
    public TextView[] titles;
    public TextView description;
    public LinearLayout textLayout;
    public LinearLayout imageLayout;
    final ProductGridAdapter adapter;

    ProductGridViewHolder(ProductGridAdapter gridAdapter) {
        this.adapter = gridAdapter;
    }
}
