/*
 * Renders the drop-game share picture and shares it. share2 decodes a background drawable, copies
 * it into a mutable bitmap, draws the score, the reward lines, an avatar and a phone number onto
 * it with one shared Paint, and passes the result to shareBitmap. Each text drawer picks a size
 * with fitTextSize so the line fits within half the bitmap width, then centres the line
 * horizontally using its measured bounds. fitTextSize changes the paint's text size as it
 * measures, so every drawer sets the final size again before drawing.
 */
package com.galrono.firstp2p.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.DropGameShareBean;
import com.galrono.firstp2p.common.CommonUtil;

/**
 * 掉落游戏分享图片
 *
 */
public class DropGameShare extends BaseShareImage {

	//字号与最小字号的最小差值
	private final float minTextStep = 0.5f;
	//缩小倍数
	private final float textShrinkFactor = 1.1f;
	/**
	 * Used as the context for every CommonUtil.toPixels conversion and for building and sharing
	 * the bitmap.
	 */
	BaseActivity activity;
	/**
	 * Created once in the constructor; it supplies the picture that drawAvatar places on the
	 * canvas.
	 */
	AvatarLoader avatarLoader;

    /** 分享图片 */
	public DropGameShare(BaseActivity activity) {
		super(activity, "dropgame");

		this.activity = activity;
		avatarLoader = new AvatarLoader(this.activity);
	}

    /**
     * 分享图片
     * @param data
     */
	public void share2(DropGameShareBean data) {
		Bitmap mBitmap = createShareBitmap(activity, R.drawable.dropgamesharebg, data);
		shareBitmap(activity, mBitmap);
	}

	/**
	 * 字号自适应调整,现在仅支持单行文本
	 * @param maxTextSize
	 * @param minTextSize
	 * @param text
	 * @param paint
	 * @param maxWidth
	 * @return
	 */
	private float fitTextSize(float maxTextSize,
			float minTextSize, String text, Paint paint, float maxWidth){
		float result = maxTextSize;
		// Shrinks by textShrinkFactor on each pass until the text is narrower than maxWidth or the
		// size is within minTextStep of minTextSize. With 40 and 20, the sizes tried are 40,
		// 36.36, 33.06, 30.05, 27.32, 24.84, 22.58 and 20.53; if 20.53 still does not fit, the
		// size is divided once more to 18.66 and the loop stops, so the result can land below
		// minTextSize without being measured.
		while (result-minTextSize > minTextStep){
			paint.setTextSize(result);
			if (paint.measureText(text)<maxWidth){
				break;
			}
			result/=textShrinkFactor;
		}
		// When the loop ends without a fit, the paint still holds the last measured size rather
		// than the returned one, so callers must set the result themselves.
		return result;
	}

	/**
	 *
	 * 生成分享用的图片
	 *
	 * @param context
	 * @param imageResource
	 *            基础底图
	 * @return 一幅分享图片
	 */
	private Bitmap createShareBitmap(Context context, int imageResource, DropGameShareBean data) {
		Resources resources = context.getResources();
		Bitmap bitmap = BitmapFactory.decodeResource(resources,
				imageResource);

		// create a mutable mBitmap!!!, a mutable mBitmap is a bitmap which we
		// can draw on it, so here we create another almost "blank" mBitmap to
		// draw....
		Bitmap.Config bitmapConfig = bitmap.getConfig();

		// set default mBitmap config if none
		if (bitmapConfig == null) {
			bitmapConfig = Bitmap.Config.RGB_565;
		}

		// decodeResource gives an immutable bitmap, which a Canvas cannot draw on, so copying with
		// mutable set to true provides the drawing surface. The RGB_565 fallback above has no
		// alpha channel.
		bitmap = bitmap.copy(bitmapConfig, true);
		Canvas canvas = new Canvas(bitmap);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(resources.getColor(R.color.ui_320_red));

		paint.setDither(true);
		paint.setFilterBitmap(true);

		//画分数
		paint.setColor(resources.getColor(R.color.black));
		// Black replaces the red set above before anything is drawn. All four drawers share this
		// paint and colour and run in this order on the same canvas.
		drawScore(paint, data.getGameScore(), bitmap, canvas);
		drawReward(paint, data.getGameReward(), bitmap, canvas);
		drawAvatar(paint, bitmap, canvas);
		drawPhone(paint, data.getPhoneNum(), bitmap, canvas);

		return bitmap;
	}

