/*
 * Key listener for SearchResultActivity's keyword box. Enter runs the same path as tapping the
 * search button.
 */
package com.weldelio.activity;

import android.view.KeyEvent;
import android.view.View;

import com.weldelio.hzzc6.R;

/**
 * 搜索框回车键开始搜索
 */
final class KeywordKeyListener implements View.OnKeyListener {
	final SearchResultActivity activity;

	KeywordKeyListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_ENTER) {
			return false;
		}
		// Enter is consumed on both key-down and key-up, but the search runs only on key-up, so
		// one press searches once.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			activity.onClick(activity.findViewById(R.id.search_button));
		}
		return true;
	}
}
