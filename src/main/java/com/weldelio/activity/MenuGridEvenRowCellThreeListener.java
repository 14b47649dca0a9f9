package com.weldelio.activity;

import android.content.Intent;
import android.view.View;

import com.weldelio.model.TourMenuItem;

final class MenuGridEvenRowCellThreeListener implements View.OnClickListener {

    MenuGridEvenRowCellThreeListener(MenuGridAdapter2 adapter, int position,
            Intent intent) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.intent = intent;
    }

    public final void onClick(View v) {
        TourMenuItem menuItem = this.adapter.activity.menuList
                .get(position * 3 + 2);
        this.adapter.activity.currentTitle = menuItem.getTitle();
        this.adapter.activity.columnCount = menuItem.getCatLevel();
        this.adapter.activity.rowCount = menuItem.getFinalCat();
        this.adapter.activity.offsetX = menuItem.getProductType();
        this.adapter.activity.offsetY = menuItem.getCate();
        this.adapter.activity.spacing = menuItem.getProductShowType();
        this.adapter.activity.gridWidth = menuItem.getProductListType();
        this.adapter.activity.gridHeight = menuItem.getShowType();
        this.adapter.activity.launchTarget(this.adapter.activity.currentTitle,
        		this.adapter.activity.columnCount,
        		this.adapter.activity.rowCount,
        		this.adapter.activity.offsetX,
        		this.adapter.activity.offsetY,
        		this.adapter.activity.spacing,
        		this.adapter.activity.gridWidth,
        		this.adapter.activity.gridHeight, intent);
    }

    private final Intent intent;
    private final int position;
    final MenuGridAdapter2 adapter;
}
