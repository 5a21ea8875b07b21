/*
 * Builds the content of a custom dialog from the dialog_view layout, with every part hidden at the
 * start. Each setter fills one part and makes both that part and its container visible. A caller
 * therefore shows only the title, message and buttons it configures, and getRootView() returns the
 * inflated tree.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.util.StringUtil;

public class CustomDialogView {
	TextView titleView, messageView;
	LinearLayout messageLayout, bottomLayout;
	Button okButton, cancelButton;
	View rootView;

	public CustomDialogView(Context context) {
		// Inflated with no parent, so the layout params of dialog_view's root are not applied
		// until the caller attaches the view.
		rootView = LayoutInflater.from(context).inflate(R.layout.dialog_view,
				null);
		initViews();
	}

	private void initViews() {
		titleView = (TextView) getRootView().findViewById(R.id.dv_tv_title);
		messageView = (TextView) getRootView().findViewById(R.id.dv_tv_message);
		messageLayout = (LinearLayout) getRootView().findViewById(
				R.id.dv_lin_message);
		bottomLayout = (LinearLayout) getRootView().findViewById(
				R.id.dv_lin_bottom);
		okButton = (Button) getRootView().findViewById(R.id.dv_btn_ok);
		cancelButton = (Button) getRootView().findViewById(R.id.dv_btn_cancel);

		// Every part starts GONE, so parts the caller never sets take no space.
		titleView.setVisibility(View.GONE);
		messageView.setVisibility(View.GONE);
		messageLayout.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.GONE);
		okButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
	}

	public void setTitle(String title) {
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
	}

	public void setMessage(String message) {
		messageView.setText(message);
		messageLayout.setVisibility(View.VISIBLE);
		messageView.setVisibility(View.VISIBLE);
	}

	public void setMessageStyle(String message, int textColor, int textSize) {
		messageView.setText(message);
		// Passing -1 for either argument keeps the current color or size; the size is read as dip.
		if (textColor != -1) {
			messageView.setTextColor(textColor);
		}
		if (textSize != -1) {
			messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		}
		messageLayout.setVisibility(View.VISIBLE);
		messageView.setVisibility(View.VISIBLE);
	}

	public void setOkButton(View.OnClickListener clickListener, String text) {
		// When StringUtil.isEmpty reports the text empty, the button keeps its label from the
		// layout; the listener is set either way.
		if (!StringUtil.isEmpty(text)) {
			okButton.setText(text);
		}
		okButton.setOnClickListener(clickListener);
		// Setting either button shows the bottom bar; the other button stays hidden unless it is
		// set as well.
		bottomLayout.setVisibility(View.VISIBLE);
		okButton.setVisibility(View.VISIBLE);
	}

	public void setCancelButton(View.OnClickListener clickListener, String text) {
		if (!StringUtil.isEmpty(text)) {
			cancelButton.setText(text);
		}
		cancelButton.setOnClickListener(clickListener);
		bottomLayout.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.VISIBLE);
	}

	public LinearLayout getMessageLayout() {
		return messageLayout;
	}

	public View getRootView() {
		return rootView;
	}

}
