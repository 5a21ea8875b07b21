/*
 * A single-method callback whose onTextChange passes no text to the listener.
 */
package com.melnetec.plugin.views;

public interface OnPasswdInputListener {
	public void onTextChange();
}
