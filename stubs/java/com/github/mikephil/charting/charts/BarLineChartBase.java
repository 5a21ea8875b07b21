/*
 * Stand-in for the chart library (MPAndroidChart build with shortened names), which no public
 * Maven repository serves; written from the app's own calls, keeping the names they use.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.c.g;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.d.i;
import com.github.mikephil.charting.d.j;
import com.github.mikephil.charting.d.k;
import com.github.mikephil.charting.d.o;
import com.github.mikephil.charting.d.p;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.e.c_2;
import com.github.mikephil.charting.i.h;

import java.util.List;

/**
 * A chart with an x axis and two y axes over a zoomable, scrollable plot. Touches highlight the
 * entry under the finger (or drag the content when dragging is on) and are passed to the linked
 * chart (setRelativeChat) so stacked charts move and highlight together.
 */
public abstract class BarLineChartBase extends Chart {
    /** Told the index of the last entry in view whenever a touch moves the view. */
    public interface b_2 {
        void a(int position);
    }

    /** Told when the content is dragged right past its first entry (see setLeftOverScroll). */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    protected final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis();
    protected final YAxis axisRight = new YAxis();
    protected final ViewPortHandler viewPort = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 1 draws line data as vertical bars from zero (volume). */
    protected int chartType;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean autoScaleMinMax;
    private boolean doubleTapToZoom = true;
    private boolean verticalHighlight;
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private boolean mutualRelative;
    private boolean eventPasser;
    private boolean leftOverScroll;
    private boolean drawLoadText;
    private float visibleXRangeMinimum;
    private BarLineChartBase relative;
    private b_2 lastCandlePos;
    private OnLoadMoreListener loadMoreListener;
    private c_2 highlight;
    private boolean syncing;
    private float xMin;
    private float xMax = 1f;
    private final float[] leftRange = new float[2];
    private final float[] rightRange = new float[2];
    private final GestureDetector gestures;
    private float downX;
    private float lastX;
    private float pinchDistance;
    private boolean dragging;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        axisRight.a(false);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent me) {
                if (dragEnabled && !dragging) {
                    highlightAt(me.getX());
                }
                if (gestureListener != null) {
                    gestureListener.a(me);
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent me) {
                if (doubleTapToZoom && scaleXEnabled) {
                    // Only the horizontal zoom changes here, by 1.4 about the tap, and only when x
                    // scaling is on. MPAndroidChart's double tap zooms each axis by 1.4 when that
                    // axis's scaling is enabled.
                    viewPort.zoom(1.4f, me.getX() - viewPort.content.left);
                    viewMoved();
                }
                if (gestureListener != null) {
                    gestureListener.b(me);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent me) {
                if (gestureListener != null) {
                    gestureListener.c(me);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
                if (gestureListener != null) {
                    gestureListener.a(me1, me2, velocityX, velocityY);
                }
                return true;
            }
        });
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPort;
    }

    /** The horizontal zoom of the content. */
    @Override
    public float getScaleX() {
        return viewPort.scaleX;
    }

    @Override
    public void g() {
        calcXRange();
        viewPort.clamp(0f);
        invalidate();
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    /** The y axes always fit the data; kept for the callers. */
    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    /** Fits the y axes to the entries in view rather than to all entries. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMax = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    /** Highlights with a vertical line only (else a cross through the value). */
    public void setVerticalHighlight(boolean vertical) {
        verticalHighlight = vertical;
    }

    /** No grid background is drawn; kept for the callers. */
    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
    }

    public void setDrawBorders(boolean draw) {
        drawBorders = draw;
    }

    /** The x axis spans at least this many steps, however few entries there are. */
    public void setVisibleXRangeMinimum(float range) {
        // Here the minimum only widens the x span that calcXRange computes, so a few entries still
        // fill at most that many steps. MPAndroidChart's setVisibleXRangeMinimum does something
        // else: it caps how far the user can zoom in and leaves the axis span alone.
        visibleXRangeMinimum = range;
    }

    /** Links the chart that follows this one's view and highlight. */
    public void setRelativeChat(BarLineChartBase chart) {
        relative = chart;
    }

    /** Marks a chart linked both ways; the links themselves guard against echoes. */
    public void setMutualRelative(boolean mutual) {
        mutualRelative = mutual;
    }

    /** Passes what its own linking chart tells it on to its linked chart. */
    public void setEventPasser(boolean passer) {
        eventPasser = passer;
    }

    public void setLastCandlePos(b_2 listener) {
        lastCandlePos = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Lets the content be dragged right past its first entry. */
    public void setLeftOverScroll(boolean enabled) {
        leftOverScroll = enabled;
    }

    /** Writes a loading hint in the space a left overscroll opens. */
    public void setDrawLoadText(boolean draw) {
        drawLoadText = draw;
    }

    /** Scrolls so that x index x stands at the plot's left edge. */
    public void setViewX(float x) {
        calcXRange();
        viewPort.transX = -(x - xMin) / (xMax - xMin) * viewPort.content.width() * viewPort.scaleX;
        viewPort.clamp(0f);
        invalidate();
    }

    /** Zooms by scaleX about the point (x, y) of the view; the y axes keep fitting the data. */
    public void a(float scaleX, float scaleY, float x, float y) {
        viewPort.zoom(scaleX, x - viewPort.content.left);
        invalidate();
    }

    /** Scrolls the content dx pixels towards its end. */
    public void a(int dx) {
        viewPort.transX -= dx;
        viewPort.clamp(0f);
        invalidate();
    }

    // ---- geometry ----

    private int xCount() {
        if (data == null) {
            return 0;
        }
        int count = data.l().size();
        for (DataSet<?> set : data.m()) {
            if (set.j() > 0) {
                count = Math.max(count, set.e(set.j() - 1).g() + 1);
            }
        }
        return count;
    }

    private boolean hasSlots() {
        return chartType == 1 || data instanceof CombinedData
                && (((CombinedData) data).barData != null || ((CombinedData) data).candleData != null);
    }

    protected float xToPx(float x) {
        RectF c = viewPort.content;
        return c.left + viewPort.transX + (x - xMin) / (xMax - xMin) * c.width() * viewPort.scaleX;
    }

    protected float pxToX(float px) {
        RectF c = viewPort.content;
        return xMin + (px - c.left - viewPort.transX) / (c.width() * viewPort.scaleX) * (xMax - xMin);
    }

    /** Pixel width of one x step. */
    protected float step() {
        return viewPort.content.width() * viewPort.scaleX / (xMax - xMin);
    }

    protected float yToPx(float value, boolean right) {
        float[] range = right ? rightRange : leftRange;
        RectF c = viewPort.content;
        return c.bottom - (value - range[0]) / (range[1] - range[0]) * c.height();
    }

    private void calcXRange() {
        float pad = hasSlots() ? 0.5f : 0f;
        xMin = -pad;
        xMax = Math.max(xCount() - 1, visibleXRangeMinimum) + pad;
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
    }

    private void calcYRange(YAxis axis, g.a_2 side, float[] range) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        float from = autoScaleMinMax ? pxToX(viewPort.content.left) - 1f : -Float.MAX_VALUE;
        float to = autoScaleMinMax ? pxToX(viewPort.content.right) + 1f : Float.MAX_VALUE;
        if (data != null) {
            for (DataSet<?> set : data.m()) {
                if (set.axisDependency != side) {
                    continue;
                }
                boolean fromZero = set instanceof BarDataSet || chartType == 1;
                for (o entry : set.k()) {
                    if (entry.g() < from || entry.g() > to || Float.isNaN(entry.b())) {
                        continue;
                    }
                    float high = entry instanceof k ? ((k) entry).a() : entry.b();
                    float low = entry instanceof k ? ((k) entry).c() : entry.b();
                    max = Math.max(max, fromZero ? Math.max(high, 0f) : high);
                    min = Math.min(min, fromZero ? Math.min(low, 0f) : low);
                }
            }
        }
        if (min > max) {
            if (side == g.a_2.RIGHT) {
                min = leftRange[0];
                max = leftRange[1];
            } else {
                min = 0f;
                max = 1f;
            }
        } else if (axis.spaceTopBottom) {
            float space = (max - min) * 0.1f;
            min -= space;
            max += space;
        }
        if (axis.startAtZero && min > 0f) {
            min = 0f;
        }
        if (!Float.isNaN(axis.customMin)) {
            min = axis.customMin;
        }
        if (!Float.isNaN(axis.customMax)) {
            max = axis.customMax;
        }
        if (max - min < 1e-6f) {
            float space = Math.abs(max) > 0f ? Math.abs(max) * 0.1f : 1f;
            min -= space;
            max += space;
        }
        range[0] = min;
        range[1] = max;
    }

    private float[] labelValues(YAxis axis, float[] range) {
        int count = axis.showOnlyMinMax ? 2 : axis.labelCount;
        float[] values = new float[count];
        for (int n = 0; n < count; n++) {
            // The labels and grid lines take count evenly split values from the low end of the
            // range to its high end. For example, a range of 0..90 with 4 labels gives (90 - 0) *
            // n / 3, which is 0, 30, 60 and 90. MPAndroidChart instead rounds the step to a round
            // number, so its first and last labels need not sit on the range ends.
            values[n] = range[0] + (range[1] - range[0]) * n / (count - 1);
        }
        return values;
    }

    private float labelBand(YAxis axis, float[] range) {
        if (!axis.enabled || !axis.drawLabels || axis.labelPosition != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            return 0f;
        }
        if (axis.labelWidth > 0) {
            return axis.labelWidth;
        }
        setText(axis.textSize, axis.textColor, Paint.Align.LEFT);
        float width = 0f;
        for (float value : labelValues(axis, range)) {
            width = Math.max(width, paint.measureText(axis.format(value)));
        }
        return width + h.dp(6f) + axis.xOffset;
    }

    private void calcContent() {
        calcXRange();
        calcYRange(axisLeft, g.a_2.LEFT, leftRange);
        calcYRange(axisRight, g.a_2.RIGHT, rightRange);
        float bottom = 0f;
        if (xAxis.enabled) {
            bottom = xAxis.labelAreaHeight > 0f ? xAxis.labelAreaHeight
                    : xAxis.drawLabels ? h.dp(xAxis.textSize) * 1.8f : 0f;
        }
        viewPort.content.set(labelBand(axisLeft, leftRange), h.dp(2f),
                getWidth() - labelBand(axisRight, rightRange), getHeight() - bottom);
        viewPort.clamp(dragging && leftOverScroll ? viewPort.content.width() / 4f : 0f);
    }

    @Override
    protected void onSizeChanged(int w, int hgt, int oldw, int oldh) {
        super.onSizeChanged(w, hgt, oldw, oldh);
        calcContent();
    }

    // ---- drawing ----

    private void setText(float sizeDp, int color, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setTextSize(h.dp(sizeDp));
        paint.setColor(color);
        paint.setTextAlign(align);
    }

    private void setLine(int color, float widthDp, android.graphics.PathEffect effect) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(Math.max(1f, h.dp(widthDp)));
        paint.setPathEffect(effect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        calcContent();
        RectF c = viewPort.content;
        drawGrid(canvas, axisLeft, leftRange, false);
        drawGrid(canvas, axisRight, rightRange, true);
        drawLimitLines(canvas, true);
        canvas.save();
        canvas.clipRect(c);
        drawData(canvas);
        canvas.restore();
        drawLimitLines(canvas, false);
        drawAxisLabels(canvas, axisLeft, leftRange, false);
        drawAxisLabels(canvas, axisRight, rightRange, true);
        drawXAxis(canvas);
        drawHighlight(canvas);
        if (drawBorders) {
            setLine(Color.BLACK, 1f, null);
            canvas.drawRect(c, paint);
        }
        if (drawLoadText && viewPort.transX > 0f) {
            setText(xAxis.textSize, xAxis.textColor, Paint.Align.CENTER);
            canvas.drawText("加载中…", c.left + viewPort.transX / 2f, c.centerY(), paint);
        }
    }

    private void drawGrid(Canvas canvas, YAxis axis, float[] range, boolean right) {
        RectF c = viewPort.content;
        if (!axis.enabled) {
            return;
        }
        if (axis.drawGridLines) {
            setLine(axis.gridColor, axis.gridLineWidth, axis.gridDash);
            for (float value : labelValues(axis, range)) {
                float y = yToPx(value, right);
                canvas.drawLine(c.left, y, c.right, y, paint);
            }
        }
        if (axis.drawZeroLine && range[0] < 0f && range[1] > 0f) {
            setLine(axis.gridColor, axis.gridLineWidth, null);
            canvas.drawLine(c.left, yToPx(0f, right), c.right, yToPx(0f, right), paint);
        }
        if (axis.drawAxisLine) {
            setLine(axis.gridColor, axis.gridLineWidth, null);
            float x = right ? c.right : c.left;
            canvas.drawLine(x, c.top, x, c.bottom, paint);
        }
    }

    private void drawLimitLines(Canvas canvas, boolean behind) {
        RectF c = viewPort.content;
        AxisBase[] axes = {xAxis, axisLeft, axisRight};
        for (AxisBase axis : axes) {
            if (!axis.enabled || axis.limitLinesBehindData != behind) {
                continue;
            }
            for (LimitLine line : axis.limitLines) {
                setLine(line.lineColor, line.lineWidth, line.dash);
                if (axis == xAxis) {
                    float x = xToPx(line.limit);
                    if (x >= c.left && x <= c.right) {
                        canvas.drawLine(x, c.top, x, c.bottom, paint);
                    }
                    continue;
                }
                float y = yToPx(line.limit, axis == axisRight);
                canvas.drawLine(c.left, y, c.right, y, paint);
                if (line.label.length() > 0) {
                    setText(line.textSize, line.textColor, Paint.Align.LEFT);
                    canvas.drawText(line.label, c.left + h.dp(2f), y - h.dp(2f), paint);
                }
            }
        }
    }

    private void drawAxisLabels(Canvas canvas, YAxis axis, float[] range, boolean right) {
        if (!axis.enabled || !axis.drawLabels) {
            return;
        }
        RectF c = viewPort.content;
        boolean inside = axis.labelPosition == YAxis.YAxisLabelPosition.INSIDE_CHART;
        float pad = h.dp(3f) + axis.xOffset;
        float x = (right ? c.right : c.left) + (right == inside ? -pad : pad);
        setText(axis.textSize, axis.textColor, right == inside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float textHeight = paint.getTextSize();
        for (float value : labelValues(axis, range)) {
            float y = yToPx(value, right);
            y = inside ? Math.max(c.top + textHeight, y - h.dp(2f)) : y + textHeight / 3f;
            canvas.drawText(axis.format(value), x, Math.max(textHeight, Math.min(y, getHeight() - 1f)), paint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.enabled) {
            return;
        }
        RectF c = viewPort.content;
        if (xAxis.drawAxisLine) {
            setLine(xAxis.gridColor, xAxis.gridLineWidth, null);
            canvas.drawLine(c.left, c.bottom, c.right, c.bottom, paint);
        }
        List<Float> positions = xAxis.labelPositions;
        if (xAxis.drawGridLines) {
            setLine(xAxis.gridColor, xAxis.gridLineWidth, xAxis.gridDash);
            for (Float position : positions) {
                float x = xToPx(position);
                if (x >= c.left && x <= c.right) {
                    canvas.drawLine(x, c.top, x, c.bottom, paint);
                }
            }
        }
        if (!xAxis.drawLabels) {
            return;
        }
        setText(xAxis.textSize, xAxis.textColor, Paint.Align.CENTER);
        float baseline = c.bottom + (xAxis.labelOffset > 0f ? xAxis.labelOffset : paint.getTextSize() * 1.2f);
        for (int n = 0; n < positions.size() && n < xAxis.labels.size(); n++) {
            String label = xAxis.labels.get(n);
            float half = paint.measureText(label) / 2f;
            float x = xToPx(positions.get(n));
            if (x < c.left - half || x > c.right + half) {
                continue;
            }
            if (xAxis.avoidFirstLastClipping) {
                x = Math.max(c.left + half, Math.min(c.right - half, x));
            }
            canvas.drawText(label, x, baseline, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(xAxis.startLabel, c.left, baseline, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(xAxis.endLabel, c.right, baseline, paint);
    }

    private void drawHighlight(Canvas canvas) {
        if (highlight == null) {
            return;
        }
        RectF c = viewPort.content;
        DataSet<?> set = data.a(highlight.dataSetIndex);
        if (set == null) {
            set = data.a(0);
        }
        float x = xToPx(highlight.xIndex);
        setLine(set == null ? Color.GRAY : set.highlightColor, set == null ? 1f : set.highlightWidth, null);
        canvas.drawLine(x, c.top, x, c.bottom, paint);
        if (!verticalHighlight && set != null && !Float.isNaN(set.d(highlight.xIndex))) {
            float y = yToPx(set.d(highlight.xIndex), set.axisDependency == g.a_2.RIGHT);
            canvas.drawLine(c.left, y, c.right, y, paint);
        }
        if (xAxis.enabled && xAxis.drawHighlightLabel && xAxis.highlightLabel.length() > 0) {
            setText(xAxis.textSize, Color.DKGRAY, Paint.Align.CENTER);
            float half = paint.measureText(xAxis.highlightLabel) / 2f + h.dp(2f);
            float left = Math.max(c.left, Math.min(c.right - 2f * half, x - half));
            float top = c.bottom + h.dp(1f);
            canvas.drawRect(left, top, left + 2f * half, top + paint.getTextSize() * 1.3f, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(xAxis.highlightLabel, left + half, top + paint.getTextSize(), paint);
        }
    }

    /** Draws the data; a combined chart draws its parts in its own order. */
    protected void drawData(Canvas canvas) {
        if (data instanceof p) {
            drawLines(canvas, (p) data);
        }
    }

    protected void drawLines(Canvas canvas, p lines) {
        if (lines == null) {
            return;
        }
        // Each line set is drawn as plain straight segments, and the path is broken wherever a
        // value is NaN. MPAndroidChart's line renderer can also draw circles at the values, area
        // fills and cubic curves; this stub draws none of them.
        for (LineDataSet set : lines.m()) {
            boolean right = set.axisDependency == g.a_2.RIGHT;
            if (chartType == 1) {
                paint.setStyle(Paint.Style.FILL);
                float half = Math.max(0.5f, step() * 0.4f);
                for (int n = 0; n < set.j(); n++) {
                    o entry = set.e(n);
                    if (!Float.isNaN(entry.b())) {
                        paint.setColor(set.colorAt(n));
                        float x = xToPx(entry.g());
                        canvas.drawRect(x - half, Math.min(yToPx(entry.b(), right), yToPx(0f, right)), x + half,
                                Math.max(yToPx(entry.b(), right), yToPx(0f, right)), paint);
                    }
                }
                continue;
            }
            Path path = new Path();
            boolean open = false;
            for (o entry : set.k()) {
                if (Float.isNaN(entry.b())) {
                    open = false;
                    continue;
                }
                float x = xToPx(entry.g());
                float y = yToPx(entry.b(), right);
                if (open) {
                    path.lineTo(x, y);
                } else {
                    path.moveTo(x, y);
                    open = true;
                }
            }
            setLine(set.colorAt(0), set.lineWidth, null);
            canvas.drawPath(path, paint);
        }
    }

    protected void drawBars(Canvas canvas, com.github.mikephil.charting.d.a_2 bars) {
        if (bars == null) {
            return;
        }
        for (BarDataSet set : bars.m()) {
            boolean right = set.axisDependency == g.a_2.RIGHT;
            float half = Math.max(0.5f, step() * (1f - set.barSpacePercent / 100f) / 2f);
            for (int n = 0; n < set.j(); n++) {
                o entry = set.e(n);
                if (Float.isNaN(entry.b())) {
                    continue;
                }
                boolean hollow = n < set.f().size() && set.f().get(n);
                paint.setPathEffect(null);
                paint.setStyle(hollow ? Paint.Style.STROKE : Paint.Style.FILL);
                paint.setStrokeWidth(1f);
                paint.setColor(set.colorAt(n));
                float x = xToPx(entry.g());
                float top = Math.min(yToPx(entry.b(), right), yToPx(0f, right));
                float bottom = Math.max(yToPx(entry.b(), right), yToPx(0f, right));
                canvas.drawRect(x - half, top, x + half, Math.max(bottom, top + 1f), paint);
            }
        }
    }

    protected void drawCandles(Canvas canvas, i candles) {
        if (candles == null) {
            return;
        }
        for (j set : candles.m()) {
            boolean right = set.axisDependency == g.a_2.RIGHT;
            float half = Math.max(0.5f, step() * (0.5f - set.bodySpace));
            for (k entry : set.k()) {
                if (Float.isNaN(entry.d()) || Float.isNaN(entry.f())) {
                    continue;
                }
                boolean rising = entry.d() > entry.f() || entry.d() == entry.f() && entry.d() >= entry.e();
                int color = rising ? set.increasingColor : set.decreasingColor;
                float x = xToPx(entry.g());
                setLine(set.shadowColorSameAsCandle ? color : set.colorAt(0), set.shadowWidth, null);
                float top = Math.min(yToPx(entry.f(), right), yToPx(entry.d(), right));
                float bottom = Math.max(yToPx(entry.f(), right), yToPx(entry.d(), right));
                canvas.drawLine(x, yToPx(entry.a(), right), x, top, paint);
                canvas.drawLine(x, bottom, x, yToPx(entry.c(), right), paint);
                paint.setColor(color);
                paint.setStrokeWidth(1f);
                paint.setStyle(rising ? set.increasingStyle : set.decreasingStyle);
                canvas.drawRect(x - half, top, x + half, Math.max(bottom, top + 1f), paint);
            }
        }
    }

    // ---- touches ----

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        if (!touchEnabled || data == null) {
            return false;
        }
        gestures.onTouchEvent(me);
        switch (me.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (interceptListener != null) {
                    interceptListener.a(this);
                }
                downX = me.getX();
                lastX = downX;
                dragging = false;
                if (!dragEnabled) {
                    highlightAt(me.getX());
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                pinchDistance = me.getPointerCount() == 2 ? Math.abs(me.getX(0) - me.getX(1)) : 0f;
                break;
            case MotionEvent.ACTION_MOVE:
                if (me.getPointerCount() >= 2 && scaleXEnabled && pinchDistance > 10f) {
                    float distance = Math.abs(me.getX(0) - me.getX(1));
                    float factor = distance / pinchDistance;
                    // A pinch reads only the horizontal distance between the first two fingers and
                    // scales x alone, whatever scaleYEnabled says. For example, fingers moving
                    // from 100 px apart to 150 px apart give a factor of 1.5. MPAndroidChart can
                    // also zoom the y axis on a pinch when y scaling is enabled.
                    viewPort.zoom(factor, (me.getX(0) + me.getX(1)) / 2f - viewPort.content.left);
                    pinchDistance = distance;
                    viewMoved();
                    if (gestureListener != null) {
                        gestureListener.b(me, factor, 1f);
                    }
                } else if (highlight != null || !dragEnabled) {
                    highlightAt(me.getX());
                } else if (dragging || Math.abs(me.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    float dx = me.getX() - lastX;
                    viewPort.transX += dx;
                    viewPort.clamp(leftOverScroll ? viewPort.content.width() / 4f : 0f);
                    viewMoved();
                    if (gestureListener != null) {
                        gestureListener.a(me, dx, 0f);
                    }
                }
                lastX = me.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (interceptListener != null) {
                    interceptListener.b(this);
                }
                if (viewPort.transX > viewPort.content.width() / 10f && loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
                viewPort.clamp(0f);
                if (dragging) {
                    dragging = false;
                    viewMoved();
                }
                // The highlight lasts only while a finger is down. Lifting the finger clears it
                // here and on the linked charts and then calls the selection listener. In
                // MPAndroidChart, a highlight stays in place after the touch ends.
                if (highlight != null) {
                    highlight = null;
                    showHighlight(-1);
                    if (selectionListener != null) {
                        selectionListener.a();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Highlights the entry nearest to the touched pixel x and reports it. */
    private void highlightAt(float px) {
        // The touched pixel is rounded to the nearest x index and clamped to each set's first and
        // last entry. The first highlightable set in data order that has an entry there is chosen.
        // MPAndroidChart instead picks, among the sets at that index, the one whose value lies
        // closest to the touch's y.
        int target = Math.round(pxToX(px));
        List<? extends DataSet<?>> sets = data.m();
        for (int n = 0; n < sets.size(); n++) {
            DataSet<?> set = sets.get(n);
            if (set.j() == 0 || !highlightable(set)) {
                continue;
            }
            int x = Math.max(set.e(0).g(), Math.min(set.e(set.j() - 1).g(), target));
            o entry = set.entryForX(x);
            if (entry == null) {
                continue;
            }
            if (highlight == null || highlight.xIndex != x || highlight.dataSetIndex != n) {
                highlight = new c_2(x, n);
                showHighlight(x);
            }
            if (selectionListener != null) {
                selectionListener.a(entry, n, highlight);
            }
            return;
        }
    }

    private boolean highlightable(DataSet<?> set) {
        if (!(data instanceof CombinedData)) {
            return data.highlightEnabled;
        }
        CombinedData combined = (CombinedData) data;
        for (com.github.mikephil.charting.d.m<?> part : new com.github.mikephil.charting.d.m<?>[]{
                combined.lineData, combined.barData, combined.candleData}) {
            if (part != null && part.m().contains(set)) {
                return part.highlightEnabled;
            }
        }
        return false;
    }

    /** Shows the highlight at x index x (-1 clears it) here and on the linked charts. */
    private void showHighlight(int x) {
        invalidate();
        BarLineChartBase next = relative;
        syncing = true;
        while (next != null && !next.syncing) {
            next.highlight = x < 0 ? null : new c_2(x, 0);
            next.invalidate();
            next.syncing = true;
            next = next.eventPasser ? next.relative : null;
        }
        clearSyncing();
    }

    /** After a touch moved the view: redraw, report the last entry in view, move linked charts. */
    private void viewMoved() {
        invalidate();
        if (lastCandlePos != null) {
            float last = pxToX(viewPort.content.right) + (hasSlots() ? 0.5f : 0f);
            lastCandlePos.a(Math.max(0, Math.min(xCount() - 1, (int) Math.floor(last))));
        }
        BarLineChartBase next = relative;
        syncing = true;
        while (next != null && !next.syncing) {
            next.viewPort.scaleX = viewPort.scaleX;
            next.viewPort.transX = viewPort.transX;
            next.invalidate();
            next.syncing = true;
            next = next.eventPasser ? next.relative : null;
        }
        clearSyncing();
    }

    private void clearSyncing() {
        for (BarLineChartBase chart = this; chart != null && chart.syncing; chart = chart.relative) {
            chart.syncing = false;
        }
    }
}
