package com.galrono.firstp2p.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives a WaveView with three property animators played together. One shifts the wave sideways
 * without end, one holds the water level at 0.4, and one swings the amplitude between the given
 * minimum and maximum. start() turns the wave on before running the set, and stop() ends the set.
 */
public class WaveAnimator {
	private AnimatorSet animatorSet;
	private WaveView waveView;

	public WaveAnimator(WaveView waveView) {
		this(waveView, 1.0E-4F, 0.085F);
	}

	public WaveAnimator(WaveView waveView, float minAmplitude, float maxAmplitude) {
		this.waveView = waveView;
		initAnimators(minAmplitude, maxAmplitude);
	}

	public void start() {
		waveView.setShowWave(true);
		if (animatorSet != null)
			animatorSet.start();
	}

	private void initAnimators(float minAmplitude, float maxAmplitude) {
		List<Animator> animators = new ArrayList<Animator>();

		// Property names are resolved by reflection, so WaveView needs matching float setters such
		// as setWaveShiftRatio.
		ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", new float[] { 0.0F, 1.0F });
		// A repeat count of -1 repeats forever; each shift cycle takes 2000 ms.
		waveShiftAnim.setRepeatCount(-1);
		waveShiftAnim.setDuration(2000L);
		waveShiftAnim.setInterpolator(new LinearInterpolator());
		animators.add(waveShiftAnim);

		ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", new float[] { 0.4F, 0.4F });
		waterLevelAnim.setDuration(10000L);
		waterLevelAnim.setInterpolator(new DecelerateInterpolator());
		animators.add(waterLevelAnim);

		ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", new float[] { minAmplitude, maxAmplitude });
		amplitudeAnim.setRepeatCount(-1);
		// Mode 2 is ValueAnimator.REVERSE, so with the defaults each 5000 ms pass goes from 0.0001
		// to 0.085 and the next pass goes back.
		amplitudeAnim.setRepeatMode(2);
		amplitudeAnim.setDuration(5000L);
		amplitudeAnim.setInterpolator(new LinearInterpolator());
		animators.add(amplitudeAnim);

		animatorSet = new AnimatorSet();
		animatorSet.playTogether(animators);
	}

	public void stop() {
		if (animatorSet != null)
			animatorSet.end();
	}
}
