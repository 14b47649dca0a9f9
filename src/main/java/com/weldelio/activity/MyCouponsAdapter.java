/*
 * Feeds a list view from the activity's myCoupons list, building one row per coupon that shows its
 * title, price, validity time and ctype text. getCount and getItem read that list live, so the
 * activity has to call notifyDataSetChanged after changing myCoupons. Every row hides the get
 * button and the count and picks its status image from the coupon's isUsed and isEnd flags.
 */
package com.weldelio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldelio.hzzc6.R;

/** 
 * 我的优惠券适配器.
 */
final class MyCouponsAdapter extends BaseAdapter {
    final CouponsActivity activity;

    MyCouponsAdapter(final CouponsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // The list is read on each call and must not be null here, even though getView checks it
        // for null.
        return activity.myCoupons.size();
    }

    @Override
    public final Object getItem(final int position) {
        // On an empty list this returns null instead of throwing, but a non-empty list still
        // throws for a position out of range.
        if (!activity.myCoupons.isEmpty()) {
            return activity.myCoupons.get(position);
        } else {
            return null;
        }
    }

    @Override
    public final long getItemId(final int position) {
        // The position is also the id, so ids change when the list changes.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {

        // a new item view is inflated for every call
        final CouponsViewHolder viewHolder = new CouponsViewHolder(this);
        // With a null root the row gets no layout params from parent.
        final View itemView = View.inflate(activity.getApplicationContext(),
                R.layout.coupons_list_item, null);

        viewHolder.titleView = (TextView) itemView.findViewById(R.id.coupons_item_title);
        viewHolder.priceView = (TextView) itemView.findViewById(R.id.coupons_price);
        viewHolder.whatView = (TextView) itemView.findViewById(R.id.coupons_what);
        viewHolder.timeView = (TextView) itemView.findViewById(R.id.coupons_time);
        viewHolder.getButton = (Button) itemView.findViewById(R.id.coupons_get_btn);
        viewHolder.countView = (TextView) itemView.findViewById(R.id.coupons_count_tv);
        viewHolder.statusImage = (ImageView) itemView.findViewById(R.id.coupons_get_imge);

        if (activity.myCoupons != null && activity.myCoupons.size() > 0) {

            viewHolder.titleView.setText(this.activity.myCoupons.get(position).title);
            viewHolder.priceView.setText(this.activity.myCoupons.get(position).price);
            viewHolder.timeView.setText(this.activity.myCoupons.get(position).time);
            viewHolder.whatView.setText(this.activity.myCoupons.get(position).ctype);
            // These rows show coupons the user already holds, so the get button and count are
            // hidden and only the status image is left.
            viewHolder.getButton.setVisibility(View.GONE);
            viewHolder.countView.setVisibility(View.GONE);
            viewHolder.statusImage.setVisibility(View.VISIBLE);

            // isUsed 0 with isEnd 1 hides the image, and isUsed 0 with any other isEnd shows the
            // over drawable. Any nonzero isUsed shows the used drawable. For example, isUsed 0 and
            // isEnd 0 gives coupons_item_image_over.
            if (this.activity.myCoupons.get(position).isUsed == 0) {
                if (this.activity.myCoupons.get(position).isEnd == 1) {
                    viewHolder.statusImage.setVisibility(View.GONE);
                } else {
                    viewHolder.statusImage.setBackgroundResource(R.drawable.coupons_item_image_over);
                }
            } else {
                viewHolder.statusImage.setBackgroundResource(R.drawable.coupons_item_image_used);
            }
        }
        return itemView;
    }
}
