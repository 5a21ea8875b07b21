package com.galrono.firstp2p.view;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 滑动控制类，用于WheelView手势滑动
 */
public class ScrollController {
	// 滚动
	private final int msgScroll = 0;
	// 结束
	private final int msgFinish = 1;
	// 滚动器
	Scroller scroller;
	// 最后滚动y值
	 int lastScrollY;
	/**
	 * Y of the previous touch event; drag deltas are measured from it.
	 */
	private float lastTouchY;
	private boolean scrolling;
	// 滚动listener
	ScrollListener listener;
	/**
	 * Drives scroll animation frames by re-posting messages to itself.
	 */
	Handler handler = new ScrollMessageHandler(this);
	// 手势侦听
	private GestureDetector.SimpleOnGestureListener gestureListener = new ScrollGestureListener(this);
	private GestureDetector gestureDetector;
	private Context context;

	/**
	 * 滚动监听.
	 */
	public interface ScrollListener {
		/**
		 * 滚动开始时回调
		 */
		public void onScrollStart();

		/**
		 * 滚动by
		 * @param delta y方向位移
		 */
		public void onScrollBy(int delta);

		/**
		 * 滚动结束回调
		 */
		public void onScrollEnd();

		/**
		 * 滚动释放回调
		 */
		public void onScrollRelease();
	}

	/**
	 * 滚动过程控制处理
	 * @param context 上下文
	 * @param listener 滚动监听
	 */
	public ScrollController(Context context, ScrollListener listener) {
		this.gestureDetector = new GestureDetector(context, this.gestureListener);
		// Long press is disabled so holding a finger still does not consume the gesture.
		this.gestureDetector.setIsLongpressEnabled(false);
		this.scroller = new Scroller(context);
		this.listener = listener;
		this.context = context;
	}

	/**
	 * 设置滚动插值器
	 * @param interpolator 插值器
	 */
	public void setInterpolator(Interpolator interpolator) {
		// The running scroll is stopped before the Scroller is replaced, otherwise it would keep
		// running detached.
		this.scroller.forceFinished(true);
		this.scroller = new Scroller(this.context, interpolator);
	}

	/**
	 * 开始滚动
	 * @param distance 滚动距离
	 * @param time 滚动时长，为0时使用400毫秒
	 */
	public void startScroll(int distance, int time) {
		this.scroller.forceFinished(true);
		// Reset because the new Scroller starts at 0 and deltas are computed against lastScrollY.
		this.lastScrollY = 0;
		this.scroller.startScroll(0, 0, 0, distance, time != 0 ? time : 400);
		sendMessage(0);
		beginScrolling();
	}

	/**
	 * 停止滚动结束
	 */
	public void stopScroll() {
		this.scroller.forceFinished(true);
	}

	/**
	 * 处理触点
	 * @param event 监听触点
	 * @return true or false
	 */
	public boolean handleTouch(MotionEvent event) {
		switch (event.getAction()) {
		// Stop any fling and pending frame messages so the finger takes over.
		case MotionEvent.ACTION_DOWN:
			this.lastTouchY = event.getY();
			this.scroller.forceFinished(true);
			removeMessages();
			break;
		// The view follows the finger by the Y delta since the last event.
		case MotionEvent.ACTION_MOVE:
          	int delta = (int) (event.getY() - this.lastTouchY);
          	if (delta != 0) {
          		beginScrolling();
          		this.listener.onScrollBy(delta);
          		// Updated only when a nonzero integer delta was applied, so sub-pixel motion
          		// accumulates.
          		this.lastTouchY = event.getY();
          	}
          	break;
		}

		// If the detector did not start a fling, release is handled here.
		if ((!this.gestureDetector.onTouchEvent(event)) && (event.getAction() == MotionEvent.ACTION_UP)) {
			onScrollFinished();
		}
		return true;
	}

	/**
	 * 发送信息，滚动/结束
	 * @param message 当msgScroll时为滚动
	 */
	void sendMessage(int message) {
		// Only one pending scroll or finish message is kept at a time.
		removeMessages();
		this.handler.sendEmptyMessage(message);
	}

	/**
	 * 清除滚动消息
	 */
	private void removeMessages() {
		this.handler.removeMessages(0);
		this.handler.removeMessages(1);
	}

	/**
	 * 滚动完成
	 */
	final void onScrollFinished() {
		this.listener.onScrollRelease();
		sendMessage(1);
	}

	/**
	 * 滚动开始
	 */
	private void beginScrolling() {
		// Guards so onScrollStart fires once per scroll sequence.
		if (!this.scrolling) {
			this.scrolling = true;
			this.listener.onScrollStart();
		}
	}

	/**
	 * 滚动结束
	 */
	void endScrolling() {
		// Guards so onScrollEnd fires once and only after a start.
		if (this.scrolling) {
			this.listener.onScrollEnd();
			this.scrolling = false;
		}
	}
}
