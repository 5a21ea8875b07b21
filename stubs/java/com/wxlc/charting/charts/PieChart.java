/*
 * Stand-in for the pie chart library copy under com.wxlc.charting, which no public Maven
 * repository serves; written from the app's own calls.
 */
package com.wxlc.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.wxlc.charting.animation.Easing;
import com.wxlc.charting.components.Legend;
import com.wxlc.charting.data.PieData;
import com.wxlc.charting.data.PieDataSet;
import com.wxlc.charting.highlight.Highlight;
import com.wxlc.charting.listener.OnChartValueSelectedListener;

/**
 * A pie (ring) chart: slices in proportion to their values, starting at the rotation angle and
 * going clockwise, a hole with a text in the middle, and tap-to-select of a slice.
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private final float density;
    private PieData data;
    private float[] drawAngles = new float[0];
    private OnChartValueSelectedListener listener;
    private int highlighted = -1;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTap = true;
    private boolean usePercentValues;
    private float frictionCoef = 0.9f;
    private final float[] extraOffsets = new float[4];
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private boolean drawEntryLabels = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private String description = "";

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(12f * density);
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted = -1;
        float total = 0f;
        for (com.wxlc.charting.data.Entry entry : data.getDataSet().getEntries()) {
            total += Math.abs(entry.getY());
        }
        drawAngles = new float[data.getDataSet().getEntries().size()];
        for (int n = 0; n < drawAngles.length; n++) {
            float value = Math.abs(data.getDataSet().getEntries().get(n).getY());
            drawAngles[n] = total > 0f ? value / total * 360f : 0f;
        }
        invalidate();
    }

    /** Each slice's sweep in degrees. */
    public float[] getDrawAngles() {
        return drawAngles;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    /** Turning the pie by touch is not offered; the switch is only kept. */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** Selects the slices given (by their x), or none for null. */
    public void highlightValues(Highlight[] highlights) {
        highlighted = highlights == null || highlights.length == 0 ? -1 : (int) highlights[0].getX();
        invalidate();
    }

    /** No animation engine: the chart is simply redrawn. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setUsePercentValues(boolean use) {
        usePercentValues = use;
    }

    /** Space kept free around the pie, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        frictionCoef = coef;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** Hole radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean draw) {
        drawCenterText = draw;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    /** Slice labels are not drawn; these settings are only kept. */
    public void setDrawEntryLabels(boolean draw) {
        drawEntryLabels = draw;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private float radius() {
        float width = getWidth() - (extraOffsets[0] + extraOffsets[2]) * density;
        float height = getHeight() - (extraOffsets[1] + extraOffsets[3]) * density;
        return Math.max(0f, Math.min(width, height) / 2f - data.getDataSet().getSelectionShift() * density);
    }

    private float centerX() {
        return (getWidth() + (extraOffsets[0] - extraOffsets[2]) * density) / 2f;
    }

    private float centerY() {
        return (getHeight() + (extraOffsets[1] - extraOffsets[3]) * density) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        float radius = radius();
        float cx = centerX();
        float cy = centerY();
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int n = 0; n < drawAngles.length; n++) {
            float sweep = drawAngles[n];
            float gap = drawAngles.length > 1 && radius > 0f
                    ? Math.min(sweep / 2f, (float) Math.toDegrees(set.getSliceSpace() * density / radius)) : 0f;
            float r = n == highlighted ? radius + set.getSelectionShift() * density : radius;
            paint.setColor(set.getColor(n));
            canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), angle + gap / 2f, sweep - gap, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        int textWidth = (int) (radius * holeRadius / 100f * 1.6f);
        if (drawCenterText && centerText.length() > 0 && textWidth > 0) {
            StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), textPaint, textWidth)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            canvas.save();
            canvas.translate(cx - textWidth / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    /** The index of the slice at view point (x, y), or -1 outside the pie. */
    private int sliceAt(float x, float y) {
        float dx = x - centerX();
        float dy = y - centerY();
        if (Math.hypot(dx, dy) > radius()) {
            return -1;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle;
        angle = ((angle % 360f) + 360f) % 360f;
        for (int n = 0; n < drawAngles.length; n++) {
            if (angle < drawAngles[n]) {
                return n;
            }
            angle -= drawAngles[n];
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        if (data == null || !highlightPerTap) {
            return super.onTouchEvent(me);
        }
        if (me.getActionMasked() == MotionEvent.ACTION_UP) {
            int slice = sliceAt(me.getX(), me.getY());
            if (slice < 0 || slice == highlighted) {
                highlighted = -1;
                if (listener != null) {
                    listener.onNothingSelected();
                }
            } else {
                highlighted = slice;
                if (listener != null) {
                    listener.onValueSelected(data.getDataSet().getEntries().get(slice), new Highlight(slice, 0));
                }
            }
            invalidate();
            performClick();
        }
        return true;
    }
}
