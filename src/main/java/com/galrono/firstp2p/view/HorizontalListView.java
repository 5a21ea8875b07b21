/*
 * Lays out adapter items side by side and scrolls them by an X offset, keeping children only for
 * items that overlap the visible width. Each layout pass compares the applied offset currentX with
 * the target nextX, drops children that have left the view, adds adapter views on either side, and
 * then shifts every child by the difference. A Scroller moves nextX during flings, and the gesture
 * detector feeds touches into it. Removed children wait in a queue and return as convertView on
 * the next getView call.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 横向滚动的列表：只为可见的条目创建视图，滑出的视图回收复用。容器视图（外层的纵向列表）在横向拖动期间不拦截触摸。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    ListAdapter adapter;
    /** 第一个可见子视图之前的位置 */
    int leftViewIndex = -1;
    /**
     * Adapter position of the next item to append on the right; the attached children cover
     * leftViewIndex+1 through rightViewIndex-1.
     */
    private int rightViewIndex = 0;
    /**
     * currentX is the offset the last layout applied; nextX is the target for the next layout.
     */
    private int currentX;
    int nextX;
    /**
     * Stays at Integer.MAX_VALUE until the last adapter item has been attached, so scrolling to
     * the right is unbounded before then.
     */
    private int maxX = Integer.MAX_VALUE;
    /**
     * X of the first child's left edge; positionItems lays the children out from here.
     */
    private int displayOffset = 0;
    private Scroller scroller;
    private GestureDetector gesture;
    /**
     * Recycle queue; poll returns null when it is empty, so getView then has to create a new view.
     */
    private Queue<View> removedViews = new LinkedList<View>();
    OnItemSelectedListener onItemSelectedListener;
    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;
    /**
     * When set, the next onLayout rebuilds every child but keeps the scroll offset.
     */
    boolean dataChanged = false;
    private View containerView;
    private float touchStartX;
    private float touchStartY;
    private DataSetObserver dataObserver = new HorizontalListDataObserver(this);

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(getContext());
        gesture = new GestureDetector(getContext(), new HorizontalListGestureListener(this));
        initView();
    }

    private synchronized void initView() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
    }

    /** 横向拖动时请求该视图不拦截触摸事件 */
    public void setContainerView(View containerView) {
        this.containerView = containerView;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves to the new adapter, so notifications from the old one stop reaching
        // this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reset();
    }

    @Override
    public void setSelection(int position) {
    }

    synchronized void reset() {
        initView();
        // Children are dropped outside a layout pass, and the pass requested next rebuilds them
        // from position 0.
        removeAllViewsInLayout();
        requestLayout();
    }

    private void addAndMeasureChild(View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        // Position -1 appends on the right and 0 prepends on the left; addViewInLayout does not
        // request another layout.
        addViewInLayout(child, viewPos, params, true);
        // Height is capped at this view's height; a positive fixed width is used exactly,
        // otherwise the child may take up to this view's full width.
        int heightSpec = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST);
        int widthSpec = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST);
        child.measure(widthSpec, heightSpec);
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // oldX survives the reset by initView. At offset 250, the rebuild fills from item 0
            // with dx -250 and shifts the children back to where they were.
            int oldX = currentX;
            initView();
            removeAllViewsInLayout();
            nextX = oldX;
            dataChanged = false;
        }
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        // nextX is clamped to [0, maxX], and reaching either bound also stops a running fling.
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }

        // A negative dx moves content left. For example, currentX 100 and nextX 130 give dx -30,
        // so every child moves 30 pixels left.
        int dx = currentX - nextX;
        // Removal runs before filling, so views queued here can be reused in the same pass.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = nextX;

        // computeScrollOffset has already advanced the scroller for this frame; while it is
        // unfinished, another HorizontalListLayoutRunnable is posted.
        if (!scroller.isFinished()) {
            post(new HorizontalListLayoutRunnable(this));
        }
    }

    private void fillList(int dx) {
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);

        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, int dx) {
        // Items are appended until the shifted right edge reaches the width. With width 300, dx 0
        // and items 120 wide, three items attach and the edge ends at 360.
        while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            View child = adapter.getView(rightViewIndex, removedViews.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            // 最后一个条目已放入时才知道可滚动的最大距离
            if (rightViewIndex == adapter.getCount() - 1) {
                // Four 100-pixel items in a 300-pixel view at currentX 0 end at 400, which gives
                // maxX 100; a list narrower than the view gives 0.
                maxX = Math.max(currentX + rightEdge - getWidth(), 0);
            }
            rightViewIndex++;
        }
    }

    private void fillListLeft(int leftEdge, int dx) {
        while (leftEdge + dx > 0 && leftViewIndex >= 0) {
            View child = adapter.getView(leftViewIndex, removedViews.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            leftViewIndex--;
            // displayOffset moves left by each prepended width, so the new first child starts at
            // the right place.
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        // A child is dropped once its shifted right edge is at or left of 0, and its width goes
        // into displayOffset so the children after it keep their places.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            removedViews.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }

        child = getChildAt(getChildCount() - 1);
        // A child whose shifted left edge is at or past the width is dropped, and rightViewIndex
        // steps back so that item is added again later.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            removedViews.offer(child);
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
                left += childWidth;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Intercept control only runs when a ViewGroup container has been set.
        if (containerView instanceof ViewGroup) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                touchStartX = ev.getX();
                touchStartY = ev.getY();
            }
            // A move that is more horizontal than vertical since the down, such as 30 px across
            // and 10 px down, stops the container from intercepting. The block lasts until up or
            // cancel, even if later moves turn vertical.
            if (action == MotionEvent.ACTION_MOVE
                    && Math.abs(ev.getX() - touchStartX) > Math.abs(ev.getY() - touchStartY)) {
                ((ViewGroup) containerView).requestDisallowInterceptTouchEvent(true);
            } else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_CANCEL) {
                ((ViewGroup) containerView).requestDisallowInterceptTouchEvent(false);
            }
        }
        // The gesture detector sees every event whatever the children returned, and either result
        // counts as handled.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gesture.onTouchEvent(ev);
        return handled;
    }

    boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            // Velocity is negated because a leftward swipe has negative velocity but must raise X.
            // The fling starts from nextX, stays within 0 and maxX, and takes the same lock as
            // onLayout.
            scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    boolean handleDown(MotionEvent e) {
        // A touch down stops any fling, so the list halts under the finger.
        scroller.forceFinished(true);
        return true;
    }
}
