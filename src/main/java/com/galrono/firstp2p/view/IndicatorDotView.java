/*
 * Draws a row of dotCount circles centered in the view, painting the dot at currentIndex with the
 * selected paint and the rest with the normal paint. Radius and gap are fixed from screen density
 * at construction, and onMeasure and onDraw use the same row-width formula, so the measured size
 * matches the drawing. setViewPager registers an IndicatorPageListener on the pager and records in
 * cyclic whether the pager is an InfiniteViewPager.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 翻页指示小圆点：每页一个点，当前页的点用选中颜色，绑定ViewPager后随翻页更新。
 */
public class IndicatorDotView extends View {

	int dotCount;
	int currentIndex;
	/**
	 * 循环翻页时页码可超出点数，按点数取余
	 */
	boolean cyclic;
	private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int radius;
	private final int gap;

	public IndicatorDotView(Context context) {
		this(context, null);
	}

	public IndicatorDotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// 3 dp radius and 6 dp gap, truncated to int; at density 2.0 that is 6 px and 12 px.
		radius = (int) (3 * density);
		gap = (int) (6 * density);
		normalPaint.setColor(Color.LTGRAY);
		selectedPaint.setColor(Color.WHITE);
	}

	public void setViewPager(ViewPager pager) {
		cyclic = pager instanceof InfiniteViewPager;
		pager.addOnPageChangeListener(new IndicatorPageListener(this));
	}

	public void setCount(int count) {
		dotCount = count;
		// An index that no longer has a dot falls back to the first one, e.g. index 4 after
		// shrinking to 3 dots.
		if (currentIndex >= count) {
			currentIndex = 0;
		}
		// The dot count changes the width, so a new layout is requested as well as a redraw.
		requestLayout();
		invalidate();
	}

	public void setIndex(int index) {
		currentIndex = index;
		invalidate();
	}

	public void setSelectedColor(int a, int r, int g, int b) {
		selectedPaint.setColor(Color.argb(a, r, g, b));
		invalidate();
	}

	public void setNormalColor(int a, int r, int g, int b) {
		normalPaint.setColor(Color.argb(a, r, g, b));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Example: 4 dots at radius 6 and gap 12 give 48 + 36 = 84 px plus padding; zero dots give
		// 0 because the gap count is clamped at 0.
		int width = dotCount * 2 * radius + Math.max(0, dotCount - 1) * gap + getPaddingLeft() + getPaddingRight();
		int height = 2 * radius + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 圆点整体居中
		int total = dotCount * 2 * radius + Math.max(0, dotCount - 1) * gap;
		// x starts at the first dot's center: the left edge of the centered row plus one radius.
		float x = (getWidth() - total) / 2f + radius;
		float y = getHeight() / 2f;
		for (int i = 0; i < dotCount; i++) {
			canvas.drawCircle(x, y, radius, i == currentIndex ? selectedPaint : normalPaint);
			x += 2 * radius + gap;
		}
	}
}
