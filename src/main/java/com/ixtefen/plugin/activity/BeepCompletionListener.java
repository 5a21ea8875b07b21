/*
 * Completion hook for the capture screen's beep player, built with the capture activity.
 */
package com.ixtefen.plugin.activity;

import android.media.MediaPlayer;

/**
 * When the beep finishes, the player is rewound, so the next play starts from the beginning.
 */
class BeepCompletionListener implements MediaPlayer.OnCompletionListener
{
	final CaptureActivity activity;

	BeepCompletionListener(CaptureActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer player)
	{
		// Seeking is allowed in the completed state, so the player can replay without being
		// prepared again.
		player.seekTo(0);
	}
}
