/*
 * Applies SalesPromotionDetail's state codes to its views: 0 ends loading and shows the promotion
 * or a no-data message, 1 shows the empty view with a back button, 2 retries loading when online,
 * 3 and 4 report a favorite save, and 1000 toggles the controls.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;

/**
 * 促销活动详情页的消息处理
 */
final class SalesDetailHandler extends Handler {
	final SalesPromotionDetail activity;

	SalesDetailHandler(SalesPromotionDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.loadingLayout.setVisibility(View.GONE);
			if (activity.promotion != null) {
				activity.showPromotion();
				activity.storeButton.setClickable(true);
				activity.shareButton.setClickable(true);
			} else {
				// With no promotion, the refresh and network-settings buttons are hidden and the
				// text reads nodata instead of the no-network message.
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.refreshButton.setVisibility(View.GONE);
				activity.setNetButton.setVisibility(View.GONE);
				activity.noNetText.setText(R.string.nodata);
			}
			break;
		case 1:
			activity.loadingLayout.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.backButton.setVisibility(View.VISIBLE);
			break;
		case 2:
			if (Utils.isNetworkConnected(activity)) {
				activity.emptyView.setVisibility(View.GONE);
				// The "id" extra must be a numeric string; parseInt throws on null or non-digits.
				activity.loadDetail(Integer.parseInt(activity.getIntent().getStringExtra("id")));
			} else {
				activity.loadingLayout.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
			}
			break;
		case 3:
			// favoriteResult must already be set here; an empty string selects the store_fail
			// toast.
			if (!activity.favoriteResult.equals("")) {
				Toast.makeText(activity, activity.favoriteResult, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, R.string.store_fail, Toast.LENGTH_LONG).show();
			}
			break;
		case 4:
			Toast.makeText(activity, R.string.store_success, Toast.LENGTH_SHORT).show();
			break;
		case 1000:
			activity.toggleControls();
			break;
		}
	}
}
