/*
 * Builds 300 ms slide animations measured in the view's own height. The enter animation rises from
 * one full height below to the resting place; the exit animation drops by one full height.
 */
package com.weldelio.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class AnimationFactory {
	public static Animation getEnterAnimation() {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		animation.setDuration(300);
		return animation;
	}

	public static Animation getExitAnimation() {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
		animation.setDuration(300);
		// setFillAfter keeps the view at its end position, one height down, once the exit
		// finishes; without it the view would jump back into place.
		animation.setFillAfter(true);
		return animation;
	}
}
