/*
 * Opens CouponsDetailActivity for a tapped row of the all-coupons list. It copies the coupon's
 * fields into extras and adds an ENCODE_DATA URL built from the server base, the my-coupon id,
 * device data and the stored user id.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldelio.net.ApiClient;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.Utils;

final class CouponsListItemClickListener implements
		AdapterView.OnItemClickListener {
	final CouponsActivity activity;
	CouponsListItemClickListener(final CouponsActivity act) {
		activity = act;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		Intent intent = new Intent();
		// Taps on the footer are ignored: either the footer is the only row, or the position is
		// one past the last coupon, e.g. position 10 with 10 coupons.
		if ((activity.allCouponsList.getFooterViewsCount() > 0 && activity.allCouponsList
				.getCount() == 1)
				|| position == activity.allCoupons.size()) {

		} else {
			if (!(activity.allCoupons == null || activity.allCoupons
					.size() <= 0)) {
				intent.putExtra("cid", activity.allCoupons.get(position).id);
				intent.putExtra("time", activity.allCoupons.get(position).time);
				intent.putExtra("price", activity.allCoupons.get(position).price);
				intent.putExtra("ctype", activity.allCoupons.get(position).ctype);
				intent.putExtra("content", activity.allCoupons.get(position).content);
				intent.putExtra("titlename", activity.allCoupons.get(position).title);
				// These flags are inverted against the raw ints: getflag is true when getFlag is
				// 0, and isend and isgetover are true when those fields are 0.
				intent.putExtra("getflag",
						activity.allCoupons.get(position).getFlag == 0);
				intent.putExtra("isend",
						activity.allCoupons.get(position).isEnd == 0);
				intent.putExtra("isgetover",
						activity.allCoupons.get(position).isGetOver == 0);
				intent.putExtra(
						"ENCODE_DATA",
						new StringBuffer(new StringBuilder()
								.append(ApiClient.baseUrl)
								.append("app/getCouponinfo.do?")
								.toString())
								.append("tenantid=" + Utils.channelId)
								.append("&id="
										+ activity.allCoupons.get(position).myCouponId)
								.append("&systype=android")
								.append("&macimei=" + Utils.imei)
								.append("&userid="
										+ PrefsUtil.getInt(
												"userid")).toString());
				// setClass makes the intent explicit, so CouponsDetailActivity receives it
				// whatever the action says.
				intent.setAction("com.google.zxing.android.ENCODE");
				intent.putExtra("ENCODE_TYPE", "TEXT_TYPE");
				intent.setClass(activity.getApplicationContext(),
						CouponsDetailActivity.class);
				activity.startActivity(intent);
			}
		}
	}
}
