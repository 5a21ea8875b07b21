/*
 * Lets the user drag this layout's content vertically between an expanded state (scroll offset 0,
 * scrollState 2) and a collapsed state (scroll offset equal to the view height, scrollState 1).
 * dispatchTouchEvent and onInterceptTouchEvent decide whether a vertical move belongs to the inner
 * list or to this layout. They check the list's first visible item and the saved screen position
 * of a header panel. Once this layout intercepts, onTouchEvent scrolls it with the finger and on
 * release picks a target state from the fling speed or the drag distance. animateToState then
 * drives an OverScroller that computeScroll advances through the clamped scrollTo.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.OverScroller;
import android.widget.ScrollView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.AppLog;

public class DragLinearLayout extends LinearLayout {
	/**
	 * 记录当前状态：2表示展开，1表示收起
	 */
	public int scrollState = 2;
	
	/** 是否允许拖动 */
	public boolean dragEnabled = true;
	
	/** 控制当前是否正在拖动, 如果是, onInterceptTouchEvent返回真, 该类截获touch事件进行处理 */
	private boolean intercepting = false;
	
	/** 界定用户是向上抛动内容区还是向下抛动 */
	private int flingThreshold = 4000;
	
	/** 系统所能识别的最小滑动位移 */
	private int touchSlop;
	
	/**
	 * Upper bound passed to computeCurrentVelocity, so the release speed compared with
	 * flingThreshold is capped at the platform maximum.
	 */
	private int maxFlingVelocity;
	
	/** 记录上一次动作的Y坐标 */
	private float lastTouchY;
	
	/** 记录按下时的Y坐标 */
	private float downY;
	
	/**　按下点与当前点的Y差值，正数表示向上拖动　*/     
	private float dragOffset;        
	
	private OverScroller scroller;
	private ResultCallback callback;
	private VelocityTracker velocityTracker;
	
	private ViewPager viewPager;
	private XListView xListView;
	private ListView listView;
	private ScrollView scrollView;
	/**
	 * These flags select which top-of-content check onInterceptTouchEvent uses in the collapsed
	 * state; setScrollView sets scrollViewMode, and with neither flag set the ViewPager/XListView
	 * lookup under bottomContent is used.
	 */
	private boolean listViewMode = false;
	private boolean scrollViewMode = false;
	private View bottomContent;
	
	/** 用于判断touch是否由contentview截获并处理 */
	private boolean touchHandled = false;
	private ViewGroup topContainer;
	
	
	public DragLinearLayout(Context context) {
		super(context);
		initScroller(context);
	}
	
	public DragLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroller(context);
	}
	
	/**
	 * Both constructors call this, so the scroller and the density-scaled slop and velocity limits
	 * exist before any touch or computeScroll.
	 */
	private void initScroller(Context context) {
		scroller = new OverScroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
	}
	
	/**
	 * 获取内容区第一个Item位置
	 * 
	 */
	public View getFirstItem(){
		// The ViewPager is looked up inside bottomContent once and cached; the XListView of the
		// current page's fragment is looked up on every call and cached in xListView for
		// onInterceptTouchEvent. Any lookup failure is caught and null is returned.
		View v = null;
    	if(viewPager == null){
    		if(bottomContent == null){
    			return null;
    		}
			viewPager = (ViewPager) bottomContent.findViewById(R.id.vp_invite_new);
    	}
    	int current = viewPager.getCurrentItem();
    	Fragment f = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, current);
    	try {
    		xListView = (XListView)f.getView().findViewById(R.id.xlv_invitelist);
    		// getChildAt indexes the attached child views, so this is the top child while the
    		// first visible position is 0.
    		v = xListView.getChildAt(xListView.getFirstVisiblePosition());
    		
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
		return v;
	}
	
	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		final float y = ev.getY();
		float dy;
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			dy = y - lastTouchY;
			
			// Here lastTouchY is only set on DOWN, so dy is the distance from the press point, and
			// jitter within the slop goes straight to normal dispatch.
			if(Math.abs(dy) > touchSlop) {
				
				// 判断ListView是否已经把事件消耗掉了
				// touchHandled代表ListView是否已经消耗了本次事件
				if (bottomContent != null && !touchHandled && dy > 0) {
					// Set first so the hand-off below is tried at most once until
					// onInterceptTouchEvent resets the flag on a collapsed-state move.
					touchHandled = true;
					
					// 列表已到顶部时才触发拖拽
					View v = getFirstItem();
					// location[1] is whatever saveViewLocation last stored during an earlier
					// intercept pass; 0 means the header panel sits right under the title bar.
					if (null != v && v.getTop() == 0 && location[1] == 0) {
						// 模拟取消事件，目的是让ListView放弃本次事件
						ev.setAction(MotionEvent.ACTION_CANCEL);
						// The cancel goes through this method again, reaching the default branch
						// and super, so children drop the gesture; the same event re-sent as DOWN
						// then restarts the gesture from this point, with this layout deciding
						// afresh.
						MotionEvent cancelEvent = MotionEvent.obtain(ev);
						dispatchTouchEvent(cancelEvent);

						// 模拟手指按下事件，目的是让父容器接收本次事件
						cancelEvent.setAction(MotionEvent.ACTION_DOWN);
						return dispatchTouchEvent(cancelEvent);
					}
				}
			}
			break;
		}
		
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * 判断是否需要截获touch事件，进行处理
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		final float y = ev.getY();
		float dy;
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = y;
			// downY is the reference for dragOffset in onTouchEvent.
			downY = y;
			break;
			
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Ends interception so the next gesture starts undecided.
			intercepting = false;
			break;
			
		case MotionEvent.ACTION_MOVE:
			dy = y - lastTouchY;
			
			// Once intercepting is true the decision is kept for the rest of the gesture; later
			// moves only feed the velocity tracker.
			if(!intercepting) {
				AppLog.logInfo(Math.abs(dy) > touchSlop ? "true" : "false");
				
				if(Math.abs(dy) > touchSlop) {
					// Collapsed: the inner content keeps the touch unless it is at its top and the
					// finger moves down (dy > 0). Expanded: any move past the slop is taken.
					if(scrollState == 1) {
						touchHandled = false;
					
						// 判断该listView是否已经消耗掉了本次事件...此UI我们不希望listview消耗掉事件
						if(listViewMode) {
							// 当listView没有子项时
							if (listView.getChildCount() == 0) {
								intercepting = true;
							} else if (isListAtTop() && dy > 0) {
								// 已到顶部且向下拖动
								intercepting = true;
							}
						} else if(scrollViewMode) {
							// 已到顶部且向下拖动
							if (isAtTop() && dy > 0) {
								intercepting = true;
							}
							
						} else {
							if(null != bottomContent) {
								if (dy > 0) {
									View menuPanel = bottomContent.findViewById(R.id.ll_invite_head);
									
									// Stores the header's Y, adjusted for status bar and title
									// bar, into location for both touch handlers.
									saveViewLocation(menuPanel);
									View v = getFirstItem();
									// 列表容量为0的情况
									if (null != v && ((xListView.getCount() == 0 && location[1] == 0) || 
											(null != v && v.getTop() == 0 && location[1] == 0))) {
										intercepting = true;
										// Moving lastTouchY here makes onTouchEvent's first scroll
										// start from this point instead of jumping by the slop
										// distance.
										lastTouchY = y;
									}
									
									if (null == v && null != xListView && xListView.getChildCount() == 0 && location[1] == 0) {
										intercepting = true;
										lastTouchY = y;
									}
								}
							} else {
								intercepting = false;
							}
						}
					} else {
						// 未收起时直接截获
						intercepting = true;
					}
				}
			}
			
			// Moves are recorded even before interception, so the release speed covers the whole
			// gesture.
			getVelocityTracker().addMovement(ev);
			break;
		}
		
		return intercepting ? true : super.onInterceptTouchEvent(ev);
	}
	
	/**
	 * 当重写了onInterceptTouchEvent后，需同时重写该方法，否则无法响应滑动
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		final float y = ev.getY();
		
		getVelocityTracker().addMovement(ev);
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// A touch during an animation stops it so the finger takes over at the current offset.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastTouchY = y;
			downY = y;
			dragOffset = 0;
			// Returning true on DOWN keeps the following MOVE and UP events coming to this view.
			return true;
			
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			intercepting = false;
			// Pixels per second, positive when the finger moves down, which opens; e.g. -5000
			// exceeds 4000 in size and collapses, while -3000 falls back to isScrollNearEdge.
			getVelocityTracker().computeCurrentVelocity(1000, maxFlingVelocity);
			int initialVelocity = (int) velocityTracker.getYVelocity();
			
			if (Math.abs(initialVelocity) > flingThreshold) {
				// 手指抛动
				animateToState(initialVelocity > 0);
			} else {
				// 否则, 滑动到最近的边缘
				animateToState(isScrollNearEdge());
			}
			
			releaseVelocityTracker();
			break;
			
		case MotionEvent.ACTION_MOVE:
			float dy = y - lastTouchY;
			
			// Positive when the finger is above the press point; isScrollNearEdge uses it on
			// release.
			dragOffset = downY-y;

				// With topContainer set, an upward move past the slop scrolls at once and leaves
				// the case before the callback.
				if(topContainer != null && dy<0 && Math.abs(dy)>touchSlop){
					int nIntOffset = (int)-dy;
					scrollBy(0, nIntOffset); // 更新界面
					AppLog.logDebug("nIntOffset", nIntOffset+"");
					lastTouchY = y;
					invalidate();
					break;
				}
				
				if(!intercepting && Math.abs(dy) > touchSlop) {
					intercepting = true;
				}
			
				if(intercepting) {
					// A negative dy (finger moving up) gives a positive scroll toward collapse;
					// scrollBy passes through the overridden scrollTo, so height 800, scrollY 780
					// and dy -50 ends at 800, not 830.
					scrollBy(0, (int)-dy); // 更新界面
					lastTouchY = y;
				}
				
				isScrollNearEdge();
			
			if (callback != null) {
				// scrollState only changes in animateToState, so during a drag this reports the
				// state from before the drag.
				callback.onResult(getCurrentLoc());
			}
			
			break;
		}
		
		return super.onTouchEvent(ev);
	}
	
	/**
	 * 判断松手后应展开（true）还是收起（false）
	 *
	 * @return
	 */
	private boolean isScrollNearEdge() {
		// Drags over 400 px decide by direction alone. Otherwise the layout opens only while less
		// than half its height is scrolled away: height 800 with scrollY 300 gives 500 > 300 and
		// opens, scrollY 400 gives 400 <= 400 and collapses.
		if(dragOffset > 400) {
			return false;
		}
		if(dragOffset < -400) {
			return true;
		}
		
		int scrollTop = getScrollY();
		final int contHeight = getHeight();
		
		if(contHeight - scrollTop <= scrollTop + 0) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * 判断列表是否已滑到顶部
	 *
	 * @return
	 */
	private boolean isListAtTop() {
		// With topContainer set only its screen Y counts; otherwise the list is at top when
		// position 0 is visible and its first child's screen Y equals the list's own.
		if(listView != null){
			if(topContainer != null){
				int[] locations = new int[2];
				topContainer.getLocationOnScreen(locations);
				if (locations[1] == 0) {
					return true;
				}else{
					return false;
				}
			}
			if (listView.getFirstVisiblePosition() == 0) {
				int[] containerLocation = new int[2];
				int[] listviewLocation = new int[2];
				listView.getChildAt(0).getLocationOnScreen(containerLocation);
				listView.getLocationOnScreen(listviewLocation);
				if (containerLocation[1] == listviewLocation[1]) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Shared by saveViewLocation and both touch handlers; element 1 holds the Y below the status
	 * bar and title bar.
	 */
	private int[] location = new int[2];
	
	/**
	 * 获得View在屏幕中的位置
	 */
	public void saveViewLocation(View view) {
		view.getLocationOnScreen(location);//获取在当前窗口内的绝对坐标
		// Example: screen Y 150, status bar 50, title bar 100 gives 0, meaning directly under the
		// title bar.
		location[1] = location[1] - getStatusBarHeight() - titlebarHeight;
	}
	
	/**
	 * Also true when topContainer exists with zero height, whatever the ScrollView offset.
	 */
	public boolean isAtTop() {
		if (scrollView != null && scrollView.getScrollY() == 0)
			return true;

		if (topContainer != null && topContainer.getHeight() == 0)
			return true;

		return false;
	}
	
	/**
	 * 拖到指定状态
	 * 
	 * @param isOpen 是否要打开控制区
	 */
	private void animateToState(boolean isOpen) {
		// Opening targets scrollY 0, closing targets getHeight(); the duration is half the
		// distance in ms, e.g. 600 px left gives 300 ms.
		int dy = 0;
		if (isOpen) // 尝试去打开
			dy = 0 - getScrollY();
		else
			dy = getHeight() - getScrollY();
		
		int duration = Math.abs(dy / 2);
		scroller.startScroll(0, getScrollY(), 0, dy, duration);
		invalidate();
		
		// The state is set at the start, so getCurrentLoc reports the target while the animation
		// still runs.
		scrollState = isOpen ? 2 : 1;
		
		// 需要把动画信息告诉外面
		if (callback != null) {
			// The same arguments are sent for opening and closing.
			callback.onResult(2, "");
		}
	}
	
	// 限制滚动范围在0到控件高度之间
	@Override
	public void scrollTo(int x, int y) {
		// Keeps every scroll, including scrollBy and scroller frames, within 0..getHeight(); equal
		// values skip the super call.
		if (y < 0) {
			y = 0;
		}
		
		// 不可以上拉
		if (y > getHeight()) {
			y = getHeight();
		}
		
		if (y != getScrollY()) {
			super.scrollTo(x, y);
		}
	}
	
	@Override
	public void computeScroll() {
		// Called during drawing; invalidate requests the next frame until the scroller reports it
		// has finished.
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			invalidate();
		}
	}
	
	public int getCurrentLoc() {
		return scrollState;
	}
	
	/**
	 * Obtained lazily and recycled on UP/CANCEL in onTouchEvent, so each gesture gets a fresh
	 * tracker.
	 */
	private VelocityTracker getVelocityTracker() {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		
		return velocityTracker;
	}
	
	private void releaseVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
	
	public void setBottomContent(View bottomContent) {
		this.bottomContent = bottomContent;
	}
	
	public void setCallback(ResultCallback callBack) {
		this.callback = callBack;
	}
	
	/**
	 * 获取状态栏高度
	 * 
	 * @return
	 */
	public int getStatusBarHeight() {  
        int result = 0;  
        // Looks up the platform status bar dimension by name; 0 is returned if it is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");  
        if (resourceId > 0) {  
            result = getResources().getDimensionPixelSize(resourceId);  
        }  
        return result;  
    }
	
	public void setScrollView(ScrollView scrollView) {
		this.scrollView = scrollView;
		this.scrollViewMode = true;
	}
	
	private int titlebarHeight;
	public void setTitlebarHeight(int height){
		this.titlebarHeight=height;
	}
}
