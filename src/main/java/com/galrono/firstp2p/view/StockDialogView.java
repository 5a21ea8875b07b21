/*
 * Inflates the stock_open_dialog layout and wraps its message text, image and confirm button
 * behind setters. getRootView hands out the inflated tree.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrono.firstp2p.R;

public class StockDialogView {
	TextView contentView;
	TextView confirmView;
	ImageView imageView;
	View rootView;

	public StockDialogView(Context context) {
		// Inflated with a null parent, so the root element's layout_ attributes are not applied.
		rootView = LayoutInflater.from(context).inflate(R.layout.stock_open_dialog, null);
		bindViews();
	}

	private void bindViews() {
		contentView = (TextView) getRootView().findViewById(R.id.tv_dialog_cotent);
		confirmView = (TextView) getRootView().findViewById(R.id.tv_dialog_confirm);
		imageView = (ImageView) getRootView().findViewById(R.id.img_dialog);
	}

	public void setContent(String text) {
		contentView.setText(text);
		// The view is made visible on every call, so the text shows even if the layout starts it
		// hidden.
		contentView.setVisibility(View.VISIBLE);
	}
	
	public void setImageResource(int resId){
		imageView.setImageResource(resId);
	}

	public void setConfirmListener(View.OnClickListener listener, String text) {
		confirmView.setOnClickListener(listener);
		// A null label keeps the layout's default text.
		if (text != null) {
			confirmView.setText(text);
		}
	}

	public View getRootView() {
		return rootView;
	}
}
