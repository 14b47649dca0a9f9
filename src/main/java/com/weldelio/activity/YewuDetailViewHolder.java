/*
 * Holds the image and WebView of one business detail row; the adapter creates a new holder for
 * each row.
 */
package com.weldelio.activity;

import android.webkit.WebView;

import com.weldelio.image.SmartImageView;

final class YewuDetailViewHolder {
    
    YewuDetailViewHolder(YeWuDetailActivity parent) {
        activity = parent;
    }

    SmartImageView imageView;
    WebView webView;
    final YeWuDetailActivity activity;
}
