/*
 * Declares one no-argument callback, onTextChange, for implementers to supply.
 */
package com.melnetec.plugin.verify.views;

public interface OnPasswdInputListener {
	public void onTextChange();
}
