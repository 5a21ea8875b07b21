/*
 * A ViewPager that tells a listener when the user swipes left on the last page. onTouchEvent
 * records the largest leftward travel of the gesture. On release, if the finger ended within 30 px
 * of that maximum and currentIndex equals maxPage, the callback gets onResult(0, ""). Every event
 * is still passed to ViewPager.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galrono.firstp2p.callback.ResultCallback;

public class GuideViewPager extends ViewPager {

    
    public GuideViewPager(Context context) {
		super(context);
	}
    public GuideViewPager(Context context, AttributeSet attrs) {
  		super(context, attrs);
  	}
    
    
    int maxPage=0;
    int currentIndex=0;
    
    ResultCallback inRightEdgeListener;
	
	public void setMaxPage(int count){
		this.maxPage=count;
	} 
	
	public void setCurrentIndex(int index){
		// Stored one-based, so index 2 of a three-page guide gives 3, matching setMaxPage(3).
		this.currentIndex=index+1;
	}
	
	public void setInRightEdgCallBack(ResultCallback calBack){
		this.inRightEdgeListener=calBack;
	}
	
	float downX= 0.0f;
	float deltaX = 0.0f;
	float maxDeltaX = 0.0f;
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float x;
		 switch (ev.getAction()){
		 case MotionEvent.ACTION_DOWN:
			  x = ev.getX();
			  downX = x;
			  deltaX=0;
			  maxDeltaX=0;
			  break;
		 case MotionEvent.ACTION_MOVE:
			  x = ev.getX();
			  // Positive while the finger is left of the press point.
			  deltaX=downX-x;
			  if(deltaX>maxDeltaX){
				  maxDeltaX = deltaX;
			  }
			  break;
		 case MotionEvent.ACTION_UP:
			// A tap with no move also passes, since both values stay 0.
			if(maxDeltaX-30.0f<=deltaX){//右滑
				if(maxPage==currentIndex){
					if(inRightEdgeListener!=null){
						inRightEdgeListener.onResult(0, "");
					}
				}
			}
		  }
		 
		 return super.onTouchEvent(ev);
	}
}
