/*
 * Main-thread dispatcher for MenuForGongGeActivity: the network callbacks post Messages here, and
 * each what code picks a UI update. Code 0 builds the ad pager from pageItems, 3 hides the loading
 * view and builds the menu grid, 1 and 4 show the no-network text, and 2 moves the pager to
 * currentPage. Code 5 shows an SMS error and 6 opens the SMS composer with the shared text.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;
import com.weldelio.model.AdItem;

final class GongGeHandler extends Handler {
	final MenuForGongGeActivity activity;

	GongGeHandler(MenuForGongGeActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("deprecation")
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			// With no ads, the pager area is hidden rather than left as an empty pager.
			if (this.activity.pageItems.size() > 0) {
				this.activity.viewPagerLayout.setVisibility(View.VISIBLE);
				this.activity.viewPager.setFocusable(true);
				this.activity.scrollView.fullScroll(ScrollView.FOCUS_UP);

				this.activity.pageControl.setPageCount(this.activity.pageItems.size());
				// One SmartImageView is built per ad, in pageItems order, so view i of imageViews
				// belongs to ad i; defaultIcon shows until the image arrives.
				for (AdItem adItem : this.activity.pageItems) {
					SmartImageView imageView = new SmartImageView(this.activity.getApplicationContext());
					imageView.loadImage(new ImageUrl(adItem.getImageUrl()), activity.defaultIcon);
					imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.FILL_PARENT));
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					this.activity.imageViews.add(imageView);
				}
				this.activity.pageControl.updateIndicators(0);

				this.activity.pagerAdapterOne = new PagerAdapterOne(activity);
				this.activity.pagerAdapterOne.notifyDataSetChanged();
				this.activity.viewPager.setAdapter(this.activity.pagerAdapterOne);
				this.activity.viewPager.setCurrentItem(0);

				// Auto-scrolling starts only with two or more pages, and the null check keeps a
				// second task from starting when ads are shown again.
				if (this.activity.pageItems.size() > 1) {
					this.activity.adLoaded = true;
					if (this.activity.autoScrollTask == null) {
						this.activity.autoScrollTask = new GongGeAutoScrollTask(activity, (byte) 0);
						this.activity.autoScrollTask.execute(new String[0]);
					}
				}

			} else {
				this.activity.viewPagerLayout.setVisibility(View.GONE);
			}
			break;
		case 1:
			this.activity.loadingLayout.setVisibility(View.GONE);
			this.activity.emptyText.setText(R.string.business_nonet);
			this.activity.emptyText.setVisibility(View.VISIBLE);
			break;
		case 2:
			this.activity.viewPager.setCurrentItem(this.activity.currentPage);
			break;
		case 3:
			this.activity.loadingLayout.setVisibility(View.GONE);
			MenuForGongGeActivity.initGridView(this.activity);
			break;

		case 4:
			this.activity.loadingLayout.setVisibility(View.GONE);
			this.activity.emptyText.setText(R.string.business_nonet);
			this.activity.emptyText.setVisibility(View.VISIBLE);
			break;
		case 5:
			Toast.makeText(activity.getApplicationContext(), R.string.sms_error, Toast.LENGTH_SHORT).show();
			break;
		case 6:
			// An smsto: URI with no recipient opens a compose screen where the user picks the
			// contact, with the body prefilled from shareMessage.
			Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:"));
			intent.putExtra("sms_body", activity.shareMessage.getMessage());
			try {
				this.activity.startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(activity.getApplicationContext(),
						activity.getResources().getString(R.string.sms_get_error), Toast.LENGTH_LONG).show();
			}
			break;
		}
	}
}