	private void drawScore(Paint paint, String text, Bitmap bitmap, Canvas canvas) {
		float size = CommonUtil.toPixels(activity, 40f);
		float minSize = CommonUtil.toPixels(activity, 20f);
		// The width limit is half the bitmap width. The starting size and the floor are 40 and 20,
		// each passed through CommonUtil.toPixels.
		float actualSize = fitTextSize(size, minSize, text, paint, bitmap.getWidth() / 2);
		paint.setTextSize(actualSize);

		// 绘图范围
		Rect rect = new Rect();
		paint.getTextBounds(text, 0,
				text.length(),
				rect);

		// text positions
		int x = (bitmap.getWidth() - rect.width()) / 2;
		// x above centres the width of the text bounds. The baseline sits two fifths of the way
		// down the bitmap, using integer division, plus toPixels(25).
		int y = bitmap.getHeight() * 2 / 5 + CommonUtil.toPixels(activity, 25f) ;

		paint.setTextSize(actualSize);
		canvas.drawText(text, x, y, paint);
	}

	private void drawReward(Paint paint, String text, Bitmap bitmap, Canvas canvas) {
		float size = CommonUtil.toPixels(activity, 40f);
		float minSize = CommonUtil.toPixels(activity, 20f);

		// One size is used for all lines. Each line is fitted starting from the size found so far,
		// and Math.min keeps the smallest, so the widest line decides. An empty text splits into a
		// single empty line.
		float actualSize = size;
		String[] lines = text.split("\n");
		int lineCount = lines.length;
		for (String line : lines) {
			float autoSize = fitTextSize(actualSize, minSize, line, paint, bitmap.getWidth() / 2);
			actualSize = Math.min(autoSize, actualSize);
		}
		paint.setTextSize(actualSize);

		int topMargin = 0;
		// More lines start higher: one line begins toPixels(116) below the middle, two lines begin
		// at 100, and three or more begin at 84.
		if (lineCount == 1) {
			topMargin = CommonUtil.toPixels(activity, 116f);
		} else if (lineCount == 2) {
			topMargin = CommonUtil.toPixels(activity, 100f);
		} else {
			topMargin = CommonUtil.toPixels(activity, 84f);
		}

		int accumHeight = 0;
		for (int i = 0; i < lineCount; i++) {
			String currentText = lines[i];

			// 绘图范围
			Rect rect = new Rect();
			paint.getTextBounds(currentText, 0,
					currentText.length(),
					rect);

			// text positions
			int x = (bitmap.getWidth() - rect.width()) / 2;
			// Each following baseline moves down by the previous line's bound height plus
			// toPixels(10).
			int y = bitmap.getHeight() / 2 + topMargin + accumHeight;

			paint.setTextSize(actualSize);
			canvas.drawText(currentText, x, y, paint);
			accumHeight += rect.height();
			accumHeight += CommonUtil.toPixels(activity, 10f);
		}
	}

	private void drawAvatar(Paint paint, Bitmap bitmap, Canvas canvas) {
		// The avatar is requested at toPixels(106) and centred horizontally by assuming that
		// width, with its top at toPixels(69).
		Bitmap avatar = avatarLoader.getAvatarBitmap(R.drawable.profile_photo_large, CommonUtil.toPixels(activity, 106f));
		canvas.drawBitmap(avatar,
				(bitmap.getWidth() - CommonUtil.toPixels(activity, 106f)) / 2,
				CommonUtil.toPixels(activity, 69f),
				paint);
	}

	private void drawPhone(Paint paint, String text, Bitmap bitmap, Canvas canvas) {
		float size = CommonUtil.toPixels(activity, 22f);
		float minSize = CommonUtil.toPixels(activity, 13f);
		// The phone number uses a smaller range, 22 down to 13, and a fixed baseline at
		// toPixels(220) instead of one derived from the bitmap height.
		float actualSize = fitTextSize(size, minSize, text, paint, bitmap.getWidth() / 2);
		paint.setTextSize(actualSize);

		// 绘图范围
		Rect rect = new Rect();
		paint.getTextBounds(text, 0,
				text.length(),
				rect);

		// text positions
		int x = (bitmap.getWidth() - rect.width()) / 2;
		int y = CommonUtil.toPixels(activity, 220f);

		paint.setTextSize(actualSize);
		canvas.drawText(text, x, y, paint);
	}
}
