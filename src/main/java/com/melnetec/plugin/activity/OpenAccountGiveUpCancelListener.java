/*
 * Click handler for the dismiss choice of the give-up dialog on the open-account screen; its body
 * is empty, so a tap changes no activity state.
 */
package com.melnetec.plugin.activity;

import android.view.View;

/**
 * Dismiss action of the give-up dialog; it does nothing, so the user stays on the screen.
 */
class OpenAccountGiveUpCancelListener implements View.OnClickListener
{
	final OpenAccountActivity activity;

	OpenAccountGiveUpCancelListener(OpenAccountActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
	}
}
