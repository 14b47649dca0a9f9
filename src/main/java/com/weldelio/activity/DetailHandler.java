/*
 * Handles encode result messages for CouponsDetailActivity on the looper of the thread that built
 * it. A success shows the attached Bitmap in qrImage, and a failure clears qrEncoder.
 */
package com.weldelio.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.weldelio.hzzc6.R;

/** 
 * 二维码处理类.
 */
final class DetailHandler extends Handler {
    final CouponsDetailActivity activity;

    DetailHandler(final CouponsDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message message) {
        switch (message.what) {
            case R.id.encode_succeeded:
                // For encode_succeeded, message.obj must hold a Bitmap, or this cast throws
                // ClassCastException.
                final Bitmap bitmap = (Bitmap) message.obj;
                this.activity.qrImage.setImageBitmap(bitmap);
                break;
            case R.id.encode_failed:
                // Only the reference is cleared, and qrImage keeps whatever it showed before.
                this.activity.qrEncoder = null;
                break;
            default:
                break;
        }
    }
};
