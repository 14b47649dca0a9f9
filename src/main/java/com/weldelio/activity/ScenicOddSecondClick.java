/*
 * Click handler for the second cell of an odd grid row. It opens menu item 3*position+1, so row 1
 * opens item 4; a tap on an empty cell does nothing.
 */
package com.weldelio.activity;

import android.view.View;

import com.weldelio.model.MenuItem;

final class ScenicOddSecondClick implements View.OnClickListener {
	final ScenicItemAdapter adapter;
	private final int position;

	ScenicOddSecondClick(ScenicItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		if (position * 3 + 1 < adapter.activity.menuItems.size()) {
			MenuItem item = adapter.activity.menuItems.get(position * 3 + 1);
			adapter.activity.handleMenuItem(item);
		}
	}
}
