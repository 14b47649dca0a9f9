/*
 * Turns what codes into UI changes on ProductContentActivity_B: 1 and 2 report a favorite save, 3
 * shows the empty state with a go-home button, 4 fills the page from productInfo, and 5 toasts
 * picMessage. Other codes are ignored.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;

final class ProductContentBHandler extends Handler {
	final ProductContentActivity_B activity;

	ProductContentBHandler(ProductContentActivity_B activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		case 1:
			// Shows the server's own result text when there is one; a null or empty result falls
			// back to store_fail, shown for the long duration.
			if (activity.favoriteResult != null
					&& !activity.favoriteResult.equals("")) {
				Toast.makeText(activity, activity.favoriteResult, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, R.string.store_fail, Toast.LENGTH_LONG).show();
			}
			break;

		case 2:
			Toast.makeText(activity, R.string.store_success, Toast.LENGTH_SHORT).show();
			break;

		case 3:
			activity.loadingLayout.setVisibility(View.GONE);
			activity.emptyText.setVisibility(View.VISIBLE);
			activity.gohomeButton.setVisibility(View.VISIBLE);
			break;

		case 4:
			if (activity.productInfo != null) {
				// The statistics event is sent only when the product type is 1, with the id as a
				// string and the name URL-encoded.
				if (com.weldelio.model.UserType.getProductType(activity
						.getApplicationContext()) == 1) {
					com.weldelio.util.StatisticsLogger.reportEvent(activity
							.getApplicationContext(), "sh", "DP01",
							(new StringBuilder(String.valueOf(activity.productInfo.productId)))
									.toString(), "", Utils
									.urlEncode(activity.productInfo.productName));
				}
				activity.loadingLayout.setVisibility(View.GONE);
				// The checks below test these copies: the phone and address rows appear only when
				// non-empty, and the appointment row only when isReserve is "1".
				activity.address = activity.productInfo.address;
				activity.longitude = activity.productInfo.longitude;
				activity.latitude = activity.productInfo.latitude;
				activity.telNumber = activity.productInfo.phone;
				activity.remark = activity.productInfo.isReserve;
				activity.productNameText.setText(activity.productInfo.productName);
				activity.telText.setText(activity.telNumber);
				activity.addressText.setText(activity.address);
				activity.galleryFlow.setAdapter(new GalleryImageAdapter(
						activity, activity));
				// The description is HTML, loaded with no base URL and as UTF-8.
				activity.detailWebView.loadDataWithBaseURL(null,
						activity.productInfo.productInfo, "text/html", "utf-8",
						null);
				if (!activity.telNumber.equals(""))
					activity.telText.setVisibility(View.VISIBLE);
				if (!activity.address.equals(""))
					activity.addressText.setVisibility(View.VISIBLE);
				if (activity.remark.equals("1"))
					activity.appointmentText.setVisibility(View.VISIBLE);
				// The related-content header and article list appear only when the product has at
				// least one page.
				if (activity.productInfo.pages != null
						&& activity.productInfo.pages.size() > 0) {
					activity.relateContentText.setVisibility(View.VISIBLE);
					activity.articleListView
							.setAdapter(new com.weldelio.model.ArticleAdapter(
									activity, activity.productInfo.pages, 0));
				}
			}
			// Share and favorite become clickable once code 4 arrives, even when productInfo is
			// null.
			activity.shareButton.setClickable(true);
			activity.storeButton.setClickable(true);
			break;

		case 5:
			Toast.makeText(activity, activity.picMessage, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
