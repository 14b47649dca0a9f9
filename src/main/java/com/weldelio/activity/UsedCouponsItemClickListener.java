/*
 * Opens CouponsDetailActivity for a tapped row of the my-coupons list. It copies the coupon fields
 * into extras and builds an ENCODE_DATA URL from the server base, the coupon id, device data and
 * the stored user id.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldelio.net.ApiClient;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.Utils;

final class UsedCouponsItemClickListener implements
		AdapterView.OnItemClickListener {
	final CouponsActivity activity;
	UsedCouponsItemClickListener(final CouponsActivity act) {
		activity = act;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Footer taps are ignored, in the same way as in the all-coupons list.
		if ((activity.myCouponsList.getFooterViewsCount() > 0 && activity.myCouponsList
				.getCount() == 1) || position == activity.myCoupons.size()) {

		} else {
			if (activity.myCoupons.size() > 0) {
				Intent intent = new Intent();
				intent.putExtra("cid", activity.myCoupons.get(position).id);
				intent.putExtra("time", activity.myCoupons.get(position).time);
				intent.putExtra("price", activity.myCoupons.get(position).price);
				intent.putExtra("ctype", activity.myCoupons.get(position).ctype);
				intent.putExtra("content", activity.myCoupons.get(position).content);
				intent.putExtra("titlename", activity.myCoupons.get(position).title);
				// isused is true when isUsed is 1, while isend is true when isEnd is 0.
				intent.putExtra("isused",
						activity.myCoupons.get(position).isUsed == 1);
				// Every coupon in this list has already been taken, so getflag is always true.
				intent.putExtra("getflag", true);
				intent.putExtra("isend",
						activity.myCoupons.get(position).isEnd == 0);
				intent.putExtra(
						"ENCODE_DATA",
						new StringBuffer(new StringBuilder()
								.append(ApiClient.baseUrl)
								.append("app/getCouponinfo.do?")
								.toString())
								.append("tenantid=" + Utils.channelId)
								.append("&id="
										+ activity.myCoupons.get(position).id)
								.append("&systype=android")
								.append("&macimei=" + Utils.imei)
								.append("&userid="
										+ PrefsUtil.getInt(
												"userid")).toString());
				intent.setAction("com.google.zxing.android.ENCODE");
				intent.putExtra("ENCODE_TYPE", "TEXT_TYPE");
				intent.setClass(activity.getApplicationContext(),
						CouponsDetailActivity.class);
				activity.startActivity(intent);
			}
		}
	}
}
