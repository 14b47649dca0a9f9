package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;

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
			if (Utils.isNetworkConnected(activity)) 
			{
				activity.loadingLayout.setVisibility(0);
				activity.galleryFlow.setVisibility(0);
				activity.loadProducts();
			}else
			{
		     	activity.loadingLayout.setVisibility(8);
		     	activity.galleryFlow.setVisibility(8);
		     	activity.noDataText.setVisibility(0);
		    }
			break;
		 
		  case 1:
            activity.loadingLayout.setVisibility(8);
            activity.netErrorView.setVisibility(8);
            if(!activity.products.isEmpty())
            {
	            activity.galleryFlow.setVisibility(0);
	            activity.galleryAdapter.notifyDataSetChanged();
            }else
            {
            	activity.noDataText.setVisibility(0);
            }
            break;
		  case 3:
			activity.loadingLayout.setVisibility(8);
			activity.netErrorView.setVisibility(0);
			break;
		}
		
		
	}
}
