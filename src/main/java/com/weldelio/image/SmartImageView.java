/*
 * Plain ImageView that loads its picture in the background through ImageLoadTask on a shared
 * four-thread pool and shows a placeholder meanwhile. SmartImageLoadCallback receives the result,
 * can resize the view to a given width and round its corners, and writes url, bitmap, width and
 * height back to this view.
 */
package com.weldelio.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SmartImageView extends ImageView {
	private static ExecutorService executor = Executors.newFixedThreadPool(4);
	boolean faded = false;

	private ImageLoadTask loadTask;
	
	AnimationDrawable animation = null;
	
	String url;
	Bitmap bitmap;
	/**
	 * Target size for rounding, set by the callback either from the requested width or from the
	 * view's current size.
	 */
	int width,height;
	
	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	/**
	 * A non-zero imgWidth makes the callback size the view from it, and a radius above zero
	 * rounds the corners. The placeholder is skipped when url already equals the source's key.
	 */
	private void loadImageWithSize(ImageSource imgSrc, Integer failRes, Integer loadingRes, int imgWidth,int radius) {
		try{
			if (loadingRes != null && (url == null || imgSrc == null || !imgSrc.getKey().equals(url))) {
				setImageResource(loadingRes);
				Drawable target = this.getDrawable();
				if (target != null && target.getClass().equals(AnimationDrawable.class)) {
					animation = (AnimationDrawable)target;
					this.getViewTreeObserver().addOnPreDrawListener(new SmartDrawStarter(this));
				}
			}
	
			if (loadTask != null) {
				loadTask.cancel();
				loadTask = null;
			}
			loadTask = new ImageLoadTask(getContext(), imgSrc);
			loadTask.setCallback(new SmartImageLoadCallback(this,failRes,imgWidth,radius, imgSrc));
			executor.execute(loadTask);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Uses res for both the loading and the failure image, with no resizing and no rounding.
	 */
	public final void loadImage(ImageSource imgSrc, Integer res) {
		this.loadImageWithSize(imgSrc, res, res,0,0);
	}
	/**
	 * Rounds the corners with a radius of 25 pixels.
	 */
	public final void loadRoundedImage(ImageSource imgSrc, Integer res,int imgWidth) { 
		this.loadImageWithSize(imgSrc, res, res,imgWidth,25);
	}
}
