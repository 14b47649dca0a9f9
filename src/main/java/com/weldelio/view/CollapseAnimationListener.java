/*
 * When the attached animation ends, hides the group and makes each direct child gone, unclickable
 * and unfocusable; the start and repeat events do nothing.
 */
package com.weldelio.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

final class CollapseAnimationListener implements Animation.AnimationListener {
	private final ViewGroup viewGroup;

	CollapseAnimationListener(ViewGroup viewGroup) {
		this.viewGroup = viewGroup;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		viewGroup.setVisibility(View.GONE);
		// Only direct children change, and nothing here restores them when the group is shown
		// again.
		for (int i = 0; i < viewGroup.getChildCount(); ++i) {
			viewGroup.getChildAt(i).setVisibility(View.GONE);
			viewGroup.getChildAt(i).setClickable(false);
			viewGroup.getChildAt(i).setFocusable(false);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
