/*
 * A ListView whose rows can be dragged to new places. A press on a row's handle is intercepted in
 * onInterceptTouchEvent, and startDrag asks the FloatViewFactory for a copy of the row. From then
 * on onTouchEvent moves that copy and dispatchDraw paints it over the list at floatPoint. On
 * release stopDrag clamps the target to the data rows and gives the DropListener header-free
 * positions; the list does not reorder anything itself. A non-null floatView is the shared sign
 * that a drag is in progress.
 */
package com.galrono.firstp2p.stock.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 可拖动排序的列表：按住行的拖动把手（DragFloatViewManager的把手id，未设置时整行）拖动，
 * 列表上方画出该行的浮动视图，松手后把原位置和目标位置（不含header）交给DropListener。
 */
public class DragSortListView extends ListView {

    public interface FloatViewFactory {
        View createFloatView(int position);

        void onDragFloatView(View floatView, Point position, Point touch);

        void destroyFloatView(View floatView);
    }

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface DragSortListener extends DropListener {
    }

    private boolean dragEnabled = true;
    private DropListener dropListener;
    private FloatViewFactory floatViewManager;
    private View floatView;
    /**
     * Data position of the dragged row, with headers left out; -1 while no drag is running.
     */
    private int dragFrom = -1;
    /**
     * Distance from the row's top to the finger, so the copy keeps that spot under the finger: a
     * touch at y=130 on a row whose top is 100 gives 30, and the copy's top then follows y-30.
     */
    private int touchOffsetY;
    private final Point floatPoint = new Point();
    private final Point touchPoint = new Point();

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setFloatViewManager(FloatViewFactory manager) {
        floatViewManager = manager;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a down event can start a drag; returning true takes the gesture from the children,
        // so its later events come to onTouchEvent.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && startDrag((int) ev.getX(), (int) ev.getY())) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a drag the list scrolls and handles clicks as usual.
        if (floatView == null) {
            return super.onTouchEvent(ev);
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveFloatView(x, y);
                break;
            case MotionEvent.ACTION_UP:
                stopDrag(x, y, true);
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag(x, y, false);
                break;
        }
        // Every event is consumed during a drag, so the list does not scroll under the finger.
        return true;
    }

    private boolean startDrag(int x, int y) {
        if (!dragEnabled || floatViewManager == null) {
            return false;
        }
        int position = pointToPosition(x, y);
        // With one header, adapter position 3 gives data position 2; header and footer rows are
        // refused by the check below.
        int from = position - getHeaderViewsCount();
        if (position == INVALID_POSITION || from < 0 || from >= getCount() - getHeaderViewsCount() - getFooterViewsCount()) {
            return false;
        }
        // getChildAt takes an index among the visible children, hence the subtraction.
        View row = getChildAt(position - getFirstVisiblePosition());
        View handle = row;
        if (floatViewManager instanceof DragFloatViewManager) {
            int handleId = ((DragFloatViewManager) floatViewManager).getDragHandleId();
            // An id that is not in the row makes findViewById return null, and the press is then
            // ignored.
            handle = handleId == 0 ? row : row.findViewById(handleId);
        }
        if (handle == null || !hitView(handle, x, y)) {
            return false;
        }
        // A null copy from the factory ends the attempt before dragFrom or any other state is set.
        floatView = floatViewManager.createFloatView(from);
        if (floatView == null) {
            return false;
        }
        dragFrom = from;
        touchOffsetY = y - row.getTop();
        // The copy gets exactly the row's size so it lines up with the row when drawn.
        floatView.measure(MeasureSpec.makeMeasureSpec(row.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(row.getHeight(), MeasureSpec.EXACTLY));
        floatView.layout(0, 0, row.getWidth(), row.getHeight());
        moveFloatView(x, y);
        return true;
    }

    private boolean hitView(View view, int x, int y) {
        Rect rect = new Rect();
        view.getHitRect(rect);
        // 把手在行内的位置换算到列表坐标
        for (View v = (View) view.getParent(); v != null && v != this; v = (View) v.getParent()) {
            rect.offset(v.getLeft(), v.getTop());
        }
        // The first test covers a handle that is the row itself; otherwise the handle's rect,
        // moved into list coordinates, must contain the touch.
        return view == getChildAt(pointToPosition(x, y) - getFirstVisiblePosition()) || rect.contains(x, y);
    }

    private void moveFloatView(int x, int y) {
        touchPoint.set(x, y);
        // x is fixed at 0, so the copy moves only up and down.
        floatPoint.set(0, y - touchOffsetY);
        floatViewManager.onDragFloatView(floatView, floatPoint, touchPoint);
        invalidate();
    }

    private void stopDrag(int x, int y, boolean drop) {
        int position = pointToPosition(x, y);
        int last = getCount() - getHeaderViewsCount() - getFooterViewsCount() - 1;
        // A release over no row goes to the first data row when above the list (y<0) and to the
        // last one otherwise; with 10 data rows, releasing below them gives 9. The clamp then maps
        // header rows to 0 and footer rows to last.
        int to = position == INVALID_POSITION ? (y < 0 ? 0 : last) : position - getHeaderViewsCount();
        to = Math.max(0, Math.min(last, to));
        // The copy is destroyed on cancel as well; a drop is reported only on a release, and only
        // when the row really moved.
        floatViewManager.destroyFloatView(floatView);
        floatView = null;
        invalidate();
        if (drop && dropListener != null && to != dragFrom) {
            dropListener.drop(dragFrom, to);
        }
        dragFrom = -1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super puts the copy above every row.
        super.dispatchDraw(canvas);
        if (floatView != null) {
            canvas.save();
            canvas.translate(floatPoint.x, floatPoint.y);
            floatView.draw(canvas);
            canvas.restore();
        }
    }
}
