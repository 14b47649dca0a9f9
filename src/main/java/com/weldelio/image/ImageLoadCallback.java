/*
 * Receives a decoded bitmap, which is null on failure, together with whether its source reported
 * itself cached.
 */
package com.weldelio.image;

import android.graphics.Bitmap;

public abstract class ImageLoadCallback {
	public abstract void onLoaded(Bitmap bitmap, boolean cached);
}
