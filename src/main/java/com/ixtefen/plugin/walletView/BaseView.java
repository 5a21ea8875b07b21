/*
 * Base for wallet pages placed as views inside the host's screen. ViewManager registers itself
 * through regestControlCall, the host's activity results are forwarded to onActivityResult, and
 * the post helpers send requests through the shared RequestManager, with or without a blocking
 * spinner that the success or failure callback is expected to close.
 */
package com.ixtefen.plugin.walletView;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixtefen.plugin.request.RequestManager;
import com.ixtefen.plugin.request.ResponseCallback;
import com.ixtefen.plugin.utils.ResourceUtils;
import com.ixtefen.plugin.utils.ViewManager;
import com.melnetec.plugin.verify.views.CircleProgressDialog;

/**
 * 放在宿主页面中的钱包页面：持有进入时的 intent，由 ViewManager 管理，
 * 发请求的方式同 BaseActivity。
 */
public class BaseView extends FrameLayout {

	/** 页面类型，1 为钱包首页 */
	protected int pageType;
	protected ViewManager viewManager;
	private CircleProgressDialog mReadingProgress;

	public BaseView(Context context, Intent intent) {
		super(context);
	}

	public BaseView(Context context, AttributeSet attrs, Intent intent) {
		super(context, attrs);
	}

	public void regestControlCall(ViewManager manager) {
		viewManager = manager;
	}

	/** 宿主页面的 onActivityResult 经 ViewManager 转来 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void showProgressDialog() {
		if (mReadingProgress == null) {
			mReadingProgress = new CircleProgressDialog(getContext(), ResourceUtils.getStyleId(getContext(), "qb_loading_dialog"));
			// Not cancelable, so the back key cannot remove it; only closeProgressDialog does.
			mReadingProgress.setCancelable(false);
		}
		// Guards against showing the same dialog twice when posts overlap.
		if (!mReadingProgress.isShowing()) {
			mReadingProgress.show();
		}
	}

	public void closeProgressDialog() {
		if (mReadingProgress != null) {
			mReadingProgress.dismiss();
			// Dropping the reference makes the next showProgressDialog build a new dialog.
			mReadingProgress = null;
		}
	}

	protected <T> void post(String params, boolean needDecode, ResponseCallback callback, Class<T> modelClass) {
		showProgressDialog();
		// A false result closes the spinner at once; otherwise it stays up until the callback
		// calls closeProgressDialog.
		if (!RequestManager.getInstance().postWithDialog(getContext(), params, needDecode, callback, modelClass, false, false)) {
			closeProgressDialog();
		}
	}

	protected <T> void postWithoutLoading(String params, boolean needDecode, ResponseCallback callback, Class<T> modelClass) {
		// Same request as post without the spinner, so the callback has nothing to close.
		RequestManager.getInstance().postWithDialog(getContext(), params, needDecode, callback, modelClass, false, false);
	}

	protected <T> void postWithoutLoadingNoDialog(String params, boolean needDecode, ResponseCallback callback, Class<T> modelClass, boolean withoutDialog) {
		RequestManager.getInstance().postWithDialogAndFlag(getContext(), params, needDecode, callback, modelClass, false, false, withoutDialog);
	}
}
