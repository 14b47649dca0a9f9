/*
 * Click handler for the third cell of an odd grid row. It opens menu item 3*position+2, so row 1
 * opens item 5; a tap on an empty cell does nothing.
 */
package com.weldelio.activity;

import android.view.View;

import com.weldelio.model.MenuItem;

final class ScenicOddThirdClick implements View.OnClickListener {
	final ScenicItemAdapter adapter;
	private final int position;

	ScenicOddThirdClick(ScenicItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		if (position * 3 + 2 < adapter.activity.menuItems.size()) {
			MenuItem item = adapter.activity.menuItems.get(position * 3 + 2);
			adapter.activity.handleMenuItem(item);
		}
	}
}
