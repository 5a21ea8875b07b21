/*
 * Share image type that only passes the label screenshot to BaseShareImage.
 */
package com.galrono.firstp2p.util;

import android.app.Activity;

public class ScreenshotShare extends BaseShareImage {

	public ScreenshotShare(Activity activity) {
		super(activity, "screenshot");
	}
}
