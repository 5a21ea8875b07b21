/*
 * Forwards the end of an animation to the TransformImageView's listener as onResult(0, 0). Start
 * and repeat events do nothing.
 */
package com.galrono.firstp2p.view;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
	final TransformImageView imageView;

	AnimationEndListener(TransformImageView imageView) {
		this.imageView = imageView;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.imageView.listener.onResult(0, 0);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
}
