/*
 * Handler on the matrix screen that reacts to load results. Code 1 hides the loader and either
 * refreshes the list or shows a no-data state; code 3 hides the loader and shows the empty view.
 * Other codes are ignored.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldelio.hzzc6.R;

/**
 * 请求产品列表回调消息队列处理
 */
final class ProductsMatrixHandler extends Handler {
	
	final ProductsListMatrixActivity activity;
	
	ProductsMatrixHandler(ProductsListMatrixActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:// 完成主界面更新,拿到json跟新UI
            	// 隐藏progress
            	activity.loadingLayout.setVisibility(View.GONE);
            	// A non-empty list refreshes the adapter; the footer is removed once the list
            	// holds exactly totalCount items and a footer is still attached, e.g. 40 of 40
            	// loaded.
            	if(!activity.products.isEmpty()){
            		activity.loadingLayout.setVisibility(View.GONE);
            		activity.adapter.notifyDataSetChanged();
            		if ((activity.productListView.getFooterViewsCount() > 0) && (activity.products.size() == activity.totalCount)) {
            			activity.productListView.removeFooterView(activity.footerView);
            		}
            	}else{
            		// With no products, the empty view shows the no-data text and both network
            		// buttons are hidden.
            		activity.productListView.setEmptyView(activity.emptyView);
            		activity.refreshButton.setVisibility(View.GONE);
            		activity.setNetButton.setVisibility(View.GONE);
            		activity.noNetText.setText(R.string.nodata);
            	}
                break;
            // Code 3 leaves the empty view's buttons and text as they are.
            case 3:
            	activity.loadingLayout.setVisibility(View.GONE);
            	activity.productListView.setEmptyView(activity.emptyView);
                break;
        }
    }
}
