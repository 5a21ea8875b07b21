package com.galrono.firstp2p.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.galrono.firstp2p.R;

/**
 * Renders a circular progress arc over a background bitmap.
 */
@SuppressLint("DrawAllocation")
public class CircleProgressBarlarge extends View
{
	/** The Constant TAG. */
	@SuppressWarnings("unused")
	private static final String TAG = CircleProgressBarlarge.class.getSimpleName();
	/** The progress paint. */
	private Paint progressPaint;
	/** The backgroud paint. */
	private Paint backgroundPaint = new Paint();
	/** The wheel size. */
	private int wheelSize = 10;
	/** The backgroud stock width. */
	private int backgroundStockWidth = 10;
	/** The progress. */
	private float progress = 0.3f;
	/** Set when the progress exceeds 1; the full arc is then drawn. */
	private boolean overflow = false;
	/** The color of progress bar. */
	private int progressColor;
	/** The background progress background color. */
	private int progressBackgroundColor;
	/** The is initializing. */
	private boolean initializing = true;
	/** Background and bottom bitmaps **/
	private Bitmap backgroundBitmap;
	private Bitmap bottomBitmap;
	/**
	 * Never changed, so each bitmap is drawn at the canvas's current origin.
	 */
	private Matrix matrix = new Matrix();
	/** Arc bounds **/
	private final RectF arcBounds = new RectF();
	/** MAX ANGLE **/
	private float maxSweep = 230;
	/** INITIAL ANGLE **/
	private float startAngle = 155;
	/** PROGRESS RADIUS **/
	private float radius;
	/**
	 * Instantiates a new circular progress bar.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 * @param defStyle
	 *            the def style
	 */
	public CircleProgressBarlarge(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		// Get the xml attributes specified in the xml file. Provide default
		// values.
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.HoloCircularProgressBar, defStyle, 0);
		setProgressColor(attributes.getColor(R.styleable.HoloCircularProgressBar_progress_color, 0xFF00FFFF));
		setProgressBackgroundColor(attributes.getColor(R.styleable.HoloCircularProgressBar_progress_background_color, 0xFFFF00FF));
		setProgress(attributes.getFloat(R.styleable.HoloCircularProgressBar_progress, 0));
		setWheelSize((int) attributes.getDimension(R.styleable.HoloCircularProgressBar_stroke_width, 10f));
		setBackgroundStockWidth((int) attributes.getDimension(R.styleable.HoloCircularProgressBar_background_width, 10f));
		// Get background + small circle drawables
		Drawable backgroundDrawable = attributes.getDrawable(R.styleable.HoloCircularProgressBar_progress_img);
		Drawable bottomDrawable = attributes.getDrawable(R.styleable.HoloCircularProgressBar_progress_bottom_img);
		// -1 marks an absent radius. It then falls back to a quarter of the background width, e.g.
		// 400 px wide gives a radius of 100.
		radius = attributes.getDimension(R.styleable.HoloCircularProgressBar_radius, -1);
		attributes.recycle();
		// Set the backgrounds
		if (backgroundDrawable != null)
			backgroundBitmap = ((BitmapDrawable) backgroundDrawable).getBitmap();
		else
			backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.circleprogressbg);
		// Both drawable attributes are cast to BitmapDrawable, so any other drawable type throws
		// ClassCastException. Absent ones fall back to bundled resources.
		if (bottomDrawable != null)
			bottomBitmap = ((BitmapDrawable) bottomDrawable).getBitmap();
		else
			bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.circleprogressbottom);
		// Check radius attr
		if (radius == -1)
			radius = backgroundBitmap.getWidth() / 4;
		// init the view
		initBackgroundPaint();
		// Both paints are rebuilt here because the colour setters above created them before the
		// wheel size and stock width were read.
		initProgressPaint();
		// Done
		initializing = false;
	}
	/**
	 * Instantiates a new circular progress bar.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public CircleProgressBarlarge(Context context, AttributeSet attrs)
	{
		this(context, attrs, R.attr.circularProgressBarStyle);
	}

	/* (non-Javadoc)
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		// Keep the center of the circle
		canvas.translate(backgroundBitmap.getWidth() / 2, backgroundBitmap.getHeight() / 2);
		// Calculate the current rotation
		float currentRotation = getCurrentRotation();
		// Draw the Stock (progress background)
		canvas.drawArc(arcBounds, 0, 360, false, backgroundPaint);
		// Draw the progress
		canvas.drawArc(arcBounds, startAngle, overflow ? maxSweep : currentRotation, false, progressPaint);
		// Background
		canvas.translate(-backgroundBitmap.getWidth() / 2, -backgroundBitmap.getHeight() / 2);
		// Drawn after the arcs, so the arcs show only through transparent parts of the bitmap.
		// backgroundPaint's alpha also applies to both bitmaps.
		canvas.drawBitmap(backgroundBitmap, matrix, backgroundPaint);
		// Little Circle
		canvas.translate(0, (backgroundBitmap.getHeight() - bottomBitmap.getHeight()));
		// Moves down by the height difference so the bottom bitmap's lower edge meets the
		// background's. With heights of 300 and 60 px it lands at y = 240.
		canvas.drawBitmap(bottomBitmap, matrix, backgroundPaint);
	}

	/* (non-Javadoc)
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int height = backgroundBitmap.getHeight();
		int width = backgroundBitmap.getWidth();
		// Width is the smaller bitmap dimension, height is the bitmap height.
		int min = Math.min(width, height);
		// The measure specs are ignored and the size comes from the background bitmap: 300×200
		// measures 200×200, while 200×300 stays 200×300. Arc bounds are set here, so the radius
		// only takes effect after a measure pass.
		setMeasuredDimension(min, height);
		// Calculate the radius position
		arcBounds.set(-radius, -radius, radius, radius);
	}

	/* (non-Javadoc)
	 * @see android.view.View#onRestoreInstanceState(android.os.Parcelable)
	 */
	@Override
	protected void onRestoreInstanceState(Parcelable state)
	{
		// Only a Bundle written by onSaveInstanceState is unpacked. Any other state goes straight
		// to the parent.
		if (state instanceof Bundle)
		{
			Bundle bundle = (Bundle) state;
			setProgress(bundle.getFloat("progress"));
			int colorProgress = bundle.getInt("progress_color");
			if (colorProgress != progressColor)
			{
				progressColor = colorProgress;
				initProgressPaint();
			}
			int colorBackground = bundle.getInt("progress_background_color");
			if (colorBackground != progressBackgroundColor)
			{
				progressBackgroundColor = colorBackground;
				initBackgroundPaint();
			}
			// The parent's own state is nested under saved_state and must be passed back
			// unwrapped.
			super.onRestoreInstanceState(bundle.getParcelable("saved_state"));
		}
		else
		{
			super.onRestoreInstanceState(state);
		}
	}
	/* (non-Javadoc)
	 * @see android.view.View#onSaveInstanceState()
	 */
	@Override
	protected Parcelable onSaveInstanceState()
	{
		Bundle bundle = new Bundle();
		// Keys must match onRestoreInstanceState. The stored fraction is saved without the
		// overflow flag, so 1.5 restores as 0.5 with a partial arc.
		bundle.putParcelable("saved_state", super.onSaveInstanceState());
		bundle.putFloat("progress", progress);
		bundle.putInt("progress_color", progressColor);
		bundle.putInt("progress_background_color", progressBackgroundColor);
		return bundle;
	}
	/**
	 * Get the current rotation for the progress we are on
	 * 
	 * @return the angle that represents the progress.
	 */
	private float getCurrentRotation()
	{
		// The sweep runs clockwise from 155°. A progress of 0.5 gives 115° and ends at 270°, the
		// top, and the full 230° ends at 25°, so the arc is symmetric about the top.
		return maxSweep * progress;
	}
	/**
	 * Sets the wheel size.
	 * 
	 * @param wheelSize
	 *            The new wheel size.
	 */
	private void setWheelSize(int wheelSize)
	{
		this.wheelSize = wheelSize;
	}
	/**
	 * Sets the backgroud stock's width.
	 * 
	 * @param width
	 *            The new stock background width.
	 */
	private void setBackgroundStockWidth(int width)
	{
		this.backgroundStockWidth = width;
	}
	/**
	 * Initializes the paint and color for the background
	 */
	private void initBackgroundPaint()
	{
		// A new Paint replaces the old one. This paint also draws the bitmaps in onDraw.
		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setColor(progressBackgroundColor);
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setStrokeWidth(backgroundStockWidth);
		invalidate();
	}
	/**
	 * Initializes the paint for the progress.
	 */
	private void initProgressPaint()
	{
		// Setup for progress
		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setColor(progressColor);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(wheelSize);
		progressPaint.setStrokeCap(Paint.Cap.BUTT);
		invalidate();
	}
	public float getProgress()
	{
		return progress;
	}
	public int getProgressColor()
	{
		return progressColor;
	}
	/**
	 * Sets the progress.
	 * 
	 * @param progress
	 *            The new progress.
	 */
	public void setProgress(float progress)
	{
		// Exact float comparison. An equal value returns before the overflow flag is touched.
		if (progress == this.progress)
			return;
		// Exactly 1 is kept as 1 because 1 % 1 would give 0 and an empty arc.
		if (progress == 1)
		{
			overflow = false;
			this.progress = 1f;
		}
		else
		{
			// Any value ≥ 1 other than 1 wraps and sets overflow, which makes onDraw draw the full
			// sweep. For example, 1.25 stores 0.25 and 2.0 stores 0. Java's % keeps the sign, so
			// -0.25 stays -0.25 and sweeps counter-clockwise.
			overflow = progress >= 1;
			this.progress = progress % 1;
		}
		if (!initializing)
		{
			invalidate();
		}
	}
	/**
	 * Setter for the progress circle's background color.
	 * 
	 * @param color
	 *            The new progress background color.
	 */
	public void setProgressBackgroundColor(int color)
	{
		this.progressBackgroundColor = color;
		initBackgroundPaint();
	}

	public void setProgressColor(int color)
	{
		this.progressColor = color;
		initProgressPaint();
	}
}
