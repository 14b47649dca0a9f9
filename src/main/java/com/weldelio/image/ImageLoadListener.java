/*
 * A single no-argument notice that an image has finished loading.
 */
package com.weldelio.image;

public interface ImageLoadListener {
	void onImageLoaded();
}
