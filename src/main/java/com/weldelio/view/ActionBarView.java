/*
 * Builds a horizontal action bar in code: an icon, a weighted spacer, a 24dp spinner and a text
 * container, left to right. A static reference to the most recently built instance lets the static
 * incrementProgress and decrementProgress calls change one shared counter and refresh that bar's
 * spinner. Visibility changes are posted to the progress bar through ActionBarProgressRunnable
 * rather than applied directly, so they run on the view's UI thread.
 */
package com.weldelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;

public class ActionBarView extends LinearLayout {

	/**
	 * Holds the last bar constructed; a newer ActionBarView replaces it, and counter updates
	 * refresh only this one.
	 */
	private static ActionBarView instance = null;
	/**
	 * Increments and decrements must be paired, because the spinner stays visible while this is
	 * above zero. Example: two increments and one decrement leave 1, so the bar keeps spinning.
	 */
	static int progressCount = 0;
	static int titleCount = 0;
	ProgressBar progressBar;
	private ImageView icon;
	private LinearLayout textContainer;
	FrameLayout container;
	TextView titleView;

	public ActionBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		instance = this;
		this.icon = new ImageView(context);
		LayoutParams iconParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(this.icon, iconParams);
		// A zero-width spacer with weight 1.0 takes all leftover width, which pushes the spinner
		// and text container to the right edge.
		addView(new View(context), new LayoutParams(0, ViewGroup.LayoutParams.FILL_PARENT, 1.0F));
		this.progressBar = new ProgressBar(context);
		this.progressBar.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.progress_medium_white));
		int progressWidth = Utils.dipToPx(24);
		int progressHeight = Utils.dipToPx(24);
		LayoutParams progressParams = new LayoutParams(progressWidth, progressHeight);
		int rightMargin = Utils.dipToPx(12);
		progressParams.setMargins(0, 0, rightMargin, 0);
		addView(this.progressBar, progressParams);
		this.textContainer = new LinearLayout(context);
		this.textContainer.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(this.textContainer, textParams);
		if (this.container != null)
			this.container.post(new ActionBarTitleRunnable(this));
	}

	/**
	 * Both counter methods are static synchronized and share the class lock, so concurrent callers
	 * cannot lose an update to progressCount.
	 */
	public static synchronized void decrementProgress() {
		progressCount -= 1;
		if (instance != null)
			instance.updateProgressVisibility();
	}

	public static synchronized void incrementProgress() {
		progressCount += 1;
		if (instance != null)
			instance.updateProgressVisibility();
	}

	private void updateProgressVisibility() {
		if (this.progressBar != null)
			this.progressBar.post(new ActionBarProgressRunnable(this));
	}
}
