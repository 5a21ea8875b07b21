/*
 * Implements an on/off slider from three views: a touch area, a knob moved by translationX, and a
 * shadow whose background alpha follows the knob. Callers first supply the views and listener
 * through the setters. init, which must run after the views are laid out, then reads their widths,
 * derives the travel range and fling threshold, and installs the touch handler. A release settles
 * the switch by fling direction, by which half the knob is in, or by toggling on a tap, then
 * animates the knob and notifies the listener only if the state changed. setOn and switchTo change
 * the state without notifying.
 */
package com.galrono.firstp2p.view;

import android.animation.Animator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.galrono.firstp2p.callback.ResultCallback;

public class SlideSwitch {
	int viewWidth;
	int touchWidth;
	int minX;
	int maxX;
	int downX;
	int offsetX;
	/**
	 * Knob position during a drag, clamped to minX..maxX and compared with middle on release.
	 */
	int currentX;
	int moveX;
	
	/**
	 * Half of the knob's travel. For example, a 200 px touch area and an 80 px knob give maxX 120
	 * and middle 60.
	 */
	int middle;
	
	VelocityTracker velocityTracker;
	
	int flingThreshold;
	
	/**
	 * Defaults to on; init applies whatever value this holds when it runs.
	 */
	boolean on = true;
	
	View touchView;
	View slideView;
	View shadowView;
	
	ResultCallback listener;
	
	private int tag;
	private String tagText;
	//滑动处理过程中是否有滑动
	boolean moved = false;
	//滑动处理结果，，是否需要通知监听
	boolean needsNotify = false;
	
	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public String getTagText()
	{
		return tagText;
	}

	public void setTagText(String tagText)
	{
		this.tagText = tagText;
	}

	public void setTouchView(View touchView)
	{
		this.touchView = touchView;
	}

	public void setShadowView(View shadowView)
	{
		this.shadowView = shadowView;
	}

	public void setSlideView(View slideView)
	{
		this.slideView = slideView;
	}

	public void setListener(ResultCallback listener)
	{
		this.listener = listener;
	}

	/**
	 * Told when a slide turns the switch on (open) or off (close).
	 */
	public interface SlideListener {
		void open();

		void close();
	}

	public void setListener(final SlideListener slideListener)
	{
		// The wrapper ignores the callback's arguments and reads the on field when it fires. By
		// the end of the animation, that field already holds the new state.
		this.listener = new ResultCallback() {
			@Override
			public void onResult(int resultCode, Object... args) {
				if (on) {
					slideListener.open();
				} else {
					slideListener.close();
				}
			}
		};
	}
	public void setOn(boolean o) {
		this.on = o;

		// Before init, maxX is still 0, so the knob sits at 0 in either state until init reapplies
		// it.
		int toX = (this.on) ? maxX : minX;
		slideView.setTranslationX(toX);
		// The shadow gets full alpha when on and 1, not 0, when off.
		shadowView.getBackground().setAlpha(on?255:1);
	}
	
	public void switchTo(int index) {
		// Only indexes 0 and 1 change the state; any other index is ignored.
		if (index == 0) {
			setOn(false);
		} else if (index == 1) {
			setOn(true);
		}
	}
	
	public boolean isOn() {
		return this.on;
	}

