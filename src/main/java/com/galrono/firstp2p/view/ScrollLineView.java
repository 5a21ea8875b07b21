/*
 * Renders a tab indicator line and slides it horizontally to the selected slot. The constructor
 * inflates the layout and queues a runnable that, once the line image has a measured width,
 * records that width and centres the line on slot 0. computeTranslation turns an index and a
 * fractional offset into a translationX. slideTo animates to that value, ignores calls while a
 * slide is running, and reports completion through a callback.
 */
package com.galrono.firstp2p.view;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.AppLog;

public class ScrollLineView
{
	View view;
	
	/**
	 * Step in pixels between adjacent indexes, as computeTranslation uses it.
	 */
	float ratio = 0f;//移动相对总距离的比例
	
	ImageView lineImage;
	
	float lineWidth = 0f;
	
	boolean animating = false;
	
	public ScrollLineView(Context context, int tabCount, int currentIndex)
	{
		super();
		AppLog.logDebug("scrolllinveview=="+tabCount);
		LayoutInflater inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.scroll_line, null);
		
		lineImage = (ImageView) view.findViewById(R.id.scroll_img_line);
		// The runnable is queued, so it runs after the constructor has set ratio and once the view
		// can report a measured width.
		lineImage.post(new Runnable() {
			
			@Override
			public void run() {
				lineWidth = lineImage.getWidth();
				AppLog.logDebug(ratio + "," + lineWidth);
				lineImage.setTranslationX(computeTranslation(0, 0f));
			}
		});
		// Callers pass the container width and the number of tabs, so ratio is the slot width. Float
		// division keeps the fraction and does not throw on 0.
		ratio = tabCount / (float) currentIndex;
	}


	/**
	 * 计算当前位置lineImage的translationX
	 * @param position 当前index(类似array下标从0开始)
	 * @param positionOffset 某个view的偏移值
	 * @return
	 */
	private float computeTranslation(int position, float positionOffset)
	{
		// Adding half a slot and subtracting half the line centres the line in its slot. For
		// example, ratio 120 and line width 40 give 2*120 + 60 - 20 = 280 for index 2.
		return position * ratio + (positionOffset * ratio) +(ratio/2 - lineWidth/2);
	}
	
	public void slideTo(int index, final ResultCallback callback)
	{
		// While a slide is running, this request is dropped and its callback is never invoked.
		if(animating){
			return ;
		}
		
		float toX = computeTranslation(index, 0);
		lineImage.animate().setDuration(200).translationX(toX).setListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				// The flag is raised only when the animation starts, so calls made before that
				// still pass the check above.
				animating = true;
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				callback.onResult(0, "");
				animating = false;
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
	}
	
	public View getView()
	{
		return view;
	}
}
