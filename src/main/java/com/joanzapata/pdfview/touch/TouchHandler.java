/*
 * Turns raw touch events on a view into drag, pinch-zoom and tap callbacks. onTouch keeps a mode
 * of none, drag or zoom plus the last position of pointer 0: a first finger down starts a drag, a
 * second finger switches to zoom, moves report position deltas and spacing ratios, and lifting
 * fingers returns to drag or none. On the final lift a short, still touch becomes either a click
 * performed on the view or, when a tap listener is set and the touch follows the previous one
 * within 280 ms, a tap callback. The drag listener must be set before any touch arrives, since
 * drag start and end call it without a null check.
 */
package com.joanzapata.pdfview.touch;

import android.graphics.PointF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class TouchHandler implements View.OnTouchListener {

    public interface OnZoomListener {
        void onZoom(float dz, PointF position);
    }

    public interface OnDragListener {
        void onDrag(float dx, float dy);

        void onDragStart(float x, float y);

        void onDragEnd(float x, float y);
    }

    public interface OnTapListener {
        void onTap(float dx, float dy);
    }

    enum Mode {
        NONE,
        ZOOM,
        DRAG
    }

    /**
     * Set from each onTouch; ClickRunnable calls performClick on it when a click is posted.
     */
    View view;

    private Mode mode = Mode.NONE;

    /**
     * Position of pointer 0 at the previous tick; drag deltas are measured from it.
     */
    private float lastX, lastY;

    /**
     * Where the first finger went down, used by isTap to measure how far the touch moved.
     */
    private float downX, downY;

    /**
     * Wall-clock time of the last tap scheduled as a click, or 0 after a double tap; it starts at
     * 0, so a first tap always takes the single-tap path.
     */
    private long downTime;

    /**
     * Last known position of the other finger during a zoom, copied to lastX and lastY when
     * pointer 0 lifts.
     */
    private float secondX, secondY;

    /**
     * Distance between the two fingers at the previous zoom tick.
     */
    private float spacing;
    private OnDragListener dragListener;
    private OnZoomListener zoomListener;
    private OnTapListener tapListener;
    /**
     * The no-arg Handler binds to the constructing thread's Looper, so this object must be created
     * on a thread that has one, such as the main thread.
     */
    private final Handler handler = new Handler();
    private final Runnable clickRunnable = new ClickRunnable(this);

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.view = view;
        // getAction is compared whole, without masking out the pointer index, so
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP match only events for pointer index 0, and the
        // _2_ constants only pointer index 1.
        switch (event.getAction()) {
            // Single-tap and start dragging
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                mode = Mode.DRAG;
                downX = event.getX();
                downY = event.getY();
                break;

            // Stop dragging
            case MotionEvent.ACTION_UP:
                // The mode is cleared and the drag ended before the tap check, so a tap also
                // yields a drag start and end.
                mode = Mode.NONE;
                endDrag();
                if (isTap(event, downX, downY, event.getX(), event.getY())) {
                    long time = System.currentTimeMillis();
                    final float dT = 280; // ms
                    // Cancels any click still pending from the previous tap, so a double tap does
                    // not also click.
                    handler.removeCallbacks(clickRunnable);
                    if(tapListener != null) {
                        // Example: a tap at 1000 ms stores downTime 1000 and schedules a click for
                        // 1500; a second tap ending at 1200 is 200 ms later, under 280, so onTap
                        // gets the event's x and y and downTime resets to 0.
                        if (time - downTime < dT) {
                            tapListener.onTap(event.getX(), event.getY());
                            downTime = 0;
                        } else {
                            downTime = System.currentTimeMillis();
                            handler.postDelayed(clickRunnable, 500);
                        }
                    } else {
                        // With no tap listener every tap clicks right away through the handler
                        // queue, with no double-tap wait.
                        handler.postDelayed(clickRunnable, 0);
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Dragging or Zooming
                switch (mode) {
                    // Pointer 1's position is saved and the zoom reported, then control falls
                    // through so pointer 0's movement also pans.
                    case ZOOM:
                        secondX = event.getX(1);
                        secondY = event.getY(1);
                        handleZoom(event);
                        // Fall through
                    case DRAG:
                        handleDrag(event);
                        break;
                    default:
                        // No action required
                }
                break;

            // Second finger down
            case MotionEvent.ACTION_POINTER_2_DOWN:
                // The new finger restarts the drag from pointer 0's position and records the
                // starting spacing for the zoom ratio.
                startDrag(event);
                updateSpacing(event);
                mode = Mode.ZOOM;
                break;

            // -- Zooming
            case MotionEvent.ACTION_POINTER_DOWN:
                // Stores pointer 0's position as the second finger, then sets up the zoom as for
                // pointer index 1.
                secondX = event.getX(0);
                secondY = event.getY(0);
                startDrag(event);
                updateSpacing(event);
                mode = Mode.ZOOM;
                break;

            // First pointer up
            case MotionEvent.ACTION_POINTER_UP:
                // When pointer 0 lifts, the remaining finger becomes index 0; starting lastX and
                // lastY at its last known position keeps the next drag delta from jumping by the
                // distance between the fingers.
                lastX = secondX;
                lastY = secondY;
                // Fall through
            // Second pointer up
            case MotionEvent.ACTION_POINTER_2_UP:
                // One finger is left, so dragging resumes; when pointer 1 lifts, lastX and lastY
                // already track pointer 0.
                mode = Mode.DRAG;
                break;

            default:
                // No action required
        }
        // Returning true consumes every event, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }

    private void endDrag() {
        dragListener.onDragEnd(lastX, lastY);
    }

    private void updateSpacing(MotionEvent event) {
        spacing = spacingOf(event);
    }

    private void handleZoom(MotionEvent event) {
        // New spacing over old is the zoom factor: fingers moving from 100 to 120 px apart report
        // 1.2, and 120 to 100 report about 0.83; the focus point is pointer 0.
        float newSpacing = spacingOf(event);
        if (zoomListener != null) {
            zoomListener.onZoom(newSpacing / spacing, new PointF(event.getX(0), event.getY(0)));
        }
        spacing = newSpacing;
    }

    private void startDrag(MotionEvent event) {
        lastX = event.getX(0);
        lastY = event.getY(0);
        dragListener.onDragStart(lastX, lastY);
    }

    /**
     * Handles a drag event and calls the drag listeners with the x and y offset compared to the last tick
     * @param event the MotionEvent
     */
    private void handleDrag(MotionEvent event) {
        float newX = event.getX(0);
        float newY = event.getY(0);
        if (dragListener != null) {
            dragListener.onDrag(newX - lastX, newY - lastY);
        }
        // Updated after each report, so successive deltas add up to the total movement.
        lastX = newX;
        lastY = newY;
    }

    private float spacingOf(MotionEvent event) {
        // Fewer than two pointers gives 0.
        if (event.getPointerCount() < 2) return 0;
        return PointF.length(
                event.getX(0) - event.getX(1),
                event.getY(0) - event.getY(1)
        );
    }

    private boolean isTap(MotionEvent e, float fromX, float fromY, float endX, float endY) {
        if (e != null) {
            // Duration runs from the gesture's first down to this event; a tap needs it under 500
            // ms and the movement under 5 px.
            long time = e.getEventTime() - e.getDownTime();
            float deltaLength = PointF.length(fromX - endX, fromY - endY);
            if (time < 500 && deltaLength < 5) {
                return true;
            }
        }
        return false;
    }

    public void setDragListener(OnDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setZoomListener(OnZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    public void setTapListener(OnTapListener tapListener) {
        this.tapListener = tapListener;
    }
}
