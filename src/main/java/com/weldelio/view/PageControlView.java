/*
 * Page indicator that draws one image per page, using the second drawable for the current page and
 * the first for the rest. All indicator views are rebuilt on each page change.
 */
package com.weldelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weldelio.hzzc6.R;

public class PageControlView extends LinearLayout implements PageIndicator {
	private int pageCount;
	private Context context;
	private int[] drawableIds;

	public PageControlView(Context context) {
		super(context);

		this.drawableIds = new int[] { R.drawable.circle_01,
				R.drawable.circle_02 };
		this.context = context;
	}

	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.drawableIds = new int[] { R.drawable.circle_01,
				R.drawable.circle_02 };

		this.context = context;
	}

	public final void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	/**
	 * Copies only the first two arguments into the existing array: index 0 for inactive pages and
	 * index 1 for the current page. Fewer than two arguments throws
	 * ArrayIndexOutOfBoundsException, and extra ones are ignored.
	 */
	public final void setPageDrawables(int... drawableResources) {
		this.drawableIds[0] = (drawableResources[0]);
		this.drawableIds[1] = (drawableResources[1]);
	}

	@Override
	public final void onPageChanged(int position) {
		updateIndicators(position);
	}

	public final void updateIndicators(int currPage) {
		super.removeAllViews();

		// With pageCount 0 nothing is added. A currPage outside 0 to pageCount-1 leaves every
		// image inactive.
		for (int i = 0; i < this.pageCount; i++) {
			ImageView indicator = new ImageView(this.context);

			if (currPage == i) {
				indicator.setImageResource(drawableIds[1]);
			} else {
				indicator.setImageResource(drawableIds[0]);
			}
			// The padding is 4 raw pixels on each side, not converted from dp.
			indicator.setPadding(4, 0, 4, 0);

			super.addView(indicator);
		}
	}
}
