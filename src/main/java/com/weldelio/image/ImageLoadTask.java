/*
 * Decodes an ImageSource on whatever thread runs this task and delivers the result to an
 * ImageLoadCallback on the main thread. A decode exception or a null source yields a null bitmap
 * rather than an error.
 */
package com.weldelio.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public final class ImageLoadTask implements Runnable {
	private final Context context;
	private final ImageSource source;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ImageLoadCallback callback;
	/**
	 * Declared volatile because cancel may be called from the UI thread while run executes
	 * elsewhere. It is checked only at delivery, so a cancelled task still decodes.
	 */
	private volatile boolean cancelled = false;

	public ImageLoadTask(Context context, ImageSource source) {
		this.context = context;
		this.source = source;
	}

	public final void setCallback(ImageLoadCallback callback) {
		this.callback = callback;
	}

	public final void cancel() {
		cancelled = true;
	}

	@Override
	public final void run() {
		Bitmap bitmap = null;
		try {
			if (source != null) bitmap = source.decode(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		final Bitmap result = bitmap;
		// Posting to the main looper lets the callback touch views. Cancellation and the callback
		// are read at that moment, so setCallback may be called after the task has started.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!cancelled && callback != null) callback.onLoaded(result, source != null && source.isCached());
			}
		});
	}
}
