/*
 * Draws a line chart of float values with labelled x points, horizontal grid lines, and a
 * highlighted point that follows touch. setDate stores labels and values, finds their range,
 * builds h evenly spaced grid values and works out the x step. onMeasure recomputes plot geometry
 * from the view size. onDraw paints the grid, the axis labels, the polyline, a red vertical
 * indicator and a value bubble at currentIndex. Touch moves and releases call checkCurDate to snap
 * currentIndex to the nearest point. The index found from labels is also used to read values, so
 * both need the same count.
 */
package com.melnetec.plugin.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melnetec.plugin.utils.ResourceUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 折线图控件，可触摸选择数据点。
 */
@SuppressLint("DrawAllocation")
public class ChartView extends View {

	int paddingLeft = 20;// 左边距
	int paddingTop = 70;// 顶部边距 留给标签。
	int paddingBottom = 70;// 底部边距 横坐标标签。

	/**
	 * Left edge of the plot; setDate moves it to paddingLeft plus the top grid value's text width,
	 * capped at 30.
	 */
	int dataLeft = paddingLeft + 30;

	int stepX;// x跨度
	int lineColor;//线色彩

	int viewWidth, viewHeight, baseY;// 实际底边坐标，
	int plotWidth, plotHeight;// 实际图形长宽

	float minValue, maxValue;// Y极大极小值

	String[] labels;
	float[] yValues;
	ArrayList<Float> values = new ArrayList<Float>();
	int pressedIndex = -1;

	Paint paint;
	float textHeight;// 文本高度

	Context context;

	Bitmap arrowNormal, circleIcon, arrowLeft, arrowRight;

	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		initPaint();

		arrowNormal = BitmapFactory.decodeResource(getResources(),
				ResourceUtils.getDrawableId(this.context, "up_bao_arrow_nomal"));
		arrowLeft = BitmapFactory.decodeResource(getResources(),
				ResourceUtils.getDrawableId(this.context, "up_bao_arrow_left"));
		arrowRight = BitmapFactory.decodeResource(getResources(),
				ResourceUtils.getDrawableId(this.context, "up_bao_arrow_right"));

