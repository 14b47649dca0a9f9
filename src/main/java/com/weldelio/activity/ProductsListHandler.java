package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;

import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;

final class ProductsListHandler extends Handler {
	final ProductsListActivity activity;

	ProductsListHandler(ProductsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		case 3: // '\003'
			if(activity.page == 1)
			{
				activity.loadingLayout.setVisibility(8);
				activity.emptyView.setVisibility(0);
				activity.productListView.setEmptyView(activity.emptyView);
			}else
			{
				activity.loadingMoreLayout.setVisibility(8);
				activity.moreText.setVisibility(0);
				activity.moreText.setText(R.string.load_fail);
				activity.page = activity.page - 1;
			}
			break;

		case 0:  
			if (Utils.isNetworkConnected(activity)) 
			{
		    	activity.loadingLayout.setVisibility(0);
		    	activity.productListView.setVisibility(0);
		    	activity.loadProducts();
		    } else 
		    {
		    	activity.loadingLayout.setVisibility(8);
		    	activity.productListView.setVisibility(8);
		    	activity.emptyView.setVisibility(0);
		    }
		    break;

		case 1:  
			activity.loadingLayout.setVisibility(8);
			if (!activity.products.isEmpty()) 
			{
				activity.loadingLayout.setVisibility(8);
				activity.productListView.setAdapter(activity.productAdapter);
				if (activity.productListView.getFooterViewsCount() > 0
						&& activity.products.size() == activity.maxItems) {
					activity.productListView.removeFooterView(activity.footerView);
				}
			}else
			{
				
				activity.productListView.setEmptyView(activity.emptyView);
				activity.refreshButton.setVisibility(8);
				activity.setNetButton.setVisibility(8);
				activity.nonetText.setText(R.string.nodata);
			}
			break;
			
		case 2:  
			if (!activity.products.isEmpty()) 
			{
				activity.productAdapter.notifyDataSetChanged();
				if (activity.productListView.getFooterViewsCount() > 0) {
					if (activity.products.size() < activity.maxItems) {
						activity.loadingMoreLayout.setVisibility(8);
						activity.moreText.setVisibility(0);
						String logcat = activity.loadMoreHint;
						Utils.reset();
					}else
					{
						activity.productListView.removeFooterView(activity.footerView);
						String logcat = activity.loadMoreHint;
						Utils.reset();
					}
				}
				activity.finishLoadMore();
			}
			break;
			
		}
	}
}
