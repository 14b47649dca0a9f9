/*
 * Turns load results from ProductCategoryForGridCallback into screen state for
 * ProductCategoryForGridActivity. Code 1 shows the category pages, or a no-data text when nothing
 * arrived. Codes 3 and 18 hide the menu and show the error text.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;

final class ProductCategoryForGridHandler extends Handler {

	final ProductCategoryForGridActivity activity;

	ProductCategoryForGridHandler(ProductCategoryForGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Drops any further queued code-1 messages so that a duplicate result does not build
			// the pages a second time.
			activity.handler.removeMessages(1);
			if (!activity.items.isEmpty()) {
				String sizeText = "datas.size = " + activity.items.size();
				Utils.reset();
				activity.showCategoryPages();
				activity.loadingLayout2.setVisibility(View.GONE);
				activity.menuScroll.setVisibility(View.VISIBLE);
			} else {
				activity.emptyText.setText(R.string.cfg_nodata);
				activity.menuLayout.setVisibility(View.GONE);
				activity.loadingLayout2.setVisibility(View.GONE);
				activity.emptyText.setVisibility(View.VISIBLE);
			}
			break;

		case 3:
		case 18:
			activity.handler.removeMessages(18);
			activity.loadingLayout2.setVisibility(View.GONE);
			activity.menuLayout.setVisibility(View.GONE);
			activity.emptyText.setText(R.string.cfg_getdata_error);
			activity.emptyText.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	};

}
