/*
 * Auto-height grid that draws grey inner divider lines on top of its already drawn children. It
 * adds a horizontal line under every row but the last, and a vertical line at the right edge of
 * each cell outside the last column. In a partial last row, the vertical lines stop at its last
 * cell.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galrono.firstp2p.R;

/**
 * 带分割线的GridView
 */
public class AutoHeightLineGridView extends AutoHeightGridView {

	public AutoHeightLineGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initPaint(context);
	}

	public AutoHeightLineGridView(Context context) {
		super(context);
		this.initPaint(context);
	}
	
	public AutoHeightLineGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initPaint(context);
	}

	private void initPaint(Context context) {
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int columnNum = this.getNumColumns();
		int childNum = this.getChildCount();
		int rowNum;
		// Rounds the row count up: 7 children in 3 columns give 3 rows.
		if (childNum % columnNum > 0) {
			rowNum = childNum / columnNum + 1;
		} else {
			rowNum = childNum / columnNum;
		}
		Paint innerLinePaint = new Paint();
		innerLinePaint.setStyle(Paint.Style.STROKE);
		innerLinePaint.setColor(this.getContext().getResources().getColor(R.color.ui_320_gray3));
		// 画GridView内部格子的分割线
		for (int x = 0; x < rowNum; x++) {
			int rowNumIndex = x * columnNum;
			View localView1 = this.getChildAt(rowNumIndex);
			if (x < rowNum - 1) {
				// Each row's line sits at the bottom of that row's first child and spans the
				// grid's whole width.
				int horizontalStart = localView1.getBottom();
				canvas.drawLine(0, horizontalStart, this.getWidth(),
						horizontalStart, innerLinePaint);
			}
			for (int y = 0; y < columnNum - 1; y++) {
				if (x < rowNum - 1) {
					View localView2 = this.getChildAt(rowNumIndex + y);
					int verticalStart = localView2.getRight();
					canvas.drawLine(verticalStart, localView2.getTop(),
							verticalStart, localView2.getBottom(), innerLinePaint);
				} else if (x == rowNum - 1) {
					// Cells in the last row: with 7 children and 3 columns that is 7 - 6 = 1, so
					// no vertical line is drawn; with 8 children there is one line, after the
					// first cell.
					int otherRow = childNum - x * columnNum;
					if (y < otherRow - 1) {
						View localView2 = this.getChildAt(rowNumIndex + y);
						int verticalStart = localView2.getRight();
						canvas.drawLine(verticalStart, localView2.getTop(),
								verticalStart, localView2.getBottom(), innerLinePaint);
					}
				}
			}
		}
	}
}
