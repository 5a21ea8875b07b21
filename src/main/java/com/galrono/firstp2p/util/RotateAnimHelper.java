/*
 * Turns a view between 0 and -180 degrees about its centre to show an expanded or collapsed state.
 * initAnimations must run before startExpand or startCollapse so the animations exist. setView
 * chooses the target, and each view call is skipped while no view is set.
 */
package com.galrono.firstp2p.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class RotateAnimHelper {

	View view;

	private Animation expandAnim;
	private Animation collapseAnim;
	private Animation expandNoDelayAnim;
	private Animation collapseNoDelayAnim;

	/**
	 * Milliseconds for the animated turns.
	 */
	private final int duration = 180;

	public RotateAnimHelper() {
	}

	public void initAnimations() {
		expandAnim = new RotateAnimation(0f, -180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		expandAnim.setDuration(duration);
		// fillAfter holds the view at -180 degrees after the animation ends, so the turned state
		// lasts until collapse runs.
		expandAnim.setFillAfter(true);

		collapseAnim = new RotateAnimation(-180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		collapseAnim.setDuration(duration);
		collapseAnim.setFillAfter(true);

		// Zero-duration variants that reach the end angle at once.
		expandNoDelayAnim = new RotateAnimation(0f, -180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		expandNoDelayAnim.setDuration(0);
		expandNoDelayAnim.setFillAfter(true);

		collapseNoDelayAnim = new RotateAnimation(-180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		collapseNoDelayAnim.setDuration(0);
		collapseNoDelayAnim.setFillAfter(true);
	}

	public void setView(View view) {
		this.view = view;
	}

	public void clearAnimation() {
		if (view != null) {
			view.clearAnimation();
		}
	}

	public void startCollapse() {
		if (view != null) {
			view.startAnimation(collapseAnim);
		}
	}

	public void startExpand() {
		if (view != null) {
			view.startAnimation(expandAnim);
		}
	}

	public void setVisibility(int visibility) {
		if (view != null) {
			view.setVisibility(visibility);
		}
	}
}
