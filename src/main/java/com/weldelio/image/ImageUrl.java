/*
 * Image source for a web address. Bytes come from a disk-backed WebImageCache when present;
 * otherwise they are downloaded and then cached. The bytes are decoded into a Bitmap, so decode
 * blocks on network I/O when the cache misses.
 */
package com.weldelio.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.weldelio.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;

public final class ImageUrl implements ImageSource, Serializable {
	/**
	 * Created by the first decode call and shared by all instances.
	 */
	private static WebImageCache cache = null;
	private static BitmapFactory.Options decodeOptions;

	private int requestedHeight = 0;
	private int requestedWidth = 0;

	private String url;
	private boolean fromCache = false;

	public ImageUrl(String url) {
		this.url = url;
	}

	/**
	 * Returns the whole response body, or null on any failure; the stream is closed in every case.
	 * The connect and read timeouts are 15 seconds each.
	 */
	private static byte[] download(String url){
		InputStream is = null;
		byte[] output = null;
		try {

			URLConnection conn = new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			is = conn.getInputStream();
			output = Utils.readStreamBytes(is);
		}catch(Exception e){
			e.printStackTrace();
		} finally {
			if(is != null){
			    try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return output;
	}
	@Override
	public Bitmap decode(Context ctx) {
		Bitmap result = null;
		if (cache == null)
		cache = new WebImageCache(ctx);

		byte[] bytes = null;
		if (url != null) {
			// The cache is keyed by the bare URL, not by getKey().
			bytes = cache.get(url);
			if (bytes == null) {
				// not in local cache
				bytes = download(url);
				if (bytes != null) {
					cache.put(url, bytes);
				}
			} else {
				fromCache = true;
			}
		}

		int reqHeight = requestedHeight;
		int reqWidth = requestedWidth;

		if (bytes != null) {
			decodeOptions = new BitmapFactory.Options();
			decodeOptions.inPurgeable = true;
			decodeOptions.inDither = false;
			decodeOptions.inInputShareable = true;

			BitmapFactory.Options o = decodeOptions;
			// When a requested size is set, the bounds are read first and the sample size is the
			// larger integer ratio. Example: 2000x1500 against 500x500 gives 4 and 3, so 4. A
			// ratio below 1 becomes 0, which the decoder treats as 1.
			if (reqHeight > 0 || reqWidth > 0) {
				o.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(bytes, 0, bytes.length, o);

				int scale = 1;
				int heightScale = 1;
				int widthScale = 1;

				if (reqHeight > 0) heightScale = o.outHeight / reqHeight;
				if (reqWidth > 0) widthScale = o.outWidth / reqWidth;
				scale = widthScale > heightScale ? widthScale : heightScale;
				o.inSampleSize = scale;
				o.inJustDecodeBounds = false;
			}

			result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, o);
		}
		return result;
	}

	@Override
	public String getKey() {
		// SmartImageView compares this prefixed key with its url field.
		return "WebImage_" + url;
	}

	@Override
	public boolean isCached() {
		return fromCache;
	}
}