		circleIcon = BitmapFactory.decodeResource(getResources(),
				ResourceUtils.getDrawableId(this.context, "up_bao_circle"));

	}

	/**
	 * Maps a value to a y pixel: minValue at baseY, maxValue plotHeight above it. When all values
	 * are equal, they are placed halfway up the plot.
	 */
	private float YCoord(float value) {
		// Example: baseY 440, plotHeight 360, range 0 to 10 and value 5 give 440 - 180 = 260.
		if (maxValue == minValue)
			return baseY - plotHeight / 2f;
		return baseY - (value - minValue) * plotHeight
				/ (maxValue - minValue);
	}

	private void drawCurData(Canvas canvas) {

		// 选中切图可支持
		Bitmap rightArrow = arrowNormal;

		// The first and last points use edge arrow images, and the offsets below keep the bubble
		// on the inner side of those points.
		if (currentIndex == values.size() - 1) {

			rightArrow = arrowRight;

		} else if (currentIndex == 0) {

			rightArrow = arrowLeft;
		}

		String text = "" + String.valueOf(values.get(currentIndex));

		float curTextWidth = getTextWidth(text);

		// 切图需要宽高
		int arW, arH;
		arW = rightArrow.getWidth();
		arH = rightArrow.getHeight();

		// The bubble is scaled to fit the text: 10px taller and 20px wider than it.
		float scaleH = (textHeight + 10) / arH;
		// 文字横向切图有+20的长
		float scaleW = (20 + curTextWidth) / arW;

		Matrix matrix = new Matrix();
		matrix.postScale(scaleW, scaleH);// 长和宽放大缩小的比例
		// 对切图大小可调整
		rightArrow = Bitmap.createBitmap(rightArrow, 0, 0, arW, arH, matrix,
				true);

		// 左移的偏移量
		int ofx = 0;

		// 文字h偏移量
		int fOffsetX = 0;
		// 确定左移的偏移量
		if (currentIndex == values.size() - 1) {
			// Last point: bubble and text sit to the left, ending at the point.
			ofx = rightArrow.getWidth();
			fOffsetX = (int) curTextWidth + 10;
		} else if (currentIndex == 0) {
			// First point: the bubble starts at the point and the text is shifted 10px right.
			fOffsetX = -10;
		} else {
			// Middle points: bubble and text are centred on the point.
			fOffsetX = (int) (curTextWidth / 2 - 3);
			ofx = rightArrow.getWidth() / 2;
		}

		// 切图底边框为下边距中间
		canvas.drawBitmap(circleIcon, dataLeft + currentIndex * stepX
				- circleIcon.getWidth() / 2, baseY - plotHeight
				- circleIcon.getHeight(), paint);

		// The bubble is stacked above the circle marker, which sits on the top edge of the plot.
		canvas.drawBitmap(rightArrow,dataLeft + currentIndex * stepX - ofx,baseY - plotHeight- rightArrow.getHeight() - circleIcon.getHeight(),paint);

		paint.setColor(Color.WHITE);

		// 到图顶部
		canvas.drawText("" + String.valueOf(values.get(currentIndex)),
				dataLeft + currentIndex * stepX - fOffsetX, baseY - plotHeight
						- textHeight / 2 - circleIcon.getHeight(), paint);

	}

	private void drawData(Canvas canvas) {
		paint.setColor(lineColor);

		for (int i = 0; i < values.size(); i++) {
			if (i > 0) {
				canvas.drawLine(dataLeft + (i - 1) * stepX,
						YCoord(values.get(i - 1)), dataLeft + stepX * i,
						YCoord(values.get(i)), paint);
			}
			canvas.drawCircle(dataLeft + stepX * i, YCoord(values.get(i)), 2f,
					paint);
		}
	}


	int currentIndex;

	private void drawIndicateLine(Canvas canvas) {
		canvas.drawLine(dataLeft + currentIndex * stepX, baseY, dataLeft
				+ currentIndex * stepX, baseY - plotHeight - 5, paint);
	}

	// 计算数据的最小值和最大值
	private void getMinMaxY(ArrayList<Float> yValues) {

		// values must be non-empty; setDate checks this before calling.
		minValue = maxValue = yValues.get(0);
		for (int i = 1; i < yValues.size(); i++) {
			if (yValues.get(i) < minValue) {
				minValue = yValues.get(i);
			} else if (yValues.get(i) > maxValue) {
				maxValue = yValues.get(i);
			}
		}
	}

	public void checkCurDate(float x) {
		// Any x left of halfway to the second point selects index 0.
		if (x < (dataLeft + stepX / 2)) {
			currentIndex = 0;
		} else {
			float m = x - dataLeft;

			// Example with dataLeft 50 and stepX 100: x 180 gives m 130, i 1 and remainder 30, so
			// index 1; x 220 leaves remainder 70, over 50, so index 2.
			int i = (int) (m / stepX);
			float j = m % stepX;

			// This rounds up when the remainder is more than half a step, so x picks the
			// nearest point.
			if (j > stepX / 2f) {
				i++;
			}

			currentIndex = i;

			// Touches past the last point clamp to the final label.
			if (currentIndex >= labels.length) {
				currentIndex = labels.length - 1;
			}
		}
	}

	public float getTextWidth(String string) {

		return paint.measureText(string);
	}

	public void initPaint() {

		paint = new Paint();
		paint.setTextSize(22);

		// Measured once at text size 22; ascent is negative, so descent minus ascent is the full
		// line height.
		if (textHeight == 0) {
			Paint.FontMetrics fm = paint.getFontMetrics();
			textHeight = (float) Math.ceil(fm.descent - fm.ascent);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Nothing is drawn until the view has a size and setDate has supplied data.
		if (viewWidth <= 0 || viewHeight <= 0) return;

		if (values == null || values.size() == 0) return;

		paint.setStyle(Paint.Style.STROKE);

		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1);

		for (int i = 0; i < yValues.length; i++) {

			paint.setColor(Color.GRAY);

			float y = YCoord(yValues[i]);

			canvas.drawLine(dataLeft, y, dataLeft + plotWidth, y, paint);

			try {
				String yVal = "" + yValues[i];

				// Non-zero grid values get four decimals, e.g. 1.5 becomes 1.5000; zero keeps
				// Float's string form.
				if (yValues[i] != 0) {
					DecimalFormat df = new DecimalFormat("0.0000");
					yVal = df.format(yValues[i]);
				}

				canvas.drawText(yVal, paddingLeft, y + textHeight / 2.0f - 5,
						paint);
			} catch (Exception e) {
			}

		}

		canvas.drawLine(dataLeft, baseY, dataLeft + plotWidth, baseY, paint);

		for (int i = 0; i < labels.length; i++) {
			try {

				// The first label is left-aligned at the padding, the last is right-aligned at its
				// point, and the others are centred on theirs.
				if (i == 0) {
					canvas.drawText(labels[i], paddingLeft,
							textHeight + baseY + 5, paint);
				} else if (i == labels.length - 1) {
					canvas.drawText(labels[i], dataLeft + stepX * i
							- getTextWidth(labels[i]) + 5, textHeight + baseY
							+ 5, paint);
				} else {
					canvas.drawText(labels[i], dataLeft + stepX * i
							- getTextWidth(labels[i]) / 2.0f, textHeight + baseY
							+ 5, paint);
				}

			} catch (Exception e) {
			}

		}

		paint.setColor(Color.GRAY);

		// 画旁边点 浅灰
		paint.setStrokeWidth(3);
		drawData(canvas);

		paint.setColor(Color.RED);

		paint.setStrokeWidth(1);

		drawIndicateLine(canvas);

		drawCurData(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		viewWidth = getWidth();
		viewHeight = getHeight();

		// Example: height 500 gives baseY 440 and plotHeight 360, so the plot top is at y 80.
		baseY = viewHeight - paddingBottom + 10;

		plotWidth = viewWidth - paddingLeft - dataLeft;

		plotHeight = viewHeight - paddingBottom - paddingTop;

		if (labels != null) {
			// Splits the plot width into labels.length - 1 gaps using integer division, e.g. 301px
			// over 4 gaps gives 75; a single label gives step 0.
			stepX = labels.length > 1 ? plotWidth / (labels.length - 1) : 0;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (labels == null || yValues == null) {
			return false;
		}

		switch (event.getAction()) {

		// Claiming ACTION_DOWN is what makes the view receive the MOVE and UP events that follow.
		case MotionEvent.ACTION_DOWN:
			return true;

		case MotionEvent.ACTION_MOVE:
			checkCurDate(event.getX());
			invalidate();
			break;

		case MotionEvent.ACTION_UP:

			checkCurDate(event.getX());
			pressedIndex = -1;

			invalidate();
			break;
		}

		return super.onTouchEvent(event);
	}

	View fatherView;

	public void setDate(String[] labels, int h,ArrayList<Float> values, int color) {

		if (values == null || values.size() == 0)  return;

		this.labels = labels;
		lineColor = color;
		this.values = values;
		getMinMaxY(values);

		// h must be at least 1. Example: h 5 with range 1 to 3 gives grid values 1, 1.5, 2, 2.5
		// and 3.
		yValues = new float[h];
		yValues[0] = minValue;
		yValues[h - 1] = maxValue;
		if (h > 2)
			for (int i = 1; i < yValues.length - 1; i++)
				yValues[i] = minValue + (i * (maxValue - minValue) / (h - 1));

		if (yValues == null || yValues.length == 0)
			return;

		String v = "" + yValues[h - 1];
		int vLen = (int) getTextWidth(v);
		// The cap keeps dataLeft at most paddingLeft + 30.
		vLen = vLen > 30 ? 30 : vLen;
		dataLeft = paddingLeft + vLen;
		plotWidth = viewWidth - paddingLeft - dataLeft;
		stepX = this.labels.length > 1 ? plotWidth / (this.labels.length - 1) : 0;
		// The highlight starts on the last point.
		currentIndex = this.labels.length - 1;
		invalidate();
	}

	public void setFatherView(View v) {
		fatherView = v;
	}
}
