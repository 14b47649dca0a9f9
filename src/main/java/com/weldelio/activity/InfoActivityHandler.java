/*
 * Runs UI updates for the information screen on the handler's thread, chosen by message.what. Code
 * 0 builds one SmartImageView per loaded ad, installs a new InfoAdPagerAdapter and starts the
 * auto-scroll task, or hides the banner area when no ads loaded. Codes 1 and 4 show the no-network
 * text, code 3 hides the loading layout, and code 2 moves the pager to the activity's currentPage.
 * The ad and list callbacks send their messages here.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;
import com.weldelio.model.AdItem;

import java.util.Iterator;

final class InfoActivityHandler extends Handler{

	final MenuForInformationActivity activity;
	
	InfoActivityHandler(
			MenuForInformationActivity activity) {
		this.activity = activity;
	}



	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			// An empty ad list skips all view building and hides the banner area.
			if (activity.itemList.size() > 0) {
				activity.viewPagerLayout.setVisibility(View.VISIBLE);
				activity.viewPager.setFocusable(true);
				// Scrolls the page back to the top so the newly shown banner is visible.
				activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
				activity.pageControl.setPageCount(activity.itemList.size());
				Iterator iterator = activity.itemList.iterator();
				SmartImageView v;
				// Builds one image view per ad in list order, so imageViews index i matches
				// itemList index i for the pager adapter.
				do {
					if (!iterator.hasNext()) {
						break;
					}
					AdItem item1 = (AdItem) iterator.next();
					v = new SmartImageView(activity.getApplicationContext());
					ImageUrl imageurl = new ImageUrl(
							item1.getImageUrl());
					v.loadImage(imageurl, activity.defaultIcon);
					// Values of -1 are MATCH_PARENT, so each image fills its page and FIT_XY
					// stretches it to that size.
					v.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
					v.setScaleType(ImageView.ScaleType.FIT_XY);
					activity.imageViews.add(v);
				} while (true);
				activity.pageControl.updateIndicators(0);
				activity.adPagerAdapter = new InfoAdPagerAdapter(activity);
				activity.adPagerAdapter.notifyDataSetChanged();
				activity.viewPager.setAdapter(activity.adPagerAdapter);
				activity.viewPager.setCurrentItem(0);
				// A single ad gets no auto-scroll; the null check means a later message 0 does not
				// start a second task.
				if (activity.itemList.size() > 1) {
					activity.loaded = true;
					if (activity.autoScrollTask == null) {
						activity.autoScrollTask = new InfoAutoScrollTask(
								activity, (byte) 0);
						activity.autoScrollTask.execute(new String[0]);
					}
				}
			} else {
				activity.viewPagerLayout.setVisibility(View.GONE);
			}
			break;
		// Codes 4 and 1 have the same effect.
		case 4:
			activity.loadingLayout.setVisibility(View.GONE);
			activity.emptyText.setText(R.string.business_nonet);
			activity.emptyText.setVisibility(View.VISIBLE);
			break;
		case 1:
			activity.loadingLayout.setVisibility(View.GONE);
			activity.emptyText.setText(R.string.business_nonet);
			activity.emptyText.setVisibility(View.VISIBLE);
			break;
		case 3:
			activity.loadingLayout.setVisibility(View.GONE);
			break;
		case 2:
			activity.viewPager.setCurrentItem(activity.currentPage);
			break;
		}
	}
}
