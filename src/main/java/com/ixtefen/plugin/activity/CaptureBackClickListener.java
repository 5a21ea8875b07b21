/*
 * Passes taps on the capture screen's back arrow to goback on the activity given at construction.
 */
package com.ixtefen.plugin.activity;

import android.view.View;

/**
 * Click handler for the back arrow. It acts like the back key: it sets result 0 and finishes.
 */
class CaptureBackClickListener implements View.OnClickListener
{
	final CaptureActivity activity;

	CaptureBackClickListener(CaptureActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.goback();
	}
}
