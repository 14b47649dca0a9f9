/*
 * Drives the paged product list screen from handler messages: 0 starts a load, 1 shows the first
 * page, 2 shows a further page, and 3 handles a failed request. The handler reads and changes the
 * activity's page, footer and empty views. It works with maxItems to decide when the load-more
 * footer is removed.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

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

		case 3:
			// Failure on the first page shows the empty view; failure on a later page shows a
			// load-failed hint in the footer.
			if(activity.page == 1)
			{
				activity.loadingLayout.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.productListView.setEmptyView(activity.emptyView);
			}else
			{
				activity.loadingMoreLayout.setVisibility(View.GONE);
				activity.moreText.setVisibility(View.VISIBLE);
				activity.moreText.setText(R.string.load_fail);
				// Steps the page back so the next load-more asks for the same page again; a
				// failure while loading page 3 leaves page at 2.
				activity.page = activity.page - 1;
			}
			break;

		case 0:  
			// Without a network the list is hidden and the empty view shown, and no request is
			// sent.
			if (Utils.isNetworkConnected(activity)) 
			{
		    	activity.loadingLayout.setVisibility(View.VISIBLE);
		    	activity.productListView.setVisibility(View.VISIBLE);
		    	activity.loadProducts();
		    } else 
		    {
		    	activity.loadingLayout.setVisibility(View.GONE);
		    	activity.productListView.setVisibility(View.GONE);
		    	activity.emptyView.setVisibility(View.VISIBLE);
		    }
		    break;

		case 1:  
			activity.loadingLayout.setVisibility(View.GONE);
			if (!activity.products.isEmpty()) 
			{
				activity.loadingLayout.setVisibility(View.GONE);
				// The adapter is set here, on the first successful page, rather than when the
				// screen is built.
				activity.productListView.setAdapter(activity.productAdapter);
				// The footer is removed only when the count exactly equals maxItems; with 20
				// products and a total of 20 it goes, with 20 of 35 it stays.
				if (activity.productListView.getFooterViewsCount() > 0
						&& activity.products.size() == activity.maxItems) {
					activity.productListView.removeFooterView(activity.footerView);
				}
			}else
			{
				
				activity.productListView.setEmptyView(activity.emptyView);
				activity.refreshButton.setVisibility(View.GONE);
				activity.setNetButton.setVisibility(View.GONE);
				// With no products the retry buttons are hidden and the text says there is no
				// data, as opposed to a network failure.
				activity.nonetText.setText(R.string.nodata);
			}
			break;
			
		case 2:  
			// An empty list skips everything here, so finishLoadMore is not called.
			if (!activity.products.isEmpty()) 
			{
				activity.productAdapter.notifyDataSetChanged();
				if (activity.productListView.getFooterViewsCount() > 0) {
					// Fewer products than maxItems keeps the footer and shows the more text;
					// otherwise the footer is removed because everything has loaded.
					if (activity.products.size() < activity.maxItems) {
						activity.loadingMoreLayout.setVisibility(View.GONE);
						activity.moreText.setVisibility(View.VISIBLE);
						String logcat = activity.loadMoreHint;
						Utils.reset();
					}else
					{
						activity.productListView.removeFooterView(activity.footerView);
						String logcat = activity.loadMoreHint;
						Utils.reset();
					}
				}
				// Called only after a non-empty page, to end the load-more state.
				activity.finishLoadMore();
			}
			break;
			
		}
	}
}
