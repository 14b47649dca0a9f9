/*
 * Runnable that shows the progress spinner while the shared static progressCount is above zero,
 * and hides it with GONE at zero or below.
 */
package com.weldelio.view;

import android.view.View;

final class ActionBarProgressRunnable implements Runnable {

	final ActionBarView actionBar;

	ActionBarProgressRunnable(ActionBarView actionBar) {
		this.actionBar = actionBar;
	}

	@Override
	public final void run() {
		if (ActionBarView.progressCount > 0) {
			this.actionBar.progressBar.setVisibility(View.VISIBLE);
		} else {
			this.actionBar.progressBar.setVisibility(View.GONE);
		}
	}
}
