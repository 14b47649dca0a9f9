/*
 * Decides what the coupon detail screen shows in qrImage after layout. It checks the intent's
 * isused flag first, then the activity's isEnd, then getFlag. Only a coupon that is not used, not
 * ended and already obtained reaches the path that builds com.google.zxing.android.encode.QRCodeEncoder and
 * calls its a method with the activity handler and a size taken from twocode_ll, followed by
 * resetLayoutReady. The callback can fire on several layout passes while it is registered, so
 * layoutReady gates that path.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.weldelio.hzzc6.R;

/** 
 * 二维码布局监听类.
 */
final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CouponsDetailActivity activity;

    GlobalLayoutListener(final CouponsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // A missing isused extra counts as false.
        if (this.activity.getIntent().getBooleanExtra("isused", false)) {
            this.activity.qrImage.setImageResource(R.drawable.coupons_item_image_used);
        } else {
            if (this.activity.isEnd) {
                this.activity.qrImage.setImageResource(R.drawable.coupons_item_image_over);
            } else {
                if (this.activity.getFlag) {
                    if (this.activity.layoutReady) {
                        final View parent = this.activity.findViewById(R.id.twocode_ll);
                        // Width and height read as zero before layout, and this callback runs
                        // after layout.
                        int width = parent.getWidth();
                        int height = parent.getHeight();

                        // The side is 7/8 of the shorter edge in integer math, so a 480x640
                        // container gives 480*7/8 = 420.
                        int smallerDimension = width < height ? width : height;
                        smallerDimension = smallerDimension * 7 / 8;
                        final Intent intent = this.activity.getIntent();

                        // An IllegalArgumentException from building or calling QRCodeEncoder is swallowed,
                        // and resetLayoutReady still runs.
                        try {
                            this.activity.qrEncoder =
                                    new com.google.zxing.android.encode.QRCodeEncoder(this.activity, intent);
                            this.activity.qrEncoder.encode(
                                    this.activity.handler,
                                    smallerDimension);
                        } catch (final IllegalArgumentException e) {
                        }
                        this.activity.resetLayoutReady();
                    }
                } else {
                    // A missing isgetover extra defaults to true and shows the no-more image. Only
                    // an explicit false hides qrImage and shows noGetText.
                    if (this.activity.getIntent().getBooleanExtra("isgetover", true)) {
                        this.activity.qrImage
                                .setImageResource(R.drawable.coupons_item_image_no_more);
                    } else {
                        this.activity.qrImage.setVisibility(View.GONE);
                        this.activity.noGetText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
