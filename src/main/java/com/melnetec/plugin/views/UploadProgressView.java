/*
 * Draws a horizontal progress bar: a white background, a vertical orange gradient filling the left
 * fraction of the width given by progress, and darker orange diagonal stripes over that fill.
 * setProgress stores the value and sends an empty message to an UpdateHandler, which calls
 * invalidate on the thread whose looper it was bound to when the view was created, so redraws
 * happen there.
 */
package com.melnetec.plugin.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public class UploadProgressView extends View {

	private static final int STEP = 3;
	private static final int START_TOP_X = 30;
	private static final int ROUND_X = 5;
	private static final int UPDATE = 0;
	private static final int GAP_NUM = 1;
	private static final int SINGLE_LENGTH = 30;
	private static int curr_pos = 0;
	private Paint mPaint = null;
	private RectF progressRect = null;
	private float progress = 0.0f;
	private UpdateHandler handler;

	public UploadProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint();
		progressRect = new RectF();
		mPaint.setAntiAlias(true);
		handler = new UpdateHandler(this);

	}

	/**
	 * This constructor creates the same paint, rectangle and handler as the constructor that takes
	 * attributes.
	 */
	public UploadProgressView(Context context) {
		super(context);
		mPaint = new Paint();
		progressRect = new RectF();
		mPaint.setAntiAlias(true);
		handler = new UpdateHandler(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Path p = new Path();
		Path r = new Path();
		progressRect.set(0, 0, getWidth(), getHeight());
		mPaint.setColor(Color.WHITE);
		canvas.drawRect(progressRect, mPaint);

		// progress is a fraction of the width: with width 300 and progress 0.5 the fill ends at
		// 150; values above 1 reach past the right edge.
		progressRect.set(0, 0, getWidth() * progress, getHeight());

		LinearGradient mShader = new LinearGradient(0, 0, 0, getHeight(),
				Color.rgb(0xff, 0x4c, 0x0b), Color.rgb(0xff, 0x68, 0x0f),
				Shader.TileMode.MIRROR);
		mPaint.setShader(mShader);

		canvas.drawRect(progressRect, mPaint);

		// Removing the shader makes the stripes use the flat color set next.
		mPaint.setShader(null);

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.rgb(0xff, 0x68, 0x0f));

		// Diagonal stripes over the filled part of the bar
		for(int i=START_TOP_X;i<progress*getWidth()-START_TOP_X;i+=SINGLE_LENGTH*2){

			p.moveTo(i, 0);
			p.lineTo(i -SINGLE_LENGTH , getHeight());
			p.lineTo(i, getHeight());
			p.lineTo(i+ SINGLE_LENGTH, 0);
			p.close();
			canvas.drawPath(p, mPaint);
			
		}

		if (curr_pos == SINGLE_LENGTH*2)
			curr_pos = 0;
		else
			curr_pos+=STEP;

	}

	public void setProgress(float progress){

		// Negative values are ignored, but a redraw is still requested.
		if (progress >= 0.0f) {
			
			this.progress = progress;
			
		}

		if(handler != null)
			handler.sendEmptyMessage(UPDATE);
	}

	static class UpdateHandler extends Handler{

		/**
		 * The handler holds a strong reference to the view for as long as messages are queued.
		 */
		final UploadProgressView progressView;

		UpdateHandler(UploadProgressView progressView){

			this.progressView = progressView;

		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			progressView.invalidate();
		}
	}
}
