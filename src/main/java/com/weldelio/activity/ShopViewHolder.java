/*
 * Caches one shop row's icon and text views so recycled rows are refilled without repeated
 * lookups.
 */
package com.weldelio.activity;

import android.widget.TextView;

import com.weldelio.image.SmartImageView;

final class ShopViewHolder {
    
    ShopViewHolder(ShopActivity parent) {
        activity = parent;
    }

    SmartImageView iconView;
    TextView nameView;
    TextView phoneView;
    TextView addressView;
    final ShopActivity activity;
}
