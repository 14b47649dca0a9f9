/*
 * An image that can decode itself to a Bitmap, with a key and a cached flag. Being Serializable,
 * it can be put into an Intent or Bundle.
 */
package com.weldelio.image;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.Serializable;

public interface ImageSource extends Serializable {
	Bitmap decode(Context context);

	String getKey();

	boolean isCached();
}
