/*
 * Holds the views of one coupon row so MyCouponsAdapter can fill them after a single round of
 * findViewById calls, with a back reference to the adapter that built it.
 */
package com.weldelio.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/** 
 * 优惠券列表项视图缓存类.
 */
final class CouponsViewHolder {
    /**
     * 优惠券标题.
     */
    TextView titleView;
    /**
     * 优惠券价格.
     */
    TextView priceView;
    /**
     * 优惠券描述.
     */
    TextView whatView;
    /**
     * 优惠券有效期.
     */
    TextView timeView;
    /**
     * 优惠券领取按钮.
     */
    Button getButton;
    /**
     * 优惠券总数及领取数.
     */
    TextView countView;
    /**
     * 优惠券状态图片.
     */
    ImageView statusImage;
    /**
     * The adapter that created this holder, set once at construction.
     */
    final MyCouponsAdapter adapter;

    CouponsViewHolder(final MyCouponsAdapter adapter) {
        this.adapter = adapter;
    }
}
