/*
 * FileCache using the web_image_cache directory, with memory caching and long expiry turned on.
 */
package com.weldelio.image;

import android.content.Context;

import com.weldelio.util.FileCache;

public final class WebImageCache extends FileCache {

	public WebImageCache(Context ctx) {
		super(ctx);
		enableMemoryCache();
		initDir("web_image_cache");
		useLongExpiry();
	}
}
