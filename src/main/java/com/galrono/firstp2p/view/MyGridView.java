/*
 * A GridView that measures to its full content height. Once both lineNum and columeNum are above
 * zero, it draws one-pixel lines in the rlc_gv_space colour along its bottom and right edges and
 * at even steps across and down.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.GridView;

import com.galrono.firstp2p.R;

public class MyGridView extends GridView {

	public int lineNum = 0;

	public int columeNum = 0;

	Context context;

	Paint paint;

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPaint();
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initPaint();
	}

	public void initPaint() {

		paint = new Paint();
		paint.setColor(context.getResources().getColor(R.color.rlc_gv_space));
		paint.setStrokeWidth(1);

	}

	@Override
	public void onMeasure(int width, int height) {
		// Shifting right by two keeps the size within the bits a MeasureSpec allows; AT_MOST with
		// this huge size lets the grid take the full height of all its rows instead of scrolling
		// inside a parent.
		int size = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		height = size;
		super.onMeasure(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Both counts default to 0, so no lines are drawn until both setters are called; this also
		// guards the divisions below.
		if (getLineNum() == 0 || getColumeNum() == 0)
			return;
		canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, paint);
		canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight(), paint);
		// Integer division: with width 300 and 3 columns, lines fall at x = 0, 100 and 200, plus
		// the right edge line at 299; any remainder widens the last column.
		int columnSpace = getWidth() / getColumeNum();
		for (int i = 0, x = 0; i < getColumeNum(); i++, x += columnSpace) {
			canvas.drawLine(x, 0, x, getHeight(), paint);
		}

		// Rows work the same way, from y = 0 in steps of getHeight() / lineNum, with the bottom
		// line at getHeight() - 1.
		int rowSpace = getHeight() / getLineNum();

		for (int i = 0, y = 0; i < getLineNum(); i++, y += rowSpace) {
			canvas.drawLine(0, y, getWidth(), y, paint);
		}
	}

	public void setLineNum(int num) {
		this.lineNum = num;
	}

	public void setColumeNum(int num) {
		this.columeNum = num;
	}

	public int getLineNum() {
		return lineNum;
	}

	public int getColumeNum() {
		return columeNum;
	}

}
