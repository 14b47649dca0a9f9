/*
 * Drives the UI of MenuForFSScenicActivity from codes posted by its callbacks. Code 0 builds the
 * ad pager, 1 and 4 show the no-network text, 2 moves the pager to currentPage, 3 shows the menu
 * list, and 5 and 6 handle sharing by SMS. Each case reads fields the sender filled in first, such
 * as adPositions from AdPositionCallback, menuItems from MenuListCallback and adSlot from
 * ScenicShareCallback.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;
import com.weldelio.model.AdItem;

import java.util.Iterator;

final class MenuForFSScenicHandler extends Handler {

	final MenuForFSScenicActivity activity;

	MenuForFSScenicHandler(final MenuForFSScenicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case 0:
			if (activity.adPositions.size() > 0) {
				activity.viewPagerLayout.setVisibility(View.VISIBLE);
				activity.viewPager.setFocusable(true);
				activity.mainScrollView.fullScroll(View.FOCUS_UP);

				activity.pageControl.setPageCount(activity.adPositions.size());

				// One SmartImageView is made per ad, with the ad's cate value as the image URL and
				// defaultIcon passed alongside it.
				final Iterator<AdItem> it = activity.adPositions.iterator();
				while (it.hasNext()) {
					final AdItem ad = it.next();
					final SmartImageView imageView = new SmartImageView(
							activity.getApplicationContext());
					imageView.loadImage(new ImageUrl(ad.getImageUrl()),
							activity.defaultIcon);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					activity.menuImageViews.add(imageView);
				}
				activity.pageControl
						.updateIndicators(0);
				activity.adPagerAdapter = new ScenicPagerAdapter(activity);
				activity.adPagerAdapter.notifyDataSetChanged();
				activity.viewPager.setAdapter(activity.adPagerAdapter);
				activity.viewPager
						.setCurrentItem(0);

				// Cycling is started only when there are at least two ads, and the null check
				// keeps it to a single ScenicCycleTask even if code 0 arrives again.
				if (activity.adPositions.size() > 1) {
					activity.loading = true;
					if (activity.adCycleTask == null) {
						activity.adCycleTask = new ScenicCycleTask(activity, (byte) 0);
						activity.adCycleTask.execute();
					}
				}
			} else {
				activity.viewPagerLayout.setVisibility(View.GONE);
			}
			break;
		case 1:
			activity.loadingLayout.setVisibility(View.GONE);
			activity.emptyText.setText(R.string.business_nonet);
			activity.emptyText.setVisibility(View.VISIBLE);
			break;
		case 2:
			activity.viewPager.setCurrentItem(activity.currentPage);
			break;
		case 3:
			// Three menu items per page
			if (activity.menuItems.size() < 4) {
				// Up to three items, including none, fit on one page; otherwise the count is
				// rounded up. For example, 6 items give 6/3 = 2 pages and 7 give 7/3 + 1 = 3.
				activity.menuRowCount = 1;
			} else if (activity.menuItems.size() % 3 == 0) {
				activity.menuRowCount = activity.menuItems.size() / 3;
			} else if (activity.menuItems.size() % 3 != 0) {
				activity.menuRowCount = activity.menuItems.size() / 3 + 1;
			}
			activity.menuListView.setAdapter(activity.menuListAdapter);
			activity.menuListAdapter.notifyDataSetChanged();
			activity.loadingLayout.setVisibility(View.GONE);
			activity.viewPager.setFocusable(true);
			activity.mainScrollView.fullScroll(View.FOCUS_UP);
			break;
		case 4:
			activity.loadingLayout.setVisibility(View.GONE);
			activity.emptyText.setText(R.string.business_nonet);
			activity.emptyText.setVisibility(View.VISIBLE);
			break;
		case 5:
			Toast.makeText(activity.getApplicationContext(), R.string
					.sms_error, Toast.LENGTH_SHORT).show();
			break;
		case 6:
			// Same SMS intent as the other menu screens, prefilled with the adSlot text that
			// ScenicShareCallback stored before sending code 6.
			final Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri
					.parse("smsto:"));
			sendIntent.putExtra("sms_body", activity.adSlot.getMessage());
			try {
				activity.startActivity(sendIntent);
			} catch (Exception e) {
				Toast.makeText(
						activity.getApplicationContext(),
						activity.getResources().getString(R.string.sms_get_error),
						Toast.LENGTH_LONG).show();
			}

			break;
		}
	}
}
