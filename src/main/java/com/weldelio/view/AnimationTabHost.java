/*
 * A tab host that counts tabs as they are added. When animation is enabled, it slides the outgoing
 * and incoming content in a direction chosen from the old and new tab indices. A higher index
 * slides left and a lower index slides right, but a jump between the last and first tab wraps:
 * last to first counts as moving forward. The four animations are loaded once in the constructor,
 * and animationEnabled starts false.
 */
package com.weldelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TabHost;

import com.weldelio.hzzc6.R;

/**
 * 具有动画效果的选项卡
 */
public class AnimationTabHost extends TabHost {

	private int tabCount;// 选项卡总数
	private Animation slideLeftIn;// 向左滑入动画（进入）
	private Animation slideLeftOut;// 向左滑入动画（退出）
	private Animation slideRightIn;// 向右滑入动画（进入）
	private Animation slideRightOut;// 向右滑入动画（退出）
	private boolean animationEnabled;// 是否启用动画

	public AnimationTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.slideLeftIn = AnimationUtils.loadAnimation(context,
				R.anim.slide_left_in);
		this.slideLeftOut = AnimationUtils.loadAnimation(context,
				R.anim.slide_left_out);
		this.slideRightIn = AnimationUtils.loadAnimation(context,
				R.anim.slide_right_in);
		this.slideRightOut = AnimationUtils.loadAnimation(context,
				R.anim.slide_right_out);

		this.animationEnabled = false;
	}

	@Override
	public void addTab(TabSpec tabSpec) {
		// tabCount is raised only here, so it equals the number of tabs added through this method,
		// which the wrap-around checks rely on.
		this.tabCount++;

		super.addTab(tabSpec);
	}

	/**
	 * 加载动画
	 * 
	 * @param tabId
	 *            选项卡索引
	 */
	@Override
	public void setCurrentTab(int tabId) {
		// The old index is read before super.setCurrentTab changes it, because both the out and in
		// animations compare against it.
		int currTab = getCurrentTab();

		if (getCurrentView() != null && this.animationEnabled) {
			// Example with 4 tabs: 3 to 0 slides left, 0 to 3 slides right, 1 to 2 slides left,
			// and an equal index starts no animation.
			if ((currTab == tabCount - 1) && (tabId == 0)) {
				getCurrentView().startAnimation(this.slideLeftOut);
			} else if ((currTab == 0) && (tabId == tabCount - 1)) {
				getCurrentView().startAnimation(this.slideRightOut);
			} else if (tabId > currTab) {
				getCurrentView().startAnimation(this.slideLeftOut);
			} else if (tabId < currTab) {
				getCurrentView().startAnimation(this.slideRightOut);
			}
		}

		// The out animation has already started on the old view. After the switch, getCurrentView
		// returns the new tab, which gets the matching in animation.
		super.setCurrentTab(tabId);

		if (this.animationEnabled) {
			if ((currTab == tabCount - 1) && (tabId == 0)) {
				getCurrentView().startAnimation(this.slideLeftIn);
			} else if ((currTab == 0) && (tabId == tabCount - 1)) {
				getCurrentView().startAnimation(this.slideRightIn);
			} else if (tabId > currTab) {
				getCurrentView().startAnimation(this.slideLeftIn);
			} else if (tabId < currTab) {
				getCurrentView().startAnimation(this.slideRightIn);
			}
		}
	}
}
