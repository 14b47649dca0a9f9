/*
 * Caches the image and title views of one business list row; it is stored as the row view's tag.
 */
package com.weldelio.activity;

import android.widget.TextView;

import com.weldelio.image.SmartImageView;

final class BusinessViewHolder {
	SmartImageView imageView;

	TextView titleView;

	final YewuActivity activity;

	BusinessViewHolder(YewuActivity activity) {
		super();
		this.activity = activity;
	}

}
