/*
 * Draws a filled frame of one colour around the view's edges, leaving a clear rectangle in the
 * middle whose inset is set by setDis; super.onDraw is not called, so only the frame is painted.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MaskView extends ImageView {

	private Paint paint;

	private int xdis;

	private int ydis;

	public MaskView(Context context) {
		super(context);
		initPaint();
	}

	public MaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	private void initPaint() {

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
	}

	/**
	 * Example: on a 400 by 300 view, setDis(50, 40) paints bands 40 high at top and bottom and 50
	 * wide at left and right, leaving a 300 by 220 hole.
	 */
	public void setDis(int xdis, int ydis) {

		this.xdis = xdis;
		this.ydis = ydis;
	}

	public int getXdis() {
		return xdis;
	}

	public int getYdis() {
		return ydis;
	}

	public void setMaskColor(int color, int alpha) {

		paint.setColor(color);
		// Set after setColor so this alpha replaces the colour's own alpha byte.
		paint.setAlpha(alpha);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		canvas.drawRect(0, 0, getWidth(), ydis, paint);

		canvas.drawRect(0, getHeight() - ydis, getWidth(), getHeight(), paint);

		// Side bands span only from ydis to getHeight() - ydis so they do not paint over the
		// corners the top and bottom bands already cover.
		canvas.drawRect(0, ydis, xdis, getHeight() - ydis, paint);

		canvas.drawRect(getWidth() - xdis, ydis, getWidth(), getHeight() - ydis, paint);
	}
}
