/*
 * Receives a loaded bitmap for a SmartImageView. It can resize the view to a given width and round
 * the corners, then shows the bitmap and records its key. A null bitmap shows the failure resource
 * instead.
 */
package com.weldelio.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.weldelio.util.Utils;

final class SmartImageLoadCallback extends ImageLoadCallback {
	final SmartImageView view;
	private final ImageSource source;
	private final Integer failRes;
	private final boolean animate;
	private final int width,radius;

	SmartImageLoadCallback(SmartImageView smartImageView, Integer failRes,int imgWidth,int radius, ImageSource source) {
            this.view = smartImageView;
            this.failRes = failRes;
            this.width = imgWidth;
            this.radius = radius;
            this.source = source;
            this.animate = false;
	}

	@Override
	public final void onLoaded(Bitmap bitmap, boolean cached) {
		// The loading animation stops whether or not a bitmap arrived.
		if (view.animation != null && view.animation.isRunning()) view.animation.stop();
		if (bitmap == null) {
			if (failRes != null) view.setImageResource(failRes);
		} else {
                    // Holds the bitmap before scaling and rounding.
                    view.bitmap = bitmap;
                    // Example: a width of 1000 with an 80 px margin gives a 920 px wide view. A
                    // 400x300 bitmap has a ratio of 1.333, so the height becomes 690.
                    int marginLeftRight = Utils.dpToPx(view.getContext(), 40);
                    // A width of 0, which loadImage passes, falls through to the view's current
                    // size. Before layout that size is 0, so rounding is skipped.
                    if (width - marginLeftRight > 0){
                        Float ratio = Float.valueOf(bitmap.getWidth()) / Float.valueOf(bitmap.getHeight());
                        view.width = width - marginLeftRight;
                        view.height = (int) ((width - marginLeftRight) / ratio);
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        params.width = width - marginLeftRight;
                        params.height = view.height;
                        view.setLayoutParams(params);
                        // FIT_XY stretches the bitmap to exactly this box, and its aspect ratio
                        // already matches.
                        view.setScaleType(ImageView.ScaleType.FIT_XY);
                    }else{
                        view.width = view.getWidth();
                        view.height = view.getHeight();
                    }
                    // scale to the view size and round the corners
                    if (radius > 0 && view.width > 0 && view.height > 0){
                    	// Scales each axis separately to the target box, then draws a rounded
                    	// rectangle as a mask. SRC_IN keeps bitmap pixels only where the mask is
                    	// opaque, so the corners stay transparent.
                    	Float convertScaleWidth = Float.valueOf(view.width) / Float.valueOf(bitmap.getWidth());
                    	Float convertScaleHeight = Float.valueOf(view.height) / Float.valueOf(bitmap.getHeight());
                        Matrix matrix = new Matrix();
                        matrix.postScale(convertScaleWidth,convertScaleHeight);
                        Bitmap source = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
									bitmap.getHeight(), matrix, true);
                        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
						Canvas canvas = new Canvas(output);

						// Only the opaque alpha matters here; SRC_IN does not show this color.
						final int color = 0xff424242;
						final Paint paint = new Paint();
						final Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
						final RectF rectF = new RectF(rect);
						final float roundPx = radius;

						paint.setAntiAlias(true);
						// Clears the canvas to fully transparent so the corners stay empty.
						canvas.drawARGB(0, 0, 0, 0);
						paint.setColor(color);
						canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

						paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
						canvas.drawBitmap(source, rect, rect, paint);
						bitmap = output;
                    }
			view.setImageBitmap(bitmap);
			// Here source means the field, not the scaled bitmap of the same name from the block
			// above.
			view.url = source.getKey();
		}
		
		if (animate && !view.faded && !cached) {
			AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
			alpha.setDuration(500);
			view.startAnimation(alpha);
			view.faded = true;
		}
	}
}