	public void init(Context context) {
		this.viewWidth = slideView.getWidth();
		this.touchWidth = touchView.getWidth();
		// The threshold is one tenth of the sum of the platform's scaled minimum and maximum fling
		// velocities, in pixels per second.
		flingThreshold = ViewConfiguration.get(context).getScaledMinimumFlingVelocity()
				+ ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
		flingThreshold = flingThreshold / 10;
		
		minX = 0;
		// Travel is the touch width minus the knob width. getWidth returns 0 before layout, which
		// is why init must follow it.
		maxX = touchWidth-viewWidth;
		middle = (maxX-minX)/2;
		
		setOn(on);
		
		touchView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					
					currentX=0;
					offsetX = 0;
					moved = false;
					moveX = 0;
					downX = (int) event.getX();
					// offsetX is the finger's distance from the knob's left edge, so the knob does
					// not jump under the finger.
					if(!on)
					{
						offsetX = downX - minX;
					}
					else if(on && (downX >= maxX - viewWidth))
					{
						// When on, a press at or right of maxX - viewWidth counts as being on the
						// knob and is measured from maxX. A press farther left keeps offsetX at 0,
						// so the knob follows the finger's absolute x.
						offsetX = downX - maxX;
					}
					else if (on && (downX < maxX - viewWidth)) 
					{
						offsetX = 0;
					}
					
					//测速
					velocityTracker = VelocityTracker.obtain();
					velocityTracker.addMovement(event);
					break;
				case MotionEvent.ACTION_MOVE:
					moveX = (int) event.getX();
					
					int distX = moveX - downX;
					// A move of more than 10 px from the press counts as a drag; smaller jitter
					// still ends as a tap.
					if(Math.abs(distX) > 10)
					{
						moved = true;
					}
					
					if(moved)
					{
						//当前滑块位置X = 初始点+滑动距离 - 点击点初始与滑块位置偏移 
						currentX = distX+downX-offsetX;
						// The position just computed equals moveX - offsetX. For example, when
						// off, a press at 30 and a move to 90 give 60, which is then clamped to
						// the travel range.
						if(currentX < minX)
						{
							currentX = minX;
						}
						if(currentX > maxX)
						{
							currentX = maxX;
						}
						slideView.setTranslationX(currentX);
						
						Math.abs(currentX-minX);
						// Alpha scales with position; a knob at 60 with maxX 120 gives 127.
						int absMovedX = Math.abs((currentX - minX) * 255 / maxX); 
						shadowView.getBackground().setAlpha(absMovedX);
					}
					
					//测速 
					velocityTracker.addMovement(event);
					break;
					//cancel中一般为滑动事件中断事件（大部分都是由ActionMove造成） 
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_OUTSIDE:
					// A release within 300 ms of the last accepted one is dropped before any state
					// change or animation.
					if(isRapidClick())
					{
						return true;
					}
					
					// Covers a release that arrives without an earlier press having created the
					// tracker.
					if(velocityTracker == null)
					{
						return true;
					}
					
					moveX = (int) event.getX();
					
					velocityTracker.addMovement(event);
					velocityTracker.computeCurrentVelocity(1000);//1s内的平均速度,单位px/s
					float velocity = Math.abs(velocityTracker.getXVelocity());
					needsNotify = false;
					//如果速度计操作有效，则根据当前滑动方向切换ON
					if(velocity > flingThreshold && moved)
					{
						// A fast drag is decided by direction: ending right of the press means on,
						// and ending left or level means off.
						boolean swon = false;
						if(moveX > downX)
						{
							swon = true;
						}
						if(swon != on)
						{
							on = swon;
							needsNotify = true;
						}
					}
					else if (moved)
					{
						// A slow drag is decided by position: ending right of middle means on.
						boolean swon = false;
						if(currentX > middle)
						{
							swon = true;
						}
						if(swon != on)
						{
							on = swon;
							needsNotify = true;
						}
					} 
					else
					{
						// No drag means a tap, which always toggles the state.
						on = !on;
						needsNotify = true;
					}
					//根据ON的最新状态，动画到最终需要变换的位置 
					int toX = (on) ? maxX : minX;
					slideView.animate().translationX(toX).setDuration(200).setListener(new Animator.AnimatorListener() {
						
						@Override
						public void onAnimationStart(Animator animation) {
							
						}
						
						@Override
						public void onAnimationRepeat(Animator animation) {
							
						}
						
						@Override
						public void onAnimationEnd(Animator animation) {
							// needsNotify is set only when on actually changed, so settling back
							// to the same state animates without a callback.
							if(listener != null && needsNotify)
							{
								listener.onResult(0, on);
							}
							
							shadowView.getBackground().setAlpha(on?255:1);
						}
						
						@Override
						public void onAnimationCancel(Animator animation) {
							
						}
					});
					break;
				}
				return true;
			}
		});
	}
	
	long lastClickTime = 0;
	
	/**
	 * lastClickTime moves only on accepted releases, so a burst of rapid releases is measured from
	 * the first one.
	 */
	final boolean isRapidClick()
	{
		boolean rs = false;
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < 300) {   
        	rs =  true;   
        }else
        {
	        lastClickTime = time;
        }
        return rs;
	}
}
