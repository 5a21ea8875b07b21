/*
 * Adds pull-to-refresh header and footer modules to a vertical scroll view. When scrolling clamps
 * at the top or bottom, onOverScrolled marks that end active. onTouchEvent then feeds damped
 * finger movement into that module's visible height through moveModule, and on release starts
 * loading if the height passed the module's threshold. animateBack runs the shared Scroller, and
 * computeScroll copies its position into each inactive module every frame. Callers end a load with
 * finishRefresh, which lets the module retract fully.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.galrono.firstp2p.view.TwoDirXScollModule.ModuleType;

public class TwoDirXScrollView extends ScrollView {

	/**
	 * -1 means there is no reference point; it is set on the next event and reset when each
	 * gesture ends.
	 */
	private float lastTouchY = -1;
	private boolean headerActive = false;
	private Scroller scroller;

	private boolean headerEnabled = true;
	private TwoDirXScollModule headerModule;
	boolean headerLoading = false;
	/**
	 * Pull threshold: a visible height above this starts loading on release, and it is the height
	 * the module settles at while loading.
	 */
	int headerHeight;

	private boolean footerActive = false;
	private boolean footerEnabled = true;
	private TwoDirXScollModule footerModule;
	boolean footerLoading = false;
	int footerHeight;

    private ScrollDirectionListener scrollListener;
    /**
     * When true, every touch event is taken from the children and handled here.
     */
    private boolean requireInterpect = false;

	public TwoDirXScrollView(Context context) {
		super(context);
		initViews(context);
	}

	public TwoDirXScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public TwoDirXScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void bindLayoutListener(View view, ModuleType type) {
		ModuleLayoutListener layoutListener = new ModuleLayoutListener(this, type, view);
		ViewTreeObserver observer = getViewTreeObserver();
		observer.addOnGlobalLayoutListener(layoutListener);
	}

	private void initViews(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		headerModule = new TwoDirXScollModule(context);
		footerModule = new TwoDirXScollModule(context);

		headerModule.setModuleType(ModuleType.HEADER);
		footerModule.setModuleType(ModuleType.FOOTER);

		// Each module gets a layout listener on this view's tree and a height listener on its own
		// tree.
		bindLayoutListener(headerModule, ModuleType.HEADER);
		bindLayoutListener(footerModule, ModuleType.FOOTER);

		this.bindModuleLayoutListener(headerModule, ModuleType.HEADER);
		this.bindModuleLayoutListener(footerModule, ModuleType.FOOTER);
	}

	private void bindModuleLayoutListener(TwoDirXScollModule targetModule, ModuleType type) {
		TwoDirHeightListener heightListener = new TwoDirHeightListener(this, type, targetModule);
		ViewTreeObserver moduleObserver = targetModule.getViewTreeObserver();
		moduleObserver.addOnGlobalLayoutListener(heightListener);
	}

	/**
	 * A disabled end keeps its layout space (INVISIBLE, not GONE) and can still be dragged, but a
	 * release never sets it loading and moveModule leaves its state alone.
	 */
	public void setPushEnable(boolean enable, ModuleType type) {
		if (type == ModuleType.HEADER) {
			headerEnabled = enable;
			headerModule.getHeadViewContent().setVisibility(headerEnabled ? VISIBLE : INVISIBLE);
		} else if (type == ModuleType.FOOTER) {
			footerEnabled = enable;
			footerModule.getHeadViewContent().setVisibility(footerEnabled ? VISIBLE : INVISIBLE);
		}
	}

	public void setAllPushRefreshEnable(boolean enable) {
		setPushEnable(enable, ModuleType.HEADER);
		setPushEnable(enable, ModuleType.FOOTER);
	}

    public boolean isRequireInterpect() {
        return requireInterpect;
    }

    public void setRequireInterpect(boolean requireInterpet) {
        this.requireInterpect = requireInterpet;
    }

	public void finishRefresh(ModuleType type) {
		// Acts only while loading; clearing the flag before animateBack makes the module retract
		// to 0 instead of stopping at its threshold.
		if (type == ModuleType.HEADER && headerLoading) {
			headerLoading = false;
			animateBack(type);
		} else if (type == ModuleType.FOOTER && footerLoading) {
			footerLoading = false;
			animateBack(type);
		}
	}

	public void finishAllRefresh() {
		finishRefresh(ModuleType.HEADER);
		finishRefresh(ModuleType.FOOTER);
	}

	private void animateBack(ModuleType type) {
		int distance;
		if (type == ModuleType.HEADER) {
			headerActive = false;
			distance = headerModule.getVisiableHeight();
			if (distance == 0) {
				return;
			}
			// While loading at or under the threshold, the module is left where it is.
			if (headerLoading && distance <= this.headerHeight) {
				return;
			}
			int destHeight = 0;
			// Example: loading with visible height 150 and threshold 100 gives startScroll(0, 150,
			// 0, -50), ending at 100; when not loading it ends at 0.
			if (headerLoading && distance > this.headerHeight) {
				destHeight = this.headerHeight;
			}
			// Shrinks the visible height from its current value to destHeight over 400ms; the footer runs
			// the same range negated.
			scroller.startScroll(0, distance, 0, destHeight - distance, 400);
		} else if (type == ModuleType.FOOTER) {
			footerActive = false;
			distance = footerModule.getVisiableHeight();
			if (distance == 0) {
				return;
			}
			if (footerLoading && distance <= this.footerHeight) {
				return;
			}
			int destHeight = 0;
			if (footerLoading && distance > this.footerHeight) {
				destHeight = this.footerHeight;
			}
			// Footer runs on negative Y: visible 150 with threshold 100 scrolls from -150 to -100,
			// which computeScroll turns back into 150 to 100.
			scroller.startScroll(0, -distance, 0, distance - destHeight, 400);
		}

		invalidate();
	}

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isRequireInterpect() ? true : super.onInterceptTouchEvent(ev);
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Covers a gesture whose DOWN never reached this view, so the first MOVE still has a
		// reference.
		if (lastTouchY == -1) {
			lastTouchY = event.getRawY();
		}

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchY = event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				float del = event.getRawY() - lastTouchY;
				lastTouchY = event.getRawY();
				// Finger moves count at 1/1.8, so a 90 px drag changes the height by 50. A shown
				// module follows both directions; a hidden one only grows on a pull away from the
				// content.
				if (headerActive && ((headerModule.getVisiableHeight() > 0) || del > 0)) { //header
					moveModule(del / 1.8f, ModuleType.HEADER);
				} else if (footerActive && ((footerModule.getVisiableHeight() > 0) || del < 0)) { //footer
					moveModule(del * -1 / 1.8f, ModuleType.FOOTER);
				}
				break;
			// UP, CANCEL and any other action end the gesture.
			default:
				lastTouchY = -1; // reset
				if (headerActive) {
					// The listener is told once per release that crosses the threshold, before the
					// retract animation starts.
					if (headerEnabled && headerModule.getVisiableHeight() > headerHeight) {
						headerLoading = true;
						headerModule.setState(2);
                        if (scrollListener != null) {
                            scrollListener.onScrollDirection(ScrollDirectionListener.ScrollDirection.DIR_TOP);
                        }
					}
					animateBack(ModuleType.HEADER);
				}
				if (footerActive) {
					if (footerEnabled && footerModule.getVisiableHeight() > footerHeight) {
						footerLoading = true;
						footerModule.setState(2);
                        if (scrollListener != null) {
                            scrollListener.onScrollDirection(ScrollDirectionListener.ScrollDirection.DIR_FOOT);
                        }
					}
					animateBack(ModuleType.FOOTER);
				}
				break;
		}
		return super.onTouchEvent(event);
	}

	private void moveModule(float del, ModuleType type) {
		if (type == ModuleType.HEADER) {
			headerModule.setVisiableHeight((int) del + headerModule.getVisiableHeight());
			// Skipped while loading, so the state 2 set on release is not overwritten by dragging.
			if (headerEnabled && !headerLoading) {
				if (headerModule.getVisiableHeight() > headerHeight) {
					headerModule.setState(1);
				} else {
					headerModule.setState(0);
				}
			}
			// Pins the content to the top while the header grows; the footer branch pins it to the
			// bottom.
			scrollTo(0, 0);
		} else if (type == ModuleType.FOOTER) {
			footerModule.setVisiableHeight((int) del + footerModule.getVisiableHeight());
			if (footerEnabled && !footerLoading) {
				if (footerModule.getVisiableHeight() > footerHeight) {
					footerModule.setState(1);
				} else {
					footerModule.setState(0);
				}
			}
			scrollTo(0, getMAXScrollY());
		}
	}

	public int getMAXScrollY() {
		// Child height minus viewport, floored at 0: child 1200 in a view of 800 gives 400, child
		// 500 gives 0. Needs a child at index 0.
		int maxHeight = getChildAt(0).getHeight() - getHeight();
		return maxHeight >= 0 ? maxHeight : 0;
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		// Only a clamped scroll at an end activates that end, and the other end is deactivated so
		// one gesture drives one module.
		if (scrollY == 0 && clampedY) {
			headerActive = true;
			footerActive = false;
		}
		if (scrollY == getMAXScrollY() && clampedY) {
			footerActive = true;
			headerActive = false;
		}

		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// The active module follows the finger, so only inactive ones take the animated value.
			if (!headerActive) {
				headerModule.setVisiableHeight(scroller.getCurrY());
			}
			if (!footerActive) {
				// 页尾向反方向滑
				int finalY = scroller.getCurrY() < 0 ? (scroller.getCurrY() * -1) : scroller.getCurrY();
				footerModule.setVisiableHeight(finalY);
			}
			postInvalidate();
		}
		super.computeScroll();
	}

    /**
     * Told which end started loading when a release crosses that end's threshold.
     */
    public interface ScrollDirectionListener {
        public void onScrollDirection(ScrollDirection direction);
        public enum ScrollDirection {
            DIR_TOP, DIR_FOOT;
        }
    }

    public void setIXScrollViewListener(ScrollDirectionListener listener) {
        scrollListener = listener;
    }
}
