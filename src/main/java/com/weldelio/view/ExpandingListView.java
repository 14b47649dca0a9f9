/*
 * A ListView measured with an AT_MOST height of Integer.MAX_VALUE >> 2, so it takes the full
 * height of all its items instead of a clipped height.
 */
package com.weldelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ExpandingListView extends ListView {
	public ExpandingListView(Context context) {
		super(context);
	}

	public ExpandingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 让高度足够大，以显示全部条目
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
