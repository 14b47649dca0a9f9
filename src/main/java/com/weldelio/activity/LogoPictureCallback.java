/*
 * Image load callback for one splash picture. On a non-null bitmap it replaces the placeholder in
 * its ImageView and posts code 66 to LogoActivity's handler.
 */
package com.weldelio.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.weldelio.image.ImageLoadCallback;

/**
 * 形象图片加载完成: 显示图片并向 LogoHandler 发 66.
 */
final class LogoPictureCallback extends ImageLoadCallback {
    final LogoActivity activity;
    private final ImageView view;

    LogoPictureCallback(final LogoActivity activity, final ImageView imageView) {
        this.activity = activity;
        this.view = imageView;
    }

    @Override
    public final void onLoaded(final Bitmap bitmap, final boolean cached) {
        // A failed load (null bitmap) keeps the placeholder and sends no 66.
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
            activity.handler.sendEmptyMessage(66);
        }
    }
}
