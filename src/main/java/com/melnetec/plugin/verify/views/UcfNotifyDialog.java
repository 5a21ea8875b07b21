/*
 * Shows a short non-cancelable notice with an icon and a line of text from the
 * rz_ucf_notify_dialog layout. Each show queues an empty message with what 0 two seconds later on
 * mHandler, a UcfNotifyDismissHandler built around this dialog. The listener passed to either
 * constructor is kept in the package-visible mListener, and the setters change the icon, the text
 * and their visibility.
 */
package com.melnetec.plugin.verify.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnetec.plugin.verify.utils.ResourceUtils;

public class UcfNotifyDialog extends Dialog {

	private ImageView mIcon;
	protected TextView mContent;
	// 回调
	UcfNotifyDialog$onDismissListener mListener;
	protected View mView;

	/**
	 * 2秒后关闭
	 */
	private Handler mHandler = new UcfNotifyDismissHandler(this);

	public UcfNotifyDialog(Context context, int theme,
			UcfNotifyDialog$onDismissListener dismissListener) {
		super(context, theme);
		this.mListener = dismissListener;
		init(context);
	}

	public UcfNotifyDialog(Context context, UcfNotifyDialog$onDismissListener dismissListener) {
		// This form resolves the rz_loading_dialog style by name in place of a theme argument.
		super(context, ResourceUtils.getStyleId(context, "rz_loading_dialog"));
		this.mListener = dismissListener;
		init(context);
	}

	private void init(Context context) {
		mView = LayoutInflater.from(context).inflate(
				ResourceUtils.getLayoutId(context, "rz_ucf_notify_dialog"),
				null);

		this.setContentView(mView);

		mContent = (TextView) mView.findViewById(ResourceUtils.getViewId(
				context, "content"));
		mIcon = (ImageView) mView
				.findViewById(ResourceUtils.getViewId(context, "icon"));

		this.setCancelable(false);
	}

	public void setIcon(int res) {
		mIcon.setImageResource(res);
	}

	public void setIconVisible(boolean visible) {
		mIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setText(String text) {
		mContent.setText(text);
	}

	public void setTextVisible(boolean visible) {
		mContent.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void show() {
		super.show();
		// Each call queues its own message, so showing twice within two seconds leaves two
		// messages pending.
		mHandler.sendEmptyMessageDelayed(0, 2 * 1000);
	}

}
