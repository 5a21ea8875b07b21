/*
 * An image view that shows the medal drawable and, on each tap, flips through a 3D turn about the
 * Y axis while fading out. Both constructors run init, which sets up a 1000 ms decelerating
 * rotation and makes the view its own click listener. playMedalAnimation combines that rotation
 * with medal_fade_out, started 300 ms in, and keeps the final frame. An AnimationEndListener built
 * with this view is told when the set ends.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ResultCallback;

public class TransformImageView extends ImageView implements View.OnClickListener {
	
	ResultCallback listener;
	private TransformImageView imageView;
	private float offsetX;
	private float offsetY;
	private int duration;
	private int rotationAngle;
	private Rotate3dAnimation rotateAnim;
	public TransformImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}

	public TransformImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		
		init();
	}

	private void init(){
		imageView = this;
		duration = 1000;
		rotationAngle = 180;

		rotateAnim = new Rotate3dAnimation();
		rotateAnim.setInterpolator(new DecelerateInterpolator());
		rotateAnim.setDuration(duration);
		
		setImageDrawable(getResources().getDrawable(R.drawable.medallight));
		setOnClickListener(this);
	}
	
	public void playMedalAnimation(){
		AnimationSet as = new AnimationSet(true);
		as.addAnimation(rotateAnim); 
		
		Animation fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.medal_fade_out);
		// The fade begins 300 ms into the 1000 ms turn.
		fadeOut.setStartOffset(300);
		as.addAnimation( fadeOut );
		as.setFillAfter(true);
		as.setFillBefore(false);
		as.setAnimationListener(new AnimationEndListener(this));
		
		startAnimation(as);
	}
	
	
	/**
	 * An animation that turns the view one full turn around the Y axis. This
	 * animation also adds a translation on the Z axis (depth) to improve the
	 * effect.
	 */
	public class Rotate3dAnimation extends Animation {
	
		private Camera camera;
	
		private float centerX;
		private float centerY;
		
		public Rotate3dAnimation() {
			setFillAfter(false);
		}
	
		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
	
			camera = new Camera();
			// Integer division before the float store drops half a pixel on odd sizes, so a width
			// of 101 gives a centerX of 50.
			centerX = width / 2;
			centerY = height / 2;
		}
	
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
	
			final double deg = 1;
			// a grows from 0 to π as interpolatedTime goes from 0 to 1.
			double a = interpolatedTime * deg * Math.PI;
	
			final Matrix matrix = t.getMatrix();
			camera.save();
			
			// sin(a) is 0 at both ends and 1 halfway, so the 300-unit push away from the viewer
			// and the offset shift peak mid-turn and vanish at the end.
			camera.translate((float) (offsetX * Math.sin(a)), (float) (-offsetY * Math.sin(a)), (float) (-300 * Math.sin(a)));	
			// 360*a/π converts to degrees from 0 to 360, one full turn; at interpolatedTime 0.5
			// the angle is 180.
			camera.rotateY((float) (360*a/Math.PI));
	
			camera.getMatrix(matrix);
			camera.restore();
	
			// Moving the origin to the view centre before the camera matrix and back afterwards
			// makes the turn pivot on the centre instead of the top-left corner.
			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);
		}
		
	}
	
	@Override
	public void onClick(View v) {
		// Each tap starts the set again from its beginning.
		playMedalAnimation();
	}
}
