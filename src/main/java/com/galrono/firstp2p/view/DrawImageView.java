/*
 * Lets the user draw freehand over the displayed image. Touch points are appended to one Path,
 * which onDraw strokes on top of the image with an anti-aliased, round-joined, 10 px paint.
 * clearDrawing empties the path. The callback gets onResult(0, true) when a stroke starts and
 * onResult(0, false) on clear.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ResultCallback;

public class DrawImageView extends ImageView{

	private Paint paint = null;
	private Path path = new Path();
	ResultCallback callback;
	
	public DrawImageView(Context context) {
		super(context);
		initPaint(context);
		
	}
	public DrawImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint(context);
	}
	public DrawImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint(context);
		
	}
	
	private void initPaint(Context context){
		paint = new Paint(); 
		paint.setAntiAlias(true);
		paint.setColor(context.getResources().getColor(R.color.ui_320_red1)); 
		paint.setStyle(Paint.Style.STROKE);//不填充 
		paint.setStrokeJoin(Paint.Join.ROUND); 
		paint.setStrokeWidth(10);//线的宽度
	}
	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
		// DOWN has no break and falls into MOVE, so each stroke's start point also gets a
		// zero-length segment.
		case MotionEvent.ACTION_DOWN://按下动作，移动到x,y这个位置
			path.moveTo(x, y);
			
			if(null != callback){
				callback.onResult(0, true);
			}
			
		case MotionEvent.ACTION_MOVE://按下距离x,y这个位置建立一条线段
			path.lineTo(x, y);
			break;
		}
		postInvalidate();
		// Returning true for every action keeps the gesture coming here; UP adds no point.
		return true;
	}
	
	public void setCallback(ResultCallback callBack){
		this.callback = callBack;
	}
	
	//清除绘制区域
	public void clearDrawing(){
		path.reset();
		postInvalidate();
		
		if(null != callback){
			callback.onResult(0, false);
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The path is drawn after the image, so strokes appear on top.
		canvas.drawPath(path, paint);
	}
}
