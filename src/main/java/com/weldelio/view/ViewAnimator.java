/*
 * Shows or hides a ViewGroup with a half-turn rotation that pivots on the middle of its bottom
 * edge. Expanding first makes the group and its children visible and interactive, then turns it
 * upright. Collapsing turns it away after a short delay and passes the group to
 * CollapseAnimationListener.
 */
package com.weldelio.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public final class ViewAnimator {
    public static void expandGroup(ViewGroup viewGroup) {
        viewGroup.setVisibility(View.VISIBLE);
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            viewGroup.getChildAt(i).setVisibility(View.VISIBLE);
            viewGroup.getChildAt(i).setClickable(true);
            viewGroup.getChildAt(i).setFocusable(true);
        }
        // The pivot is relative to the view itself, so it sits at 50% of the width and
        // 100% of the height.
        RotateAnimation rotateAnimation = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        // Fill-after keeps the final rotation once the 500 ms animation ends.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(500L);
        viewGroup.startAnimation(rotateAnimation);
    }

    public static void collapseGroup(ViewGroup viewGroup) {
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(500L);
        rotateAnimation.setStartOffset(100L);
        rotateAnimation.setAnimationListener(new CollapseAnimationListener(viewGroup));
        viewGroup.startAnimation(rotateAnimation);
    }
}
