/*
 * Uses the same lookup as MenuGridEvenRowCellOneListener: a tap reads the menu item at index
 * position*3 from the activity's menuList. It copies the item's title, category and display
 * settings into the activity's selection fields, then calls launchTarget with those values and the
 * stored Intent.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.view.View;

import com.weldelio.model.TourMenuItem;

final class MenuGridOddRowCellOneListener implements View.OnClickListener {
    MenuGridOddRowCellOneListener(MenuForScenicGridAdapter adapter, int position,
    		Intent intent) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.intent = intent;
    }

    public final void onClick(View v) {
        // Row 0 maps to index 0 and row 3 to index 9; position must keep that index below the list
        // size.
        TourMenuItem menuItem = this.adapter.activity.menuList
                .get(position * 3);
        this.adapter.activity.currentTitle = menuItem.getTitle();
        this.adapter.activity.catLevel = menuItem.getCatLevel();
        this.adapter.activity.finalCat = menuItem.getFinalCat();
        this.adapter.activity.productType = menuItem.getProductType();
        this.adapter.activity.cate = menuItem.getCate();
        this.adapter.activity.productShowType = menuItem.getProductShowType();
        this.adapter.activity.productListType = menuItem.getProductListType();
        this.adapter.activity.showType = menuItem.getShowType();
        this.adapter.activity.launchTarget(this.adapter.activity.currentTitle,
        		this.adapter.activity.catLevel,
        		this.adapter.activity.finalCat,
        		this.adapter.activity.productType,
        		this.adapter.activity.cate,
        		this.adapter.activity.productShowType,
        		this.adapter.activity.productListType,
        		this.adapter.activity.showType, intent);
    }
    /**
     * Passed to launchTarget on every click, so each tap reuses this Intent.
     */
    private final Intent intent;
    /**
     * Zero-based grid row this listener was built for.
     */
    private final int position;
    final MenuForScenicGridAdapter adapter;
}
