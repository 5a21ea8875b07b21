/*
 * Paints two translucent white sine waves filling the area below a water line, the rear one drawn
 * first and shifted. Level, amplitude and horizontal shift are fractions of the view size set
 * through setters that each redraw; nothing is drawn until setShowWave(true), or while the view
 * has zero width or height. The canvas may be clipped to a centered circle, and save and restore
 * keep that clip from reaching later drawing.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水波纹：两层半透明正弦波，水位、振幅和水平相位由WaveAnimator通过属性动画驱动；
 * 圆形时裁成圆，方形时铺满。
 */
public class WaveView extends View {

	public enum WaveShape {
		CIRCLE, SQUARE
	}

	/**
	 * Rear wave is fainter than the front one; both are white with partial alpha.
	 */
	private static final int BEHIND_WAVE_COLOR = 0x28FFFFFF;
	private static final int FRONT_WAVE_COLOR = 0x3CFFFFFF;

	private boolean showWave;
	private WaveShape shapeType = WaveShape.CIRCLE;
	/** 水平位移，占宽度的比例 */
	private float waveShiftRatio;
	/** 水位，自底向上占高度的比例 */
	private float waterLevelRatio = 0.5f;
	/** 振幅，占高度的比例 */
	private float amplitudeRatio = 0.05f;
	private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path wavePath = new Path();
	private final Path clipPath = new Path();

	public WaveView(Context context) {
		super(context);
	}

	public WaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WaveView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setShowWave(boolean showWave) {
		this.showWave = showWave;
		invalidate();
	}

	public void setShapeType(WaveShape shapeType) {
		this.shapeType = shapeType;
		invalidate();
	}

	public void setWaveShiftRatio(float waveShiftRatio) {
		this.waveShiftRatio = waveShiftRatio;
		invalidate();
	}

	public void setWaterLevelRatio(float waterLevelRatio) {
		this.waterLevelRatio = waterLevelRatio;
		invalidate();
	}

	public void setAmplitudeRatio(float amplitudeRatio) {
		this.amplitudeRatio = amplitudeRatio;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		if (!showWave || width == 0 || height == 0) {
			return;
		}
		canvas.save();
		switch (WaveShapeSwitchMap.waveShapeOrdinals[shapeType.ordinal()]) {
			// Mapped value 1 clips to a circle whose diameter is the shorter side; any other value
			// leaves the full rectangle.
			case 1:
				clipPath.reset();
				clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
				canvas.clipPath(clipPath);
				break;
			default:
				break;
		}
		// 后层波纹错开半个波长
		drawWave(canvas, width, height, waveShiftRatio + 0.5f, BEHIND_WAVE_COLOR);
		drawWave(canvas, width, height, waveShiftRatio, FRONT_WAVE_COLOR);
		canvas.restore();
	}

	private void drawWave(Canvas canvas, int width, int height, float shift, int color) {
		// The level counts from the bottom: ratio 0.5 on a 200 px view puts the line at y = 100,
		// and amplitude 0.05 swings it by 10 px.
		float level = height * (1 - waterLevelRatio);
		float amplitude = height * amplitudeRatio;
		// One full sine period spans the width, so shift 1.0 looks the same as 0.
		double angular = 2 * Math.PI / width;
		wavePath.reset();
		// Starting and ending at the bottom corners lets close() fill the area under the curve.
		wavePath.moveTo(0, height);
		// Sampled every 2 px; the final lineTo reaches the right edge even when the width is odd.
		for (int x = 0; x <= width; x += 2) {
			float y = level + amplitude * (float) Math.sin(angular * x + 2 * Math.PI * shift);
			wavePath.lineTo(x, y);
		}
		wavePath.lineTo(width, height);
		wavePath.close();
		wavePaint.setColor(color);
		canvas.drawPath(wavePath, wavePaint);
	}
}
