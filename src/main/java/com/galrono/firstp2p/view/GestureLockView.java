/*
 * Draws a 3x3 grid of dots and records the unlock pattern a user traces across them. Touches are
 * hit-tested against each dot's square. Each newly hit dot is marked selected, reported to the
 * point listener and appended as its index digit to pwdBuffer, and the previous dot's targetIndex
 * is pointed at it so drawing can follow the chain of segments. On release the gesture-up listener
 * fires before resetDots clears the buffer, so it can still read getPwd. wrongLock, set through
 * setIsDrawWrongLock, freezes input and paints the selection with the wrong bitmap and line
 * colour. setViewType loads the bitmaps that drawing and dot placement use, so it has to run
 * before the view is laid out and drawn.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;

import java.util.Map;

public class GestureLockView extends View {
    /**
     * Nine dots in all; layoutDots starts a new row at indices 3 and 6, so the grid depends on
     * this exact count.
     */
    private final int dotCount = 9;
    private OnPointSelectedListener onPointSelectedListener;
    private OnGestureUpListener onGestureUpListener;
    private int measuredWidth;
    private int measuredHeight;
    private int touchX;
    private int touchY;
    /**
     * Side of each dot's square touch area in pixels, from 60 dp; dotRadius is half of it and
     * places line end points at the square's centre.
     */
    private int dotSize;
    private int dotRadius;
    /**
     * True after the finger lifts; it stops the trailing line to the finger and, unless wrongLock
     * is set, every segment from being drawn.
     */
    private boolean released = false;
    private GestureDot[] dots;
    private Paint linePaint;
    private Paint wrongLinePaint;
    /**
     * This starting value is replaced in the constructor by 2 dp converted to pixels.
     */
    private int lineWidth = 15;

    private Bitmap normalBitmap;
    private Bitmap selectedBitmap;
    private Bitmap wrongSelectedBitmap;

    /**
     * Half the normal bitmap's width, used to centre each bitmap in its touch square; it stays 0
     * until loadBitmaps runs.
     */
    private int bitmapHalfWidth;

    public enum ViewType {
        INPUT, SETTING
    }

    /**
     * The first dot hit in the current gesture, since it is set only when no start dot exists yet;
     * drawing walks the chain of segments from here.
     */
    private GestureDot lastDot = null;
    /**
     * Selected dot indices as digits, in order, e.g. "0147"; each index is 0 to 8, so each dot
     * takes one character.
     */
    private StringBuffer pwdBuffer = new StringBuffer();
    /**
     * Set on touch down and cleared on release; a move with this flag still false is handled as a
     * fresh down.
     */
    private boolean clickDown = false;
    ViewType viewType;

    /**
     * Dots are not created here; the array holds nulls until onMeasure gets nonzero sizes and
     * calls layoutDots.
     */
    public GestureLockView(Context context) {
        super(context);
        this.linePaint = new Paint();
        this.dots = new GestureDot[dotCount];
        dotSize = CommonUtil.dpToPx(context, 60);
        dotRadius = dotSize / 2;
        // This has to come before configurePaint, which copies the width into both line paints.
        lineWidth = CommonUtil.dpToPx(context, 2);
        configurePaint(linePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Dots are rebuilt as new objects on each measure pass with both sizes nonzero, which
        // drops any selection held by the old objects.
        measuredWidth = measureSize(widthMeasureSpec);
        measuredHeight = measureSize(heightMeasureSpec);
        if (measuredWidth!=0&&measuredHeight!= 0){
            layoutDots(dots);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int measureSize(int spec) {
        // Modes other than EXACTLY return the stored measuredHeight, so a non-exact spec on the
        // first pass yields 0 and layoutDots is skipped.
        int result = measuredHeight;
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // useBitmapCache is reset on every touch down and in clearState, so cached bitmaps show
        // only until the next gesture starts.
        if (useBitmapCache) {
            drawDotsWithCache(canvas);
        } else {
            drawDotsDefault(canvas);
        }
        super.onDraw(canvas);
    }

    private void drawDotsWithCache(Canvas canvas) {
        for (int i = 0, length = dots.length; i < length; i++) {
            GestureDot dot = dots[i];
            if (dot != null) {
                // A dot with no cached bitmap falls back to the normal one; no lines are drawn in
                // this mode.
                if (bitmapCache != null && bitmapCache.containsKey(i)) {
                    canvas.drawBitmap(bitmapCache.get(i), dot.getDrawX(), dot.getDrawY(), null);
                } else {
                    canvas.drawBitmap(normalBitmap, dot.getDrawX(), dot.getDrawY(), null);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(event);
        // Returning true for every event keeps the move and up events of the gesture coming to
        // this view.
        return true;
    }

    /**
     * Bitmaps keyed by dot index, drawn in place of the normal bitmap while useBitmapCache is
     * true.
     */
    Map<Integer, Bitmap> bitmapCache;
    boolean useBitmapCache = false, wrongLock = false;

    private void handleTouch(MotionEvent event) {
        // While a wrong pattern is shown, every touch is ignored until clearState or
        // setIsDrawWrongLock(false) lifts the lock.
        if (wrongLock) {
            return;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Covers a gesture whose down event this view never received.
                if (!isClickDown()) {
                    onTouchDown(event);
                    return;
                }
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                // Once a start dot exists, each move selects at most one new dot: the first
                // unselected one whose square contains the point.
                if (lastDot != null) {
                    for (GestureDot dot : dots) {
                        if (dot.hitTest(touchX, touchY) && !dot.isSelected()) {
                            dot.setSelected(true);
                            if (onPointSelectedListener != null) {
                                onPointSelectedListener.onPointSelected(dot.getIndex());
                            }

                            // link the previously selected dot to this one
                            int length = pwdBuffer.length();
                            if (length != 0) {
                                // Subtracting 48, the code of '0', turns the last digit back into
                                // a dot index, e.g. '4' (52) gives 4.
                                int last = pwdBuffer.charAt(length - 1) - 48;
                                dots[last].setTargetIndex(dot.getIndex());
                            }
                            pwdBuffer.append(dot.getIndex());
                            break;
                        }
                    }
                } else {
                    // The down missed every dot, so the first dot reached while moving becomes the
                    // start.
                    selectDotAt(touchX, touchY);
                }

                // Nothing is redrawn until a dot has been hit, so a trailing line never starts
                // from empty space.
                if (lastDot != null) {
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                touchY = touchX = 0;
                released = true;
                // The listener runs before resetDots, so getPwd still returns the full pattern
                // inside it.
                if (onGestureUpListener != null) {
                    onGestureUpListener.onGestureUp();
                }
                // If the listener set wrongLock, the dots keep their selection and links so the
                // wrong pattern stays on screen; only the digit buffer is emptied.
                resetDots();
                invalidate();
                setBoolIsClickDown(false);
                break;
            default:

        }
    }

    /**
     * Starts a fresh gesture: clears any wrong lock, cache flag and selection, then tries to pick
     * a start dot under the finger.
     */
    private void onTouchDown(MotionEvent event) {
        useBitmapCache = false;
        clearState();
        released = false;
        touchX = (int) event.getX();
        touchY = (int) event.getY();
        selectDotAt(touchX, touchY);

        if (lastDot != null) {
            invalidate();
        }
        setBoolIsClickDown(true);
    }

    /**
     * Takes the first dot whose square contains the point, makes it lastDot and records its index;
     * if no square contains it, nothing changes. No segment link is set here.
     */
    private void selectDotAt(int touchX, int touchY) {
        for (GestureDot dot : dots) {
            if (dot.hitTest(touchX, touchY)) {
                if (onPointSelectedListener != null) {
                    onPointSelectedListener.onPointSelected(dot.getIndex());
                }
                dot.setSelected(true);
                lastDot = dot;
                pwdBuffer.append(dot.getIndex());
                break;
            }
        }
    }

    /**
     * bitmapHalfWidth is taken from the normal image only and is used to centre all three images.
     */
    private void loadBitmaps(int normalResId, int selectedResId, int wrongSelectedResId) {
        wrongSelectedBitmap = BitmapFactory.decodeResource(getResources(), wrongSelectedResId);
        normalBitmap = BitmapFactory.decodeResource(getResources(), normalResId);
        bitmapHalfWidth = normalBitmap.getWidth() / 2;

        selectedBitmap = BitmapFactory.decodeResource(getResources(), selectedResId);
    }

    /**
     * The pattern buffer is always emptied, but while wrongLock is set the dots keep their
     * selection and links.
     */
    public void resetDots() {
        if (!wrongLock) {
            for (GestureDot dot : dots) {
                dot.setSelected(false);
                dot.setTargetIndex(dot.getIndex());
            }
        }
        pwdBuffer.delete(0, pwdBuffer.length());
    }

    /**
     * Unlike resetDots it leaves pwdBuffer as is, and it also drops lastDot and both the
     * wrong-lock and cache flags.
     */
    public void clearState() {
        lastDot = null;
        useBitmapCache = false;
        wrongLock = false;
        if (dots != null) {
            for (GestureDot dot : dots) {
                dot.setSelected(false);
                dot.setTargetIndex(dot.getIndex());
            }
        }
    }

    /**
     * Places the rows at the bottom of the view inside a square of side measuredWidth, with equal
     * gaps of (width - 3 * dotSize) / 4 around and between columns. Example: width 1080 and
     * dotSize 180 give a gap of 135, a first top of height - 1080 + 135, and column lefts of 135,
     * 450 and 765. Each bitmap origin is the square's corner plus dotRadius - bitmapHalfWidth.
     */
    private void layoutDots(GestureDot[] dots) {
        int length = dots.length;
        int horizontalGap = (measuredWidth - 3 * dotSize) / 4;
        int top = measuredHeight - measuredWidth + horizontalGap;
        int drawX = horizontalGap + dotRadius - bitmapHalfWidth;
        int drawY = top + dotRadius - bitmapHalfWidth;
        int left = horizontalGap;
        for (int i = 0; i < length; i++) {
            // Starts the second and third rows: move down by one dot plus one gap and return to
            // the first column.
            if (i == 3 || i == 6) {
                top = dotSize + horizontalGap + top;
                drawX = horizontalGap + dotRadius - bitmapHalfWidth;
                drawY = drawY + dotSize + horizontalGap;
                left = horizontalGap;
            }
            GestureDot dot = new GestureDot(i, drawX, drawY, left, top);
            left = left + dotSize + horizontalGap;
            drawX = drawX + dotSize + horizontalGap;
            dots[i] = dot;
        }
    }

    /**
     * The wrong-state paint is built as a copy so it shares stroke width, anti-aliasing and round
     * caps, differing only in colour.
     */
    private void configurePaint(Paint paint) {
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        wrongLinePaint = new Paint(paint);
        wrongLinePaint.setColor(this.getResources().getColor(R.color.gesture_wrong_text));
    }

    /**
     * Resources load only when the type changes, and viewType starts null, so the first call
     * always loads; INPUT and SETTING use the same colour and images.
     */
    public void setViewType(ViewType viewType) {
        if (viewType != this.viewType) {
            this.viewType = viewType;
            linePaint.setColor(this.getResources().getColor(R.color.gesture_line_right));
            loadBitmaps(R.drawable.gesture_normal_out_circle_setting, R.drawable.gesture_selected_out_circle_setting,
                    R.drawable.gesture_circle_setting);
        }
    }

    /**
     * Each dot draws the normal, selected or wrong-selected bitmap. The chain of lines is drawn
     * during a gesture, and after release only while wrongLock keeps the pattern shown.
     */
    private void drawDotsDefault(Canvas canvas) {
        for (GestureDot dot : dots) {
            if (dot != null) {
                Bitmap bitmap = null;
                if (dot.isSelected()) {
                    if (wrongLock) {
                        bitmap = wrongSelectedBitmap;
                    } else {
                        bitmap = selectedBitmap;
                    }
                } else {
                    bitmap = normalBitmap;
                }
                canvas.drawBitmap(bitmap, dot.getDrawX(), dot.getDrawY(), null);
            }
        }
        if (!released || wrongLock) {
            if (lastDot != null) {
                drawSegment(canvas, lastDot);
            }
        }
    }

    /**
     * Follows targetIndex links recursively from the start dot, drawing one segment per link; e.g.
     * pattern 0, 4, 8 draws 0 to 4 and 4 to 8, then dot 8 has no link. The index check stops the
     * recursion when two dots point at each other. From the unlinked last dot, a segment runs to
     * the finger while it is still down.
     */
    private void drawSegment(Canvas canvas, GestureDot dot) {
        if (dot.isRedirected()) {
            int lastTargetIndex = dot.getTargetIndex();
            GestureDot lastTarget = dots[lastTargetIndex];
            drawLine(canvas, dot.getCenterX(), dot.getCenterY(), lastTarget.getCenterX(), lastTarget.getCenterY());
            if (dot.getIndex() != lastTarget.getTargetIndex() || dot.getTargetIndex() != lastTarget.getIndex()) {
                drawSegment(canvas, lastTarget);
            }
        } else {
            if (!released && lastDot != null) {
                drawLine(canvas, dot.getCenterX(), dot.getCenterY(), touchX, touchY);
            }
        }
    }

    private void drawLine(Canvas canvas, float x1, float y1, float x2, float y2) {
        canvas.drawLine(x1, y1, x2, y2, wrongLock ? wrongLinePaint : linePaint);
    }

    /**
     * One dot's fixed position and selection state: left and top bound the dotSize square used for
     * hits and centres, while drawX and drawY place the bitmap.
     */
    private class GestureDot {
        private boolean selected;
        private int index;
        private int drawX;
        private int drawY;
        private int left;
        private int top;
        /**
         * Index of the next dot in the pattern, or this dot's own index when none follows.
         */
        private int targetIndex;

        public GestureDot(int index, int drawX, int drawY, int left, int top) {
            this.index = index;
            this.targetIndex = index;
            this.drawX = drawX;
            this.drawY = drawY;
            this.left = left;
            this.top = top;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getIndex() {
            return index;
        }

        public int getDrawX() {
            return drawX;
        }

        public int getDrawY() {
            return drawY;
        }

        public int getCenterX() {
            return left + dotRadius;
        }

        public int getCenterY() {
            return top + dotRadius;
        }

        public boolean isRedirected() {
            return targetIndex != index;
        }

        public int getTargetIndex() {
            return targetIndex;
        }

        public void setTargetIndex(int targetIndex) {
            this.targetIndex = targetIndex;
        }


        /**
         * The bounds are exclusive, so a touch exactly on a square's edge hits no dot.
         */
        public boolean hitTest(int x, int y) {
            boolean hitX = false, hitY = false;
            if (x > left && x < left + dotSize) {
                hitX = true;
            }
            if (y > top && y < top + dotSize) {
                hitY = true;
            }
            return hitX && hitY;
        }
    }

    public void setOnGestureUpListener(OnGestureUpListener onGestureUpListener) {
        this.onGestureUpListener = onGestureUpListener;
    }

    public void setOnPointDrawListener(OnPointSelectedListener onPointSelectedListener) {
        this.onPointSelectedListener = onPointSelectedListener;
    }

    /**
     * The digits of the current pattern; after release they are readable only inside the
     * gesture-up listener, since resetDots empties the buffer afterwards.
     */
    public String getPwd() {
        return pwdBuffer.toString();
    }

    public interface OnPointSelectedListener {
        public void onPointSelected(int i);
    }

    public interface OnGestureUpListener {
        public void onGestureUp();
    }

    /**
     * True blocks touch handling and switches drawing to the wrong bitmap and line paint; this
     * setter does not itself trigger a redraw.
     */
    public void setIsDrawWrongLock(boolean wrongLock) {
        this.wrongLock = wrongLock;
    }

    public boolean isClickDown() {
        return clickDown;
    }

    public void setBoolIsClickDown(boolean clickDown) {
        this.clickDown = clickDown;
    }
}
