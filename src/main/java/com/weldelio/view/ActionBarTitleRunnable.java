/*
 * Runnable that makes the action bar container visible and shows the static titleCount as text in
 * titleView, hiding titleView entirely when the count is zero.
 */
package com.weldelio.view;

import android.view.View;

final class ActionBarTitleRunnable implements Runnable {

	final ActionBarView actionBar;

	ActionBarTitleRunnable(ActionBarView actionBar) {
		this.actionBar = actionBar;
	}

	@Override
	public final void run() {
		actionBar.container.setVisibility(View.VISIBLE);
		if (ActionBarView.titleCount == 0) {
			actionBar.titleView.setVisibility(View.GONE);
		} else {
			actionBar.titleView
					.setText(String.valueOf(ActionBarView.titleCount));

			actionBar.titleView.setVisibility(View.VISIBLE);
		}
	}
}
