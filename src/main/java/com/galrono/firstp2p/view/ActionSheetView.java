/*
 * Layout that slides its children up from the bottom while fading in a black backdrop, then
 * reverses both on dismiss. One value, dimAlpha from 0 to 150, drives the backdrop alpha and the
 * vertical offset computed in drawChild. The inner AnimationRunner is posted to the view's queue
 * and steps through 18 frames about 16 ms apart, moving between NONE, SHOWING, NORMAL and
 * DISMISSING. A dismiss asked for mid-show waits until showing finishes. show() and dismiss()
 * start the transitions, while attach and detach reset the runner.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class ActionSheetView extends RelativeLayout {

	private AnimationRunner animator;

	/**
	 * Ranges from 0, hidden, to 150, fully shown.
	 */
	private int dimAlpha = 0;

	/**
	 * Called once the dismiss animation completes.
	 */
	private DismissListener dismissListener;

	private boolean dimBackground = true;

	public ActionSheetView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public ActionSheetView(Context context) {
		super(context);
		initialize();
	}

	public void setDimBackground(boolean dim) {
		dimBackground = dim;
	}

	private void initialize() {
		// 启用自身绘制以显示背景遮罩
		setWillNotDraw(false);

		// 动画管理
		animator = new AnimationRunner();
	}

	@Override
	protected boolean drawChild(android.graphics.Canvas canvas, View child,
			long drawingTime) {
		// 检索动作单元视图的最大高度。对于动画，我们将不得不绘制整个(最高)子
		// 视图的状态减去动画位移。
		int maxChildHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			if (v.getHeight() > maxChildHeight) {
				maxChildHeight = v.getHeight();
			}
		}

		canvas.save();

		// At dimAlpha 0 the child is drawn a full (height minus tallest child) lower, and at 150
		// it sits at its laid-out place; e.g. 75 gives 0.5, halfway.
		float animOffset = (1.0f - (dimAlpha / (float) 150));
		canvas.translate(0, (getHeight() - maxChildHeight) * animOffset);

		// 仅在启用时绘制半透明背景
		if (dimBackground) {
			canvas.drawARGB(dimAlpha, 0, 0, 0);
		}

		boolean result = super.drawChild(canvas, child, drawingTime);
		canvas.restore();

		return result;
	}

	public void show() {
		animator.transitionTo(AnimationPhase.SHOWING);
	}

	public void dismiss(DismissListener listener) {
		dismissListener = listener;
		animator.transitionTo(AnimationPhase.DISMISSING);
	}

	@Override
	protected void onAttachedToWindow() {
		AnimationPhase phase = animator.getPhase();
		// reset drops posted frames and sets NONE before the previous phase is replayed. Only
		// SHOWING and DISMISSING restart from here, since NORMAL cannot be reached from NONE.
		animator.reset();
		animator.transitionTo(phase);
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		animator.reset();
		super.onDetachedFromWindow();
	}

	private class AnimationRunner implements Runnable {
		private AnimationPhase phase = AnimationPhase.NONE;

		private AnimationPhase pendingPhase = AnimationPhase.NONE;

		private int elapsedFrames;

		private int totalFrames = 18;

		/**
		 * Only these moves happen: NONE to SHOWING, SHOWING to NORMAL, a DISMISSING request during
		 * SHOWING stored in pendingPhase, and DISMISSING from any other phase restarted at frame
		 * 0.
		 */
		void transitionTo(AnimationPhase desiredPhase) {
			if (phase == AnimationPhase.NONE
					&& desiredPhase == AnimationPhase.SHOWING) {
				reset();
				phase = AnimationPhase.SHOWING;
				pendingPhase = AnimationPhase.NONE;
				post(this);
			}

			if (phase == AnimationPhase.SHOWING
					&& desiredPhase == AnimationPhase.NORMAL) {
				reset();
				phase = AnimationPhase.NORMAL;
				post(this);
			}

			if (phase == AnimationPhase.SHOWING
					&& desiredPhase == AnimationPhase.DISMISSING) {
				pendingPhase = AnimationPhase.DISMISSING;
			} else if (desiredPhase == AnimationPhase.DISMISSING) {
				reset();
				phase = AnimationPhase.DISMISSING;
				post(this);
			}

		}

		AnimationPhase getPhase() {
			return phase;
		}

		void reset() {
			removeCallbacks(this);
			phase = AnimationPhase.NONE;
			elapsedFrames = 0;
		}

		/**
		 * At frame 9 of 18 while showing, dimAlpha is 75. Past frame 18, showing becomes NORMAL,
		 * or DISMISSING if a dismiss is pending. A finished dismiss resets to NONE and then calls
		 * the listener.
		 */
		@Override
		public void run() {
			// 更新后台alpha值
			if (phase == AnimationPhase.SHOWING) {
				float percent = (float) elapsedFrames / totalFrames;
				dimAlpha = (int) (150 * percent);
			}

			if (phase == AnimationPhase.DISMISSING) {
				float percent = (float) elapsedFrames / totalFrames;
				// 修正阿尔法
				dimAlpha = (int) (150 * (1.0f - percent));
			}

			if (phase == AnimationPhase.NORMAL) {
				dimAlpha = 150;
			}

			if (phase == AnimationPhase.NONE) {
				dimAlpha = 0;
			}

			// 稳态(NORMAL)时不再推进
			if (phase != AnimationPhase.NORMAL) {
				// 否则，前瞻下一阶段
				if (elapsedFrames < totalFrames) {
					elapsedFrames++;
				} else {
					if (phase == AnimationPhase.SHOWING) {
						if (pendingPhase == AnimationPhase.NONE) {
							transitionTo(AnimationPhase.NORMAL);
						} else {
							reset();
							transitionTo(AnimationPhase.DISMISSING);
						}
					} else if (phase == AnimationPhase.DISMISSING) {
						reset();

						if (dismissListener != null) {
							dismissListener.onDismissed();
						}
					}
				}
			}

			// 如果还需要继续动画，则16毫秒后执行下一帧
			if (phase != AnimationPhase.NORMAL && phase != AnimationPhase.NONE) {
				// Frames keep being posted only during SHOWING or DISMISSING. invalidate still
				// runs on every call, so the final alpha gets drawn.
				postDelayed(this, 16);
			}

			invalidate();
		}
	}

	public interface DismissListener {
		void onDismissed();
	}

	private enum AnimationPhase {
		SHOWING, DISMISSING, NORMAL, NONE
	}
}
