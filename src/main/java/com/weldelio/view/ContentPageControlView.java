/*
 * Page indicator that shows the position as a single white "current/total" label, replacing its
 * only child on each page change. setPageCount must come first, or the total reads 0.
 */
package com.weldelio.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ContentPageControlView extends LinearLayout implements PageIndicator {
	private int pageCount;
	private Context context;

	public ContentPageControlView(Context context) {
		super(context);

		this.context = context;
	}

	public ContentPageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
	}

	public final void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	@Override
	public final void onPageChanged(int position) {
		showPageText(position);
	}

	public final void showPageText(int position) {
		super.removeAllViews();

		TextView pageText = new TextView(this.context);
		pageText.setTextColor(Color.WHITE);
		// position is zero-based, and the int addition happens before string concatenation, so
		// position 2 with pageCount 5 shows "3/5".
		pageText.setText(position + 1 + "/" + this.pageCount);
		super.addView(pageText);
	}
}
