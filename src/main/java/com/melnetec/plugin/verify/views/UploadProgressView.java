/*
 * Draws a horizontal progress bar: a white background across the whole view with a blue fill whose
 * width is the progress fraction of the view width. setProgress stores the value and posts an
 * UPDATE message to a Handler made in the constructor, and its handleMessage invalidates the view
 * on the thread that created it.
 */
package com.melnetec.plugin.verify.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

/**
 * Upload progress view.
 *
 */
public class UploadProgressView extends View {

	private static final int START_TOP_X = 30;
	private static final int SINGLE_LENGTH = 30;
	private static final int ROUND_X = 5;
	private static final int GAP_NUM = 1;
	private Paint mPaint = null;
	private RectF bounds = null;
	private float progress = 0f;

	private UpdateHandler handler;

	private static final int UPDATE = 0x0000;

	private static final int STEP = 3;
	private static int curr_pos = 0;

	/**
	 * This constructor creates the same paint, bounds and handler as the constructor that takes
	 * attributes.
	 */
	public UploadProgressView(Context context) {
		super(context);
		mPaint = new Paint();
		bounds = new RectF();
		mPaint.setAntiAlias(true);
		handler = new UpdateHandler(this);
	}

	public UploadProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint();
		bounds = new RectF();
		mPaint.setAntiAlias(true);
		handler = new UpdateHandler(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Path path1 = new Path();
		Path path2 = new Path();

		bounds.set(0, 0, getWidth(), getHeight());
		mPaint.setColor(Color.WHITE);
		canvas.drawRect(bounds, mPaint);

		// progress is a fraction of the width: 0.25 on a 400px view fills 100px.
		bounds.set(0, 0, getWidth() * progress, getHeight());
		mPaint.setColor(Color.rgb(93, 169, 229));
		canvas.drawRect(bounds, mPaint);
	}

	/**
	 * Set the progress.
	 * 
	 * @param pro
	 *            progress value
	 */
	public void setProgress(float pro) {
		// Negative values are ignored but still trigger a redraw.
		if (pro >= 0) {
			progress = pro;
		}
		if (handler != null) {
			handler.sendEmptyMessage(UPDATE);
		}
	}


	/**
	 * Static nested class holding its one view explicitly, so each view has its own handler.
	 */
	static class UpdateHandler extends Handler {
		final UploadProgressView progressView;

		UpdateHandler(UploadProgressView view) {
			this.progressView = view;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			progressView.invalidate();
		}
	}

}
