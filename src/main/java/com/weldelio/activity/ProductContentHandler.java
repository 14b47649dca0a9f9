/*
 * Applies results to ProductContentActivity's product detail screen. Code 1 fills the title,
 * description and an image pager from productInfo, or shows a no-data view when it is null. Code 2
 * reloads when the network is up and 0 shows the error view. Codes 3, 4 and 5 show favorite and
 * download toasts, and 1000 toggles the bars.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.MultiTouchImageView;
import com.weldelio.model.UserType;
import com.weldelio.util.StatisticsLogger;
import com.weldelio.util.Utils;

final class ProductContentHandler extends Handler {

	final ProductContentActivity activity;

	ProductContentHandler(ProductContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			activity.toggleBars();
			break;
		case 1:
			// 删除提示信息，显示内容
			activity.loadingLayout.setVisibility(View.GONE);
			// Null can mean the response held no product or an empty object, because
			// ProductInfoCallback leaves productInfo unset in those cases.
			if (null != activity.productInfo) {
				// The view event is reported only for product type 1, with the product name
				// URL-encoded before sending.
				if (UserType.getProductType(activity.getApplicationContext()) == 1) {
					StatisticsLogger.reportEvent(activity.getApplicationContext(), "sh", "DP01",
							activity.productInfo.productId + "", "", Utils.urlEncode(activity.productInfo.productName));
				}
				activity.titleView.setText(activity.productInfo.productName);
				activity.desView.setText(Html.fromHtml(activity.productInfo.productInfo));

				// Each large picture gets its own MultiTouchImageView appended to pictureViews,
				// which the pager adapter then shows; the page counter starts at 1 of that count.
				for (int i = 0; i < activity.productInfo.bigPics.size(); i++) {
					String path = (String) activity.productInfo.bigPics.get(i);
					MultiTouchImageView picView = new MultiTouchImageView(activity.getApplicationContext());
					Integer resId = R.drawable.def_icon_m;
					picView.loadImage(new ImageUrl(path), resId);
					activity.pictureViews.add(picView);
				}
				activity.pagerAdapter = new ProductImagePagerAdapter(activity);

				activity.pagerAdapter.notifyDataSetChanged();
				activity.picViewPager.setAdapter(activity.pagerAdapter);
				activity.pageControl.setText("1/" + activity.pictureViews.size());
				activity.backButton.setVisibility(View.VISIBLE);
				activity.downloadButton.setVisibility(View.VISIBLE);
				activity.storeButton.setVisibility(View.VISIBLE);
				// The share button appears only when OAuth settings exist.
				if (Utils.hasOAuthConfig()) {
					activity.shareButton.setVisibility(View.VISIBLE);
				}
				activity.bottomLayout.setVisibility(View.VISIBLE);
				
				// A blank description keeps the text area hidden and gives the intro panel a plain
				// background instead.
				if(!activity.productInfo.productInfo.trim().equals("")){
					activity.desScrollView.setVisibility(View.VISIBLE);
				}else{
					activity.introLayout.setBackgroundResource(R.drawable.pc_bj_back);
				}
				activity.introLayout.setVisibility(View.VISIBLE);
				activity.topBg.setVisibility(View.VISIBLE);
			} else {
				activity.backButton.setVisibility(View.VISIBLE);
				activity.topBg.setVisibility(View.VISIBLE);
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.refreshButton.setVisibility(View.GONE);
				activity.setNetButton.setVisibility(View.GONE);
				activity.noNetText.setText(R.string.nodata);
			}

			// Runs in both branches, so the action buttons become usable once a result has
			// arrived, with or without data.
			activity.shareButton.setClickable(true);
			activity.storeButton.setClickable(true);
			activity.downloadButton.setClickable(true);
			activity.moreInfoButton.setClickable(true);
			break;
		case 2:
			if (Utils.isNetworkConnected(activity)) {
				activity.loadingLayout.setVisibility(View.VISIBLE);
				ProductContentActivity.reloadProductInfo(activity);
			} else {
				activity.loadingLayout.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
			}
			break;
		case 0:
			activity.loadingLayout.setVisibility(View.GONE);
			activity.backButton.setVisibility(View.VISIBLE);
			activity.topBg.setVisibility(View.VISIBLE);
			activity.emptyView.setVisibility(View.VISIBLE);
			break;
		case 4:
			android.widget.Toast.makeText(activity, R.string.store_success, Toast.LENGTH_SHORT).show();
			break;
		case 3:
			// A non-empty server message from the favorite request is shown briefly; without one,
			// a generic failure text is shown for longer.
			if (null != activity.favoriteResult && !activity.favoriteResult.equals("")) {
				// 占用时间要短
				Toast.makeText(activity, activity.favoriteResult, Toast.LENGTH_SHORT).show();
			} else {
				// 占用时间要长
				Toast.makeText(activity, R.string.store_fail, Toast.LENGTH_LONG).show();
			}
			break;
		case 5:
			Toast.makeText(activity, activity.downloadResult, Toast.LENGTH_SHORT).show();

			break;
		default:
			break;
		}
	};
}
