/*
 * Drives the products gallery screen from handler messages. Code 0 starts a load, or shows the
 * no-data text when there is no network. Code 1 shows the gallery or the no-data text once results
 * arrive, and code 3 shows the network error view.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldelio.util.Utils;

final class ProductsListGalleryHandler extends Handler 
{
	final ProductsListGalleryActivity activity;
	
	ProductsListGalleryHandler(ProductsListGalleryActivity activity)
	{
	   this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) 
	{
		switch (msg.what) 
		{
		  case 0:
			// The loading view and gallery are shown before loadProducts starts the request, so
			// the spinner is visible while it runs.
			if (Utils.isNetworkConnected(activity)) 
			{
				activity.loadingLayout.setVisibility(View.VISIBLE);
				activity.galleryFlow.setVisibility(View.VISIBLE);
				activity.loadProducts();
			}else
			{
		     	activity.loadingLayout.setVisibility(View.GONE);
		     	activity.galleryFlow.setVisibility(View.GONE);
		     	activity.noDataText.setVisibility(View.VISIBLE);
		    }
			break;
		 
		  case 1:
            activity.loadingLayout.setVisibility(View.GONE);
            activity.netErrorView.setVisibility(View.GONE);
            // An empty result hides the loading and error views but leaves the gallery hidden, and
            // shows the no-data text instead.
            if(!activity.products.isEmpty())
            {
	            activity.galleryFlow.setVisibility(View.VISIBLE);
	            activity.galleryAdapter.notifyDataSetChanged();
            }else
            {
            	activity.noDataText.setVisibility(View.VISIBLE);
            }
            break;
		  // Any other code, including 2, is ignored.
		  case 3:
			activity.loadingLayout.setVisibility(View.GONE);
			activity.netErrorView.setVisibility(View.VISIBLE);
			break;
		}
		
		
	}
}
