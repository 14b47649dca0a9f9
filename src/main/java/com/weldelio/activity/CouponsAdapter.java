/*
 * List adapter for the all-coupons list that reads straight from CouponsActivity.allCoupons. Each
 * row's button and badge image depend on the coupon's isEnd, getFlag and isGetOver fields.
 */
package com.weldelio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldelio.hzzc6.R;

final class CouponsAdapter extends BaseAdapter {
	final CouponsActivity activity;
	CouponsAdapter(final CouponsActivity act) {
		activity = act;
	}
	public final int getCount() {
		return activity.allCoupons.size();
	}

	public final Object getItem(int position) {
		// Returns null for an empty list instead of indexing it.
		return activity.allCoupons.isEmpty() ? null : activity.allCoupons.get(position);
	}

	public final long getItemId(int id) {
		return id;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new holder and a freshly inflated row are made on every call; convertView and view
		// tags are not used.
		final CouponViewHolder holder = new CouponViewHolder(this);
		final View v = View.inflate(activity.getApplicationContext(), R.layout.coupons_list_item, null);
		holder.titleView = (TextView) v.findViewById(R.id.coupons_item_title);
		holder.priceView = (TextView) v.findViewById(R.id.coupons_price);
		holder.descriptionView = (TextView) v.findViewById(R.id.coupons_what);
		holder.timeView = (TextView) v.findViewById(R.id.coupons_time);
		holder.getButton = (Button) v.findViewById(R.id.coupons_get_btn);
		holder.countView = (TextView) v.findViewById(R.id.coupons_count_tv);
		holder.isGetOverView = (TextView) v.findViewById(R.id.coupons_isgetover);
		holder.imageView = (ImageView)v.findViewById(R.id.coupons_get_imge);
		// setting data to listView
		if (!(activity.allCoupons == null || activity.allCoupons.size() <= 0)) {
			holder.titleView.setText(activity.allCoupons.get(position).title);
			holder.priceView.setText(activity.allCoupons.get(position).price);
			// 如果商家可以领取
			if (activity.allCoupons.get(position).isEnd == 1) {
				// 如果未领取
				if (activity.allCoupons.get(position).getFlag == 1) {
					// isGetOver == 1 means copies remain. Only then is a click listener attached,
					// and the button and count stay visible.
					if (activity.allCoupons.get(position).isGetOver == 1) {
						holder.getButton.setOnClickListener(new CouponGetClickListener(this, position));
					} else {
						// No copies left: the button and count are hidden and the "no more" image
						// is shown.
						holder.getButton.setVisibility(View.GONE);
						holder.countView.setVisibility(View.GONE);
						holder.imageView.setBackgroundResource(R.drawable.coupons_item_image_no_more);
						holder.imageView.setVisibility(View.VISIBLE);
						holder.isGetOverView.setVisibility(View.GONE);
					}
				} else {
					// 已经领取！
					holder.getButton.setVisibility(View.GONE);
					holder.countView.setVisibility(View.GONE);
					holder.imageView.setBackgroundResource(R.drawable.coupons_item_image_got);
					holder.imageView.setVisibility(View.VISIBLE);
					holder.isGetOverView.setVisibility(View.GONE);
				}
			} else {
				// 商家已经下架优惠券
				holder.getButton.setVisibility(View.GONE);
				holder.countView.setVisibility(View.GONE);
				// 已下架
				holder.imageView.setBackgroundResource(R.drawable.coupons_item_image_over);
				holder.imageView.setVisibility(View.VISIBLE);
				holder.isGetOverView.setVisibility(View.GONE);
			}
			holder.descriptionView.setText(activity.allCoupons.get(position).ctype);
			holder.timeView.setText(activity.allCoupons.get(position).time);
			// Count text is the circulation number placed between the two string resources, e.g.
			// prefix, 50, suffix.
			holder.countView.setText(new StringBuilder().append(
					activity.getResources().getString(R.string.coupons_xianliang)).append(
					activity.allCoupons.get(position).circulation)
					.append(activity.getResources().getString(R.string.coupons_xianliang_zhang)
							).toString());
		}
		return v;
	}
}
